/*
 * Swing form that edits one ICMS sub-apuração record: it shows the stored totals, recomputes the
 * derived balances from the adjustment list, and checks the obligations before saving.
 * currentObjectToScreen pushes a SubApuracaoICMS into the fields and the two child panels and then
 * calls calcularValores. screenToCurrentObject does the reverse: it builds a fresh object and
 * points every adjustment and obligation back at it. calcularValores reads the debit and credit
 * totals from currentObject, the adjustment sums from pnlAjustes and the prior credit balance from
 * its own field, then writes the value fields. Leaving the prior-credit field reruns that
 * calculation, and isValidBeforeSave requires the ICMS due plus the extra amount to match the sum
 * of the obligations.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao;

import com.touchcomp.basementor.model.vo.AjustesSubApuracaoICMS;
import com.touchcomp.basementor.model.vo.ObrigSubApuracaoIcms;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.utilities.tipoajusteicms.TipoAjusteIcmsConstants;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Acts as its own FocusListener; initFields registers it on the prior-credit field only.
 */
public class SubApuracaoICMSFrame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener {

    private ApuracaoIcmsFrame apuracaoIcmsFrame;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblValorEstornoCreditos;
    private ContatoLabel lblVrOutrosDebitos1;
    private ContatoLabel lblVrOutrosDebitos10;
    private ContatoLabel lblVrOutrosDebitos11;
    private ContatoLabel lblVrOutrosDebitos2;
    private ContatoLabel lblVrOutrosDebitos3;
    private ContatoLabel lblVrOutrosDebitos4;
    private ContatoLabel lblVrOutrosDebitos5;
    private ContatoLabel lblVrOutrosDebitos6;
    private ContatoLabel lblVrOutrosDebitos7;
    private ContatoLabel lblVrOutrosDebitos8;
    private ContatoLabel lblVrOutrosDebitos9;
    /**
     * Adjustment list panel; its list feeds every sum in getSomaAjustes and is copied into the new
     * object by screenToCurrentObject.
     */
    private AjusteSubApuracaoIcmsFrame pnlAjustes;
    /**
     * Obligation list panel; once its items are copied into the object, isValidBeforeSave sums
     * them and checks them against their titles.
     */
    private ObrigSubApuracaoIcmsFrame pnlObrigacoes;
    /**
     * The six radio buttons share contatoButtonGroup1, and button n stands for indicator value n
     * in both getIndicadorSubApuracao and setIndicadorSubApuracao.
     */
    private ContatoRadioButton rdbApuracao1;
    private ContatoRadioButton rdbApuracao2;
    private ContatoRadioButton rdbApuracao3;
    private ContatoRadioButton rdbApuracao4;
    private ContatoRadioButton rdbApuracao5;
    private ContatoRadioButton rdbApuracao6;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtVrAjustesCreditos;
    private ContatoDoubleTextField txtVrAjustesDebitos;
    private ContatoDoubleTextField txtVrAjustesEstornoCreditos;
    private ContatoDoubleTextField txtVrAjustesEstornoDebitos;
    private ContatoDoubleTextField txtVrIcmsRecolher;
    private ContatoDoubleTextField txtVrRecolherExtraApuracao;
    /**
     * Of all the value fields, only this one has its typed content read by calcularValores; the
     * other inputs there come from currentObject or the adjustments.
     */
    private ContatoDoubleTextField txtVrSaldoCredorPeriodoAnterior;
    private ContatoDoubleTextField txtVrSaldoCredorTransportar;
    private ContatoDoubleTextField txtVrSaldoDevedorApurado;
    private ContatoDoubleTextField txtVrTotalCreditosEntradas;
    private ContatoDoubleTextField txtVrTotalDebitosSaidas;
    private ContatoDoubleTextField txtVrTotalDeducoes;

    /**
     * Creates new form SubApuracaoICMSFrame
     */
    public SubApuracaoICMSFrame() {
        // initComponents must run first, because initFields uses the components it creates.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Gives the toolbar a reference to this panel, and each child panel a reference back to
        // this form.
        contatoToolbarItens1.setBasePanel(this);
        pnlAjustes.setSubApuracaoIcms(this);
        pnlObrigacoes.setSubApuracaoIcms(this);
        txtDescricao.setColuns(500);
        // The clone button is hidden, so the toolbar offers no copy action on this form.
        contatoToolbarItens1.getBtnClone().setVisible(false);
        // Only this field gets the focus listener, so leaving it is the one screen action that
        // reruns calcularValores; edits to the other value fields do not trigger a recalculation.
        txtVrSaldoCredorPeriodoAnterior.addFocusListener(this);
    }

    /**
     * Builds the layout from top to bottom: identifier, indicator radio buttons, description, the
     * Valores panel, and finally the tab pane with adjustments and obligations. The toolbar is
     * added last with default constraints.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel7 = new ContatoPanel();
        txtVrAjustesCreditos = new ContatoDoubleTextField();
        lblVrOutrosDebitos4 = new ContatoLabel();
        txtVrTotalCreditosEntradas = new ContatoDoubleTextField();
        lblVrOutrosDebitos3 = new ContatoLabel();
        txtVrAjustesEstornoCreditos = new ContatoDoubleTextField();
        lblVrOutrosDebitos2 = new ContatoLabel();
        txtVrAjustesDebitos = new ContatoDoubleTextField();
        lblValorEstornoCreditos = new ContatoLabel();
        txtVrTotalDebitosSaidas = new ContatoDoubleTextField();
        lblVrOutrosDebitos1 = new ContatoLabel();
        lblVrOutrosDebitos5 = new ContatoLabel();
        txtVrAjustesEstornoDebitos = new ContatoDoubleTextField();
        lblVrOutrosDebitos6 = new ContatoLabel();
        txtVrTotalDeducoes = new ContatoDoubleTextField();
        lblVrOutrosDebitos7 = new ContatoLabel();
        txtVrSaldoCredorTransportar = new ContatoDoubleTextField();
        txtVrRecolherExtraApuracao = new ContatoDoubleTextField();
        lblVrOutrosDebitos8 = new ContatoLabel();
        lblVrOutrosDebitos9 = new ContatoLabel();
        txtVrIcmsRecolher = new ContatoDoubleTextField();
        txtVrSaldoCredorPeriodoAnterior = new ContatoDoubleTextField();
        lblVrOutrosDebitos10 = new ContatoLabel();
        lblVrOutrosDebitos11 = new ContatoLabel();
        txtVrSaldoDevedorApurado = new ContatoDoubleTextField();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbApuracao1 = new ContatoRadioButton();
        rdbApuracao2 = new ContatoRadioButton();
        rdbApuracao3 = new ContatoRadioButton();
        rdbApuracao4 = new ContatoRadioButton();
        rdbApuracao5 = new ContatoRadioButton();
        rdbApuracao6 = new ContatoRadioButton();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAjustes = new AjusteSubApuracaoIcmsFrame();
        pnlObrigacoes = new ObrigSubApuracaoIcmsFrame();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        // The Valores panel is a grid six columns wide, with labels in rows 0 and 2 and their
        // fields directly beneath in rows 1 and 3.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Valores"));

        txtVrAjustesCreditos.setToolTipText("Valor de Deduções");
        txtVrAjustesCreditos.setMinimumSize(new Dimension(110, 25));
        txtVrAjustesCreditos.setPreferredSize(new Dimension(110, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrAjustesCreditos, gridBagConstraints);

        lblVrOutrosDebitos4.setText("Vr Ajustes Creditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos4, gridBagConstraints);

        txtVrTotalCreditosEntradas.setToolTipText("Valor de Estorno Débitos");
        txtVrTotalCreditosEntradas.setMinimumSize(new Dimension(110, 25));
        txtVrTotalCreditosEntradas.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrTotalCreditosEntradas, gridBagConstraints);

        lblVrOutrosDebitos3.setText("Vr Total Creditos Entradas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos3, gridBagConstraints);

        txtVrAjustesEstornoCreditos.setToolTipText("Valor de Outros Créditos");
        txtVrAjustesEstornoCreditos.setMinimumSize(new Dimension(110, 25));
        txtVrAjustesEstornoCreditos.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrAjustesEstornoCreditos, gridBagConstraints);

        lblVrOutrosDebitos2.setText("Vr Ajustes Estorno Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos2, gridBagConstraints);

        txtVrAjustesDebitos.setToolTipText("Valor de Estorno Créditos");
        txtVrAjustesDebitos.setMinimumSize(new Dimension(110, 25));
        txtVrAjustesDebitos.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrAjustesDebitos, gridBagConstraints);

        lblValorEstornoCreditos.setText("Vr Ajustes Debitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblValorEstornoCreditos, gridBagConstraints);

        txtVrTotalDebitosSaidas.setToolTipText("Valor de Outros Débitos");
        txtVrTotalDebitosSaidas.setMinimumSize(new Dimension(110, 25));
        txtVrTotalDebitosSaidas.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrTotalDebitosSaidas, gridBagConstraints);

        lblVrOutrosDebitos1.setText("Vr Total Debitos Saidas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos1, gridBagConstraints);

        lblVrOutrosDebitos5.setText("Vr Ajustes Estorno Debitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos5, gridBagConstraints);

        txtVrAjustesEstornoDebitos.setToolTipText("Valor de Deduções");
        txtVrAjustesEstornoDebitos.setMinimumSize(new Dimension(110, 25));
        txtVrAjustesEstornoDebitos.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrAjustesEstornoDebitos, gridBagConstraints);

        lblVrOutrosDebitos6.setText("Vr Total Deduções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos6, gridBagConstraints);

        txtVrTotalDeducoes.setToolTipText("Valor de Deduções");
        txtVrTotalDeducoes.setMinimumSize(new Dimension(110, 25));
        txtVrTotalDeducoes.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrTotalDeducoes, gridBagConstraints);

        lblVrOutrosDebitos7.setText("Vr Saldo Credor a Transportar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos7, gridBagConstraints);

        txtVrSaldoCredorTransportar.setToolTipText("Valor de Deduções");
        txtVrSaldoCredorTransportar.setMinimumSize(new Dimension(110, 25));
        txtVrSaldoCredorTransportar.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrSaldoCredorTransportar, gridBagConstraints);

        txtVrRecolherExtraApuracao.setToolTipText("Valor de Deduções");
        txtVrRecolherExtraApuracao.setMinimumSize(new Dimension(110, 25));
        txtVrRecolherExtraApuracao.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This weighty and the weightx on the column-5 label let the last row and last column
        // absorb spare space. With every cell anchored NORTHWEST, the grid stays packed to the top
        // left.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrRecolherExtraApuracao, gridBagConstraints);

        lblVrOutrosDebitos8.setText("Vr Recolher Extra Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos8, gridBagConstraints);

        lblVrOutrosDebitos9.setText("Vr Icms a Recolher");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos9, gridBagConstraints);

        txtVrIcmsRecolher.setToolTipText("Valor de Deduções");
        txtVrIcmsRecolher.setMinimumSize(new Dimension(110, 25));
        txtVrIcmsRecolher.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrIcmsRecolher, gridBagConstraints);

        txtVrSaldoCredorPeriodoAnterior.setToolTipText("Valor de Deduções");
        txtVrSaldoCredorPeriodoAnterior.setMinimumSize(new Dimension(110, 25));
        txtVrSaldoCredorPeriodoAnterior.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrSaldoCredorPeriodoAnterior, gridBagConstraints);

        lblVrOutrosDebitos10.setText("Saldo Credor Periodo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos10, gridBagConstraints);

        lblVrOutrosDebitos11.setText("Vr Saldo Devedor Apurado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos11, gridBagConstraints);

        txtVrSaldoDevedorApurado.setToolTipText("Valor de Deduções");
        txtVrSaldoDevedorApurado.setMinimumSize(new Dimension(110, 25));
        txtVrSaldoDevedorApurado.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrSaldoDevedorApurado, gridBagConstraints);

        // The Valores panel sits in row 6, spans the form's width and fills horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Indicador de Apuração"));

        contatoButtonGroup1.add(rdbApuracao1);
        rdbApuracao1.setText("Apuração 1");
        contatoPanel1.add(rdbApuracao1, new GridBagConstraints());

        contatoButtonGroup1.add(rdbApuracao2);
        rdbApuracao2.setText("Apuração 2");
        contatoPanel1.add(rdbApuracao2, new GridBagConstraints());

        contatoButtonGroup1.add(rdbApuracao3);
        rdbApuracao3.setText("Apuração 3");
        contatoPanel1.add(rdbApuracao3, new GridBagConstraints());

        contatoButtonGroup1.add(rdbApuracao4);
        rdbApuracao4.setText("Apuração 4");
        contatoPanel1.add(rdbApuracao4, new GridBagConstraints());

        contatoButtonGroup1.add(rdbApuracao5);
        rdbApuracao5.setText("Apuração 5");
        contatoPanel1.add(rdbApuracao5, new GridBagConstraints());

        contatoButtonGroup1.add(rdbApuracao6);
        rdbApuracao6.setText("Apuração 6");
        contatoPanel1.add(rdbApuracao6, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlAjustes.setToolTipText("Ajustes");
        contatoTabbedPane1.addTab("Ajustes", pnlAjustes);
        contatoTabbedPane1.addTab("Obrigações", pnlObrigacoes);

        // The tab pane is the only component here with weight on both axes, so it takes all extra
        // space when the window grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
    }

    /**
     * Copies the current object onto the screen; with no current object nothing changes. The
     * recalculation at the end overwrites the derived fields just loaded (adjustment sums, saldo
     * devedor, deduções, ICMS a recolher, extra) with values recomputed from the adjustment list
     * and the prior-credit field.
     */
    @Override
    public void currentObjectToScreen() {
        SubApuracaoICMS vo = (SubApuracaoICMS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // Restores the radio selection from the stored indicator. Values 1 to 6 select a
            // button; any other non-null value leaves the buttons as they were.
            setIndicadorSubApuracao(vo.getIndicadorSubApuracao());
            txtVrTotalDebitosSaidas.setDouble(vo.getValorDebitosSaida());
            txtVrAjustesDebitos.setDouble(vo.getValorAjustesDebitos());
            txtVrAjustesEstornoCreditos.setDouble(vo.getValorAjustesEstornosCreditos());
            txtVrTotalCreditosEntradas.setDouble(vo.getValorCreditosEntrada());
            txtVrAjustesCreditos.setDouble(vo.getValorAjustesCreditos());
            txtVrAjustesEstornoDebitos.setDouble(vo.getValorAjustesEstornosDebitos());
            txtVrSaldoCredorPeriodoAnterior.setDouble(vo.getValorSaldoCredorPeriodoAnterior());
            txtVrSaldoCredorTransportar.setDouble(vo.getValorSaldoCredorTransportar());
            txtVrSaldoDevedorApurado.setDouble(vo.getValorSaldoDevedor());
            txtVrTotalDeducoes.setDouble(vo.getValorDeducoes());
            txtVrIcmsRecolher.setDouble(vo.getValorIcmsRecolher());
            txtVrRecolherExtraApuracao.setDouble(vo.getValorRecolherExtraApuracao());

            // Both child lists are loaded before calcularValores, since the adjustment sums read
            // pnlAjustes.getList().
            pnlAjustes.setList(vo.getAjustes());
            pnlAjustes.first();

            pnlObrigacoes.setList(vo.getObrigacoes());
            pnlObrigacoes.first();
            calcularValores();
        }
    }

    /**
     * Builds a new SubApuracaoICMS from the screen on every call and replaces currentObject with
     * it. A property of the previous instance that is not set below does not carry over.
     */
    @Override
    public void screenToCurrentObject() {
        SubApuracaoICMS vo = new SubApuracaoICMS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());

        vo.setValorDebitosSaida(txtVrTotalDebitosSaidas.getDouble());
        vo.setValorAjustesDebitos(txtVrAjustesDebitos.getDouble());
        vo.setValorAjustesEstornosCreditos(txtVrAjustesEstornoCreditos.getDouble());
        vo.setValorCreditosEntrada(txtVrTotalCreditosEntradas.getDouble());
        vo.setValorAjustesCreditos(txtVrAjustesCreditos.getDouble());
        vo.setValorAjustesEstornosDebitos(txtVrAjustesEstornoDebitos.getDouble());
        vo.setValorSaldoCredorPeriodoAnterior(txtVrSaldoCredorPeriodoAnterior.getDouble());
        vo.setValorSaldoCredorTransportar(txtVrSaldoCredorTransportar.getDouble());
        vo.setValorSaldoDevedor(txtVrSaldoDevedorApurado.getDouble());
        vo.setValorDeducoes(txtVrTotalDeducoes.getDouble());
        vo.setValorIcmsRecolher(txtVrIcmsRecolher.getDouble());
        vo.setValorRecolherExtraApuracao(txtVrRecolherExtraApuracao.getDouble());
        // Null when no radio button is selected; isValidBeforeSave checks this value first.
        vo.setIndicadorSubApuracao(getIndicadorSubApuracao());

        vo.setAjustes(pnlAjustes.getList());
        // Each adjustment and obligation gets a back-reference to the new object, so the children
        // point at the instance now held in currentObject rather than the one loaded earlier.
        for (Object it : vo.getAjustes()) {
            ((AjustesSubApuracaoICMS) it).setSubApuracaoICMS(vo);
        }
        vo.setObrigacoes(pnlObrigacoes.getList());
        for (Object it : vo.getObrigacoes()) {
            ((ObrigSubApuracaoIcms) it).setSubApuracaoICMS(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the SubApuracaoICMS DAO from the shared CoreDAOFactory instance.
        return CoreDAOFactory.getInstance().getDAOSubApuracaoICMS();
    }

    @Override
    public void getFirstFocus() {
        // The description field takes the first focus.
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Maps the selected radio button to indicator 1 to 6 by testing the buttons in order, and
     * returns null when none is selected.
     */
    private Short getIndicadorSubApuracao() {
        if (rdbApuracao1.isSelected()) {
            return 1;
        } else if (rdbApuracao2.isSelected()) {
            return 2;
        } else if (rdbApuracao3.isSelected()) {
            return 3;
        } else if (rdbApuracao4.isSelected()) {
            return 4;
        } else if (rdbApuracao5.isSelected()) {
            return 5;
        } else if (rdbApuracao6.isSelected()) {
            return 6;
        } else {
            return null;
        }
    }

    /**
     * Inverse of getIndicadorSubApuracao: selects button n for value n. The argument must be
     * non-null, because the switch unboxes the Short.
     */
    private void setIndicadorSubApuracao(Short indicadorSubApuracao) {
        switch (indicadorSubApuracao) {
            case 1:
                rdbApuracao1.setSelected(true);
                break;
            case 2:
                rdbApuracao2.setSelected(true);
                break;
            case 3:
                rdbApuracao3.setSelected(true);
                break;
            case 4:
                rdbApuracao4.setSelected(true);
                break;
            case 5:
                rdbApuracao5.setSelected(true);
                break;
            case 6:
                rdbApuracao6.setSelected(true);
                break;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the base hook and then the same hook on both child panels, so each child receives
        // it when this form is shown.
        super.afterShow();
        pnlAjustes.afterShow();
        pnlObrigacoes.afterShow();
    }

    @Override
    public void clearScreen() {
        // After the base clear, both child panels get new empty lists. No adjustment or obligation
        // from the previous record survives, and the adjustment sums in calcularValores start from
        // zero.
        super.clearScreen();
        pnlObrigacoes.setList(new ArrayList());
        pnlAjustes.setList(new ArrayList());
    }

    @Override
    public boolean isValidBeforeSave() {
        SubApuracaoICMS vo = (SubApuracaoICMS) currentObject;
        if (vo == null) {
            return true;
        }
        Boolean retValue = true;

        // The indicator is checked first; on failure, focus goes to the first radio button so one
        // can be picked.
        retValue = TextValidation.validateRequired(vo.getIndicadorSubApuracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador da SubApuração!");
            rdbApuracao1.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição da SubApuração!");
            txtDescricao.requestFocus();
            return false;
        }

        // valorDevedor starts at zero and receives a single addition, so it ends up as ICMS a
        // recolher plus the extra-collection amount.
        Double valorObrig = 0.0;
        Double valorDevedor = 0.0;
        // Obligation values are summed unrounded. An obligation that has a title must match that
        // title's value after both are rounded to two places. For example, a title of 99.99
        // against an obligation of 100.00 stops the loop with an error.
        for (ObrigSubApuracaoIcms obrigacao : vo.getObrigacoes()) {
            valorObrig += obrigacao.getValor();
            if (obrigacao.getTitulo() != null) {
                Double valorTitulo = ContatoFormatUtil.arrredondarNumero(obrigacao.getTitulo().getValor(), 2);
                Double valorObr = ContatoFormatUtil.arrredondarNumero(obrigacao.getValor(), 2);
                if (!valorTitulo.equals(valorObr)) {
                    DialogsHelper.showError("O valor do título da obrigação da subapuração de ICMS deve ser igual ao valor da obrigação!");
                    return false;
                }
            }
        }
        valorDevedor += (vo.getValorIcmsRecolher() + vo.getValorRecolherExtraApuracao());
        // Both totals are rounded to two places before subtracting, so differences below the
        // second decimal are dropped. For example, ICMS 130.00 plus extra 20.00 against
        // obligations of 100.00 and 50.00 passes; obligations of 100.00 and 49.99 leave 0.01 and
        // fail.
        retValue = ((ContatoFormatUtil.arrredondarNumero(valorDevedor, 2)) - (ContatoFormatUtil.arrredondarNumero(valorObrig, 2))) == 0;
        if (!retValue) {
            // The message shows both totals formatted to two decimal places so the user can see
            // the gap.
            DialogsHelper.showError("O valor do Icms a recolher da SubApuração deve ser igual ao das obrigatoriedades! \n"
                    + "Valor Obrigatoriedades: " + ContatoFormatUtil.formataNumero(valorObrig, 2)
                    + "\nValor Icms(Valor Icms Recolher + Débito Especial): " + ContatoFormatUtil.formataNumero(valorDevedor, 2));
            return false;
        }
        return true;
    }

    public ApuracaoIcmsFrame getApuracaoIcmsFrame() {
        return apuracaoIcmsFrame;
    }

    public void setApuracaoIcmsFrame(ApuracaoIcmsFrame apuracaoIcmsFrame) {
        this.apuracaoIcmsFrame = apuracaoIcmsFrame;
    }

    /**
     * Recomputes the derived values as saldo = debits out + other debits + credit reversals −
     * (credits in + other credits + debit reversals + prior credit). Debit and credit totals come
     * from currentObject; the four adjustment groups, the deductions and the special debit come
     * from pnlAjustes; the prior credit comes from its field. Does nothing when there is no
     * current object.
     */
    public void calcularValores() {
        SubApuracaoICMS vo = (SubApuracaoICMS) currentObject;
        if (vo != null) {
            Double valorDebitosSaidas = vo.getValorDebitosSaida();

            Double outrosDebitos = calcularOutrosDeb();
            Double estornoCreditos = calcularEstornoCreditos();

            Double valorCreditosEntradas = vo.getValorCreditosEntrada();

            Double outrosCreditos = calcularOutrosCreditos();
            Double estornoDebitos = calcularEstornoDebitos();

            // For example, debits 1000 + other debits 100 + reversals 50 = 1150, minus credits 800
            // + other credits 200 + prior credit 300 = 1300, gives −150.
            Double valorSaldoApurado = valorDebitosSaidas + outrosDebitos + estornoCreditos
                    - (valorCreditosEntradas + outrosCreditos + estornoDebitos
                    + txtVrSaldoCredorPeriodoAnterior.getDouble());

            Double vlrDeducoes = calcularValorDeducoes();
            Double valorIcmsARecolher = 0.0;

            //Quando o valor for negativo -> (-1,00*-500,00)
            if (valorSaldoApurado < 0) {
                // A negative balance becomes credit to carry forward as its absolute value (−150
                // gives 150). Saldo devedor and ICMS a recolher are then shown as zero, and
                // deductions are not subtracted.
                txtVrSaldoCredorTransportar.setDouble(valorSaldoApurado * -1);
                //Quando o valor da apuração for negativo, IcmsRecolher deve ser = 0
                valorIcmsARecolher = 0.00;
                valorSaldoApurado = 0.00;
            } else {
                // With a zero or positive balance, nothing is carried forward and the deductions
                // come off the balance. For example, with prior credit 0, 1150 − 1000 = 150, and
                // 150 − 20 in deductions leaves 130 to pay.
                txtVrSaldoCredorTransportar.setDouble(0.0);
                valorIcmsARecolher = valorSaldoApurado - vlrDeducoes;
            }

            // The special debit is not part of the balance; it goes only to the extra-collection
            // field, which isValidBeforeSave adds to the ICMS due.
            Double vlrDebEspecial = calcularValorDebEspecial();

            // The debit and credit totals are written back from currentObject, so values typed
            // into those two fields are replaced by the stored ones on each recalculation.
            txtVrTotalDebitosSaidas.setDouble(valorDebitosSaidas);
            txtVrAjustesDebitos.setDouble(outrosDebitos);
            txtVrAjustesEstornoCreditos.setDouble(estornoCreditos);
            txtVrTotalCreditosEntradas.setDouble(valorCreditosEntradas);
            txtVrAjustesCreditos.setDouble(outrosCreditos);
            txtVrAjustesEstornoDebitos.setDouble(estornoDebitos);
            txtVrSaldoDevedorApurado.setDouble(valorSaldoApurado);
            txtVrTotalDeducoes.setDouble(vlrDeducoes);
            txtVrIcmsRecolher.setDouble(valorIcmsARecolher);
            txtVrRecolherExtraApuracao.setDouble(vlrDebEspecial);
        }
    }

    /**
     * Each of these six helpers asks getSomaAjustes for ICMS adjustments with one utilization
     * code: other debits, credit reversals, debit reversals, other credits, deductions and special
     * debit.
     */
    private Double calcularOutrosDeb() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.OUTROS_DEBITOS);
    }

    private Double calcularEstornoCreditos() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.ESTORNO_CREDITOS);
    }

    private Double calcularEstornoDebitos() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.ESTORNO_DEBITOS);
    }

    private Double calcularOutrosCreditos() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.OUTROS_CREDITOS);
    }

    private Double calcularValorDeducoes() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.DED_IMPOSTO_APURADO);
    }

    private Double calcularValorDebEspecial() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.DEBITO_ESPECIAL);
    }

    /**
     * Adds valorAjuste of every adjustment whose adjustment type has the given tipo and
     * utilizacao; an empty list gives 0.0. Comparing shortValue() avoids comparing boxed Short
     * objects by reference, which can fail for equal values outside the small cached range.
     */
    private Double getSomaAjustes(Short tipo, Short utilizacao) {
        Double valor = 0.0;

        for (Object item : pnlAjustes.getList()) {
            AjustesSubApuracaoICMS ajuste = (AjustesSubApuracaoICMS) item;
            if (ajuste.getTipoAjusteApIcms().getTipo().shortValue() == tipo.shortValue()
                    && ajuste.getTipoAjusteApIcms().getUtilizacao().shortValue() == utilizacao.shortValue()) {
                valor += ajuste.getValorAjuste();
            }
        }
        return valor;
    }

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the prior-credit field reruns calcularValores so the balance reflects the typed
        // value. The source check ignores any other component this listener might be attached to.
        if (e.getSource().equals(txtVrSaldoCredorPeriodoAnterior)) {
            calcularValores();
        }
    }
}
