/*
 * Swing sub-panel for viewing and editing one ApuracaoPisM210 record and, in two tabs, its
 * ApuracaoPisM211 and ApuracaoPisM220 child lists. currentObjectToScreen copies the record into
 * the value fields and hands the child lists to the child panels. screenToCurrentObject goes the
 * other way: it builds a fresh record from the fields, re-links the children to it, and derives
 * the adjustment totals and the total contribution from the M220 entries. The constructor gives
 * both child panels a reference back to this panel, and recalcularValores and the confirm/delete
 * hooks all end by asking the parent M200 frame to recalculate. afterShow must succeed before the
 * code combo can be used, because it is the only place the combo model is filled.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.ApuracaoPisM211;
import com.touchcomp.basementor.model.vo.ApuracaoPisM220;
import com.touchcomp.basementor.model.vo.CodigoContribuicaoSocialPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ApuracaoPisM210Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Parent frame, assigned only through setApuracaoPisM200Frame. recalcularValores,
     * confirmBeforeAction and deleteBeforeAction dereference it without a check, so it must be set
     * before any of them runs.
     */
    private ApuracaoPisM200Frame apuracaoPisM200Frame;
    /**
     * Used only in afterShow, to log the service failure before it is turned into a
     * FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(ApuracaoPisM210Frame.class);
    /**
     * Its items are the CodigoContribuicaoSocialPisCofins objects loaded in afterShow.
     * screenToCurrentObject casts the selected item straight to that type.
     */
    private ContatoComboBox cmbContrSocial;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel21;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    protected ContatoLabel lblBcIcms;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblValorIcmsIsento;
    protected ContatoLabel lblValorIcmsOutros;
    /**
     * Its list is the M220 collection of the current record. screenToCurrentObject sums these
     * entries to produce the adjustment totals.
     */
    private ApuracaoPisM220Frame pnlAjustesM220;
    /**
     * Its list is the M211 collection of the current record. It is only re-linked and validated
     * here, never summed.
     */
    private ApuracaoPisM211Frame pnlSociedadesCooperativasM211;
    private ContatoPanel pnlValores;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoLongTextField txtIdentificador;
    /**
     * Display only. screenToCurrentObject never reads this field; the value shown comes from the
     * sum of M220 entries whose type is 1.
     */
    private ContatoDoubleTextField txtVrAjusteAcrescimo;
    /**
     * Display only, like the increase field. It shows the sum of every M220 entry whose type is
     * not 1.
     */
    private ContatoDoubleTextField txtVrAjusteReducao;
    private ContatoDoubleTextField txtVrBaseCalculo;
    private ContatoDoubleTextField txtVrContribuicao;
    private ContatoDoubleTextField txtVrContribuicaoDiferir;
    private ContatoDoubleTextField txtVrContribuicaoDiferirPeriodoAnterior;
    private ContatoDoubleTextField txtVrReceitaBruta;
    /**
     * Display only. The value is computed in screenToCurrentObject from the other amounts and is
     * never read back from the screen.
     */
    private ContatoDoubleTextField txtVrTotalContribuicao;

    /**
     * initComponents has to run first, because it creates the two child panels that the last two
     * lines hand a reference to this panel.
     */
    public ApuracaoPisM210Frame() {
        initComponents();
        initFields();
        pnlAjustesM220.setApuracaoPisM210Frame(this);
        pnlSociedadesCooperativasM211.setApuracaoPisM210Frame(this);
    }

    /**
     * The identifier is only ever filled from the record, so it is made read-only.
     * screenToCurrentObject copies it back only when it is positive.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        txtIdentificador.setReadOnly();
    }

    /**
     * Lays out pnlValores as pairs of rows, labels above fields. Row 0 holds six labels in columns
     * 0 to 5 and row 1 holds their fields; row 2 holds three labels in columns 0 to 2 and row 3
     * holds their fields. The outer grid stacks the toolbar (row 0), the identifier label and
     * field (rows 1 and 2), the code label and combo (rows 5 and 6), pnlValores (row 7) and the
     * tabs (row 9).
     */
    private void initComponents() {

        pnlValores = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblValorIcmsIsento = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblBcIcms = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtVrTotalContribuicao = new ContatoDoubleTextField();
        txtVrReceitaBruta = new ContatoDoubleTextField();
        txtVrBaseCalculo = new ContatoDoubleTextField();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        txtVrContribuicao = new ContatoDoubleTextField();
        txtVrAjusteAcrescimo = new ContatoDoubleTextField();
        txtVrContribuicaoDiferirPeriodoAnterior = new ContatoDoubleTextField();
        txtVrContribuicaoDiferir = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrAjusteReducao = new ContatoDoubleTextField();
        lblIdentificador2 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbContrSocial = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlSociedadesCooperativasM211 = new ApuracaoPisM211Frame();
        pnlAjustesM220 = new ApuracaoPisM220Frame();

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Vr Ajustes Acréscimos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Vr Receita Bruta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel3, gridBagConstraints);

        lblValorIcmsIsento.setText("Vr Contribuição Diferir Período Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsIsento, gridBagConstraints);

        contatoLabel7.setText("Vr Contribuição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel7, gridBagConstraints);

        contatoLabel10.setText("Base Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel10, gridBagConstraints);

        lblBcIcms.setText("Vr Contribuição Diferir ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(lblBcIcms, gridBagConstraints);

        lblValorIcmsOutros.setText("Valor Total Contribuição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsOutros, gridBagConstraints);

        contatoLabel20.setText("Aliquota Pis (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel20, gridBagConstraints);

        txtVrTotalContribuicao.setToolTipText("Valor ICMS Outros");
        txtVrTotalContribuicao.setMinimumSize(new Dimension(120, 25));
        txtVrTotalContribuicao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrTotalContribuicao, gridBagConstraints);

        txtVrReceitaBruta.setToolTipText("Valor do Desconto");
        txtVrReceitaBruta.setMinimumSize(new Dimension(120, 25));
        txtVrReceitaBruta.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrReceitaBruta, gridBagConstraints);

        txtVrBaseCalculo.setToolTipText("Valor do Frete");
        txtVrBaseCalculo.setMinimumSize(new Dimension(120, 25));
        txtVrBaseCalculo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrBaseCalculo, gridBagConstraints);

        txtAliquotaPis.setToolTipText("Valor do Seguro");
        txtAliquotaPis.setMinimumSize(new Dimension(120, 25));
        txtAliquotaPis.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtAliquotaPis, gridBagConstraints);

        txtVrContribuicao.setToolTipText("Valor Desp. Acessórias");
        txtVrContribuicao.setMinimumSize(new Dimension(120, 25));
        txtVrContribuicao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrContribuicao, gridBagConstraints);

        txtVrAjusteAcrescimo.setToolTipText("Valor do Produto");
        txtVrAjusteAcrescimo.setMinimumSize(new Dimension(120, 25));
        txtVrAjusteAcrescimo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrAjusteAcrescimo, gridBagConstraints);

        txtVrContribuicaoDiferirPeriodoAnterior.setToolTipText("Valor ICMS Isento");
        txtVrContribuicaoDiferirPeriodoAnterior.setMinimumSize(new Dimension(120, 25));
        txtVrContribuicaoDiferirPeriodoAnterior.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrContribuicaoDiferirPeriodoAnterior, gridBagConstraints);

        txtVrContribuicaoDiferir.setToolTipText("Valor ICMS Tributado");
        txtVrContribuicaoDiferir.setMinimumSize(new Dimension(120, 25));
        txtVrContribuicaoDiferir.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrContribuicaoDiferir, gridBagConstraints);

        contatoLabel21.setText("Vr Ajustes Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the last column of row 0 gives it all the spare width. This keeps columns
        // 0 to 4 packed against the left edge instead of spreading out.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel21, gridBagConstraints);

        txtVrAjusteReducao.setToolTipText("Valor Sest Senat");
        txtVrAjusteReducao.setMinimumSize(new Dimension(120, 25));
        txtVrAjusteReducao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrAjusteReducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // A gridwidth of 30 is wider than any other span in the outer grid, so the values panel
        // spans every column used by the widgets above it.
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlValores, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Código Contribuição Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbContrSocial.setMinimumSize(new Dimension(400, 25));
        cmbContrSocial.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbContrSocial, gridBagConstraints);

        contatoTabbedPane1.addTab("Sociedades Cooperativas - Composição da Base Cálculo - M211", pnlSociedadesCooperativasM211);
        contatoTabbedPane1.addTab("Ajustes - M220", pnlAjustesM220);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 30;
        // The tab pane stretches only horizontally. weighty 1.0 gives its row the spare height,
        // and FIRST_LINE_START keeps the tabs at the top of that space.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is touched, so the screen keeps whatever it showed
        // before.
        ApuracaoPisM210 vo = (ApuracaoPisM210) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrReceitaBruta.setDouble(vo.getValorReceitaBruta());
            txtVrBaseCalculo.setDouble(vo.getValorBCContribuicao());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtVrContribuicao.setDouble(vo.getValorContribuicaoApurado());
            txtVrAjusteAcrescimo.setDouble(vo.getValorAjustesAcrescimo());
            txtVrAjusteReducao.setDouble(vo.getValorAjustesReducao());
            txtVrContribuicaoDiferir.setDouble(vo.getValorContribuicaoDiferir());
            txtVrContribuicaoDiferirPeriodoAnterior.setDouble(vo.getValorContribuicaoDiferirAnterior());
            txtVrTotalContribuicao.setDouble(vo.getValorTotalContribuicao());
            pnlAjustesM220.setList(vo.getApuracaoPisM220());
            // The combo model is filled only in afterShow, so this selection depends on afterShow
            // having run first.
            cmbContrSocial.setSelectedItem(vo.getCodigoContribuicaoSocialPisCofins());
            pnlAjustesM220.first();
            pnlSociedadesCooperativasM211.setList(vo.getApuracaoPisM211());
            pnlSociedadesCooperativasM211.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new record rather than editing currentObject. Any property not set
        // below keeps the default of a freshly constructed ApuracaoPisM210. A null or non-positive
        // identifier is left unset on the new record.
        ApuracaoPisM210 vo = new ApuracaoPisM210();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorReceitaBruta(txtVrReceitaBruta.getDouble());
        vo.setValorBCContribuicao(txtVrBaseCalculo.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setValorContribuicaoApurado(txtVrContribuicao.getDouble());
        vo.setValorContribuicaoDiferir(txtVrContribuicaoDiferir.getDouble());
        vo.setValorContribuicaoDiferirAnterior(txtVrContribuicaoDiferirPeriodoAnterior.getDouble());
        vo.setCodigoContribuicaoSocialPisCofins((CodigoContribuicaoSocialPisCofins) cmbContrSocial.getSelectedItem());
        // The children are re-linked to the new record before the loop below reads the M220 list
        // from it. This way the summed entries and the saved record share the same instance.
        vo.setApuracaoPisM211(getApuracaoPisM211(vo));
        vo.setApuracaoPisM220(getApuracaoPisM220(vo));
        // Both sums start at zero. A record with no M220 entries therefore gets 0.0 for both
        // adjustment totals.
        Double valorAcrescimo = 0.0;
        Double valorReducao = 0.0;

        // Entries with tipoAjuste equal to 1 add to the increase total, and every other type adds
        // to the reduction total. For example, entries (1, 100.0) and (2, 30.0) give an increase
        // of 100.0 and a reduction of 30.0.
        for (ApuracaoPisM220 ap : vo.getApuracaoPisM220()) {
            if (ap.getTipoAjuste().equals(new Short("1"))) {
                valorAcrescimo += ap.getValorAjuste();
            } else {
                valorReducao += ap.getValorAjuste();
            }
        }
        vo.setValorAjustesAcrescimo(valorAcrescimo);
        vo.setValorAjustesReducao(valorReducao);
        // The total is apurado + increase − reduction − deferred + deferred from the previous
        // period. With contribution 1000, increase 100, reduction 30, deferred 200 and previous
        // deferred 50, that gives 1000 + 100 − 30 − 200 + 50 = 920.
        vo.setValorTotalContribuicao(
                vo.getValorContribuicaoApurado() + vo.getValorAjustesAcrescimo() - vo.getValorAjustesReducao() - vo.getValorContribuicaoDiferir() + vo.getValorContribuicaoDiferirAnterior());
        // Replacing currentObject is what lets the validation and recalcularValores below work on
        // the values just read from the screen.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO that BasePanel uses for this entity type.
        return CoreDAOFactory.getInstance().getDAOApuracaoPisM210();
    }

    /**
     * Focus starts on the first editable value field, since the identifier above it is read-only.
     */
    @Override
    public void getFirstFocus() {
        txtVrReceitaBruta.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    public ApuracaoPisM200Frame getApuracaoPisM200Frame() {
        return apuracaoPisM200Frame;
    }

    public void setApuracaoPisM200Frame(ApuracaoPisM200Frame apuracaoPisM200Frame) {
        this.apuracaoPisM200Frame = apuracaoPisM200Frame;
    }

    /**
     * Fills the code combo from every stored CodigoContribuicaoSocialPisCofins. A null or empty
     * result aborts with a FrameDependenceException. A service error is logged and rethrown as a
     * FrameDependenceException with its own message. The child panels' afterShow runs only after
     * the lookup succeeds, because both failures exit before reaching it.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCodigoContribuicaoSocialPisCofins());
            if (aux != null && !aux.isEmpty()) {
                cmbContrSocial.setModel(new DefaultComboBoxModel(aux.toArray()));
            } else {
                throw new FrameDependenceException("C\u00f3digos de Contribuição Social de Pis/Cofins não cadastrados. Entre em cntato com o suporte técnico.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Códigos de Contribuição Social de Pis/Cofins.");
        }
        pnlAjustesM220.afterShow();
        pnlSociedadesCooperativasM211.afterShow();
    }

    /**
     * Points every entry in the M220 panel's list at the given record, then returns that same
     * list. Called from screenToCurrentObject so the new record and its children reference each
     * other before saving.
     */
    private List<ApuracaoPisM220> getApuracaoPisM220(ApuracaoPisM210 vo) {
        for (Object o : pnlAjustesM220.getList()) {
            ApuracaoPisM220 a = (ApuracaoPisM220) o;
            a.setApuracaoPisM210(vo);
        }
        return pnlAjustesM220.getList();
    }

    /**
     * Same as the M220 variant, but for the M211 panel's list. Each entry's parent becomes the
     * given record.
     */
    private List<ApuracaoPisM211> getApuracaoPisM211(ApuracaoPisM210 vo) {
        for (Object o : pnlSociedadesCooperativasM211.getList()) {
            ApuracaoPisM211 a = (ApuracaoPisM211) o;
            a.setApuracaoPisM210(vo);
        }
        return pnlSociedadesCooperativasM211.getList();
    }

    /**
     * Validates whatever currentObject holds, cast to ApuracaoPisM210. This relies on
     * screenToCurrentObject having replaced it with the record read from the screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoPisM210 vo = (ApuracaoPisM210) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * The contribution code is checked first; if it is missing an error dialog is shown and focus
     * moves to the combo. Each M220 entry is then checked through the M220 panel, then each M211
     * entry through the M211 panel. The first failing entry returns false immediately, so later
     * entries are not checked. Both child lists are iterated without a null check.
     */
    public boolean isValidBeforeSave(ApuracaoPisM210 vo) {
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getCodigoContribuicaoSocialPisCofins());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o Codigo de Contribuição Social! (Bloco Pis M210)");
            cmbContrSocial.requestFocus();
            return false;
        }
        for (ApuracaoPisM220 a : vo.getApuracaoPisM220()) {
            retValue = pnlAjustesM220.isValidBeforeSave(a);
            if (retValue == false) {
                return false;
            }
        }
        for (ApuracaoPisM211 a : vo.getApuracaoPisM211()) {
            retValue = pnlSociedadesCooperativasM211.isValidBeforeSave(a);
            if (retValue == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reading the screen into a new record recomputes the adjustment totals and the total
     * contribution. Writing that record back to the screen displays them. Only after both steps
     * does the parent frame recalculate, at which point currentObject already holds the updated
     * amounts.
     */
    public void recalcularValores() {
        screenToCurrentObject();
        currentObjectToScreen();
        apuracaoPisM200Frame.recalcularValores();
    }

    /**
     * Before a confirm completes, the parent frame recalculates. This needs apuracaoPisM200Frame
     * to be set.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        apuracaoPisM200Frame.recalcularValores();
    }

    /**
     * Before a delete, the parent frame recalculates as well, with the same requirement that the
     * parent reference be set.
     */
    @Override
    public void deleteBeforeAction() throws Exception {
        apuracaoPisM200Frame.recalcularValores();
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }
}
