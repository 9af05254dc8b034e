/*
 * Shows and edits an ApuracaoIRPJPresumido record in a two-tab panel: one tab holds the IRPJ
 * values and the other an optional título to pay. currentObjectToScreen and screenToCurrentObject
 * move data between the record and the fields. Most amounts are read-only and are recomputed by
 * recalcularApuracao when the other-credits or other-debits field loses focus. The short value in
 * tipoApuracao picks the threshold for the adicional, while the parent ApuracaoCSLLIRPJFrame's
 * periodicity picks which DCTF codes fill the combo. Checking "Gerar Titulo" seeds an embedded
 * TituloFrame with the amount to pay, and isValidBeforeSave then demands a valid título with that
 * exact value.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJPresumido;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CodigoDCTF;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.codigodctf.ServiceCodigoDCTFImpl;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * The panel is its own focus and action listener, so one set of handlers serves the two editable
 * amounts, the título panel and the checkbox. The inherited currentObject field holds the
 * ApuracaoIRPJPresumido being shown or being built from the screen.
 */
public class ApuracaoIRPJPResumidoFrame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener, ActionListener {

    /**
     * Parent frame, set through setApuracaoCSLLIRPJFrame. preencherCodigoDCTF reads its
     * getTipoApuracao to choose monthly or quarterly DCTF codes, so it must be set before
     * currentObjectToScreen runs.
     */
    private ApuracaoCSLLIRPJFrame apuracaoCSLLIRPJFrame;
    private static final TLogger logger = TLogger.get(ApuracaoIRPJPResumidoFrame.class);
    /**
     * Both services are taken from the Spring application context when the panel is constructed,
     * so that context must already be running at that moment.
     */
    private final ServiceModeloFiscalImpl serviceModeloFiscal = ConfApplicationContext.getBean(ServiceModeloFiscalImpl.class);
    private final ServiceCodigoDCTFImpl serviceCodigoDCTF = ConfApplicationContext.getBean(ServiceCodigoDCTFImpl.class);
    /**
     * Embedded título editor, created in initFields and shown inside pnlTitulo. Its current object
     * becomes the record's título in screenToCurrentObject, whether or not the box is checked.
     */
    private TituloFrame tituloFrame;
    /**
     * Compared with (short) 1 and (short) 0 in recalcularApuracao to choose the adicional
     * threshold. It is separate from the parent frame's periodicity used for the DCTF list.
     * recalcularApuracao calls equals on it, so it must be set before any recalculation runs.
     */
    private Short tipoApuracao;
    private ContatoCheckBox chcGerarTitulo;
    private ContatoComboBox cmbCodigoDCTFIrpj;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel21;
    protected ContatoLabel contatoLabel22;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel4;
    protected ContatoLabel contatoLabel5;
    protected ContatoLabel contatoLabel6;
    protected ContatoLabel contatoLabel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblBcIcms;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblIdentificador3;
    protected ContatoLabel lblIdentificador4;
    protected ContatoLabel lblValorIcms;
    protected ContatoLabel lblValorIcms1;
    protected ContatoLabel lblValorIcmsIsento;
    protected ContatoLabel lblValorIcmsOutros;
    private ContatoPanel pnlApuracao;
    private SearchEntityFrame pnlCNAE;
    private ContatoPanel pnlGerarTitulo;
    private ContatoScrollPane pnlTitulo;
    private ContatoPanel pnlTituloApuracao;
    private ContatoPanel pnlValores;
    /**
     * This field shows and stores the record's aliquotaIRPJ, and txtPercPresuncaoCSLL carries
     * percPresuncaoIRPJ, as the two binding methods show.
     */
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtPercPresuncaoCSLL;
    private ContatoDoubleTextField txtVrAdicional;
    private ContatoDoubleTextField txtVrBruto;
    private ContatoDoubleTextField txtVrDevolucoes;
    private ContatoDoubleTextField txtVrIRPJ;
    private ContatoDoubleTextField txtVrIRPJRecolher;
    private ContatoDoubleTextField txtVrOutrosCreditos;
    private ContatoDoubleTextField txtVrOutrosDebitos;
    private ContatoDoubleTextField txtVrRetencoes;
    private ContatoDoubleTextField txtVrSaldoCredor;
    private ContatoDoubleTextField txtVrSaldoCredorAnterior;
    private ContatoDoubleTextField txtVrTotalCalculado;

    /**
     * initComponents must run first, because initFields configures the components it creates.
     */
    public ApuracaoIRPJPResumidoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        getContatoToolbarItens1().setBasePanel(this);
        // The identifier, the CNAE and every computed amount are made read-only. Among the
        // amounts, only other credits and other debits stay editable, and leaving either of them
        // triggers recalcularApuracao through focusLost.
        txtIdentificador.setReadOnly();
        pnlCNAE.setBaseDAO(CoreDAOFactory.getInstance().getDAOCNAE());
        txtVrBruto.setReadOnly();
        txtVrDevolucoes.setReadOnly();
        txtVrTotalCalculado.setReadOnly();
        txtVrIRPJ.setReadOnly();
        txtAliquotaCSLL.setReadOnly();
        txtPercPresuncaoCSLL.setReadOnly();
        txtBaseCalculo.setReadOnly();
        txtVrAdicional.setReadOnly();
        txtVrRetencoes.setReadOnly();
        txtVrIRPJRecolher.setReadOnly();
        txtVrSaldoCredor.setReadOnly();
        txtVrSaldoCredorAnterior.setReadOnly();
        pnlCNAE.setReadOnly();
        // The listeners split by role. Leaving the two editable amounts recalculates, and focus
        // arriving on the checkbox or its panel refreshes the título values. The action listener
        // reacts to checking or clearing the box.
        txtVrOutrosCreditos.addFocusListener(this);
        txtVrOutrosDebitos.addFocusListener(this);
        pnlGerarTitulo.addFocusListener(this);
        chcGerarTitulo.addFocusListener(this);
        chcGerarTitulo.addActionListener(this);
        // The título editor starts with ACCESS 0 on its scroll pane, the same value that
        // gerarTitulo and habilitaTitulos set while the box is not checked.
        tituloFrame = new TituloFrame();
        pnlTitulo.setViewportView(tituloFrame);
        pnlTitulo.putClientProperty("ACCESS", 0);
        pnlGerarTitulo.addFocusListener(this);
        txtObservacao.setColumns(1000);

    }

    /**
     * Puts the toolbar at the top and a tabbed pane under it. The pane holds an Apuração tab for
     * the values and a Título a Pagar tab with the checkbox and the embedded título editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlApuracao = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        // pnlValores is a seven-column grid that alternates label rows and field rows. Rows 0 and
        // 1 hold bruto, devoluções, total, presunção, base, alíquota and IRPJ. Rows 2 and 3 hold
        // adicional, retenções, outros créditos, outros débitos, saldo credor anterior, valor a
        // recolher and saldo credor, in that column order.
        pnlValores = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        lblValorIcmsIsento = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblBcIcms = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        lblValorIcms = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtAliquotaCSLL = new ContatoDoubleTextField();
        txtVrIRPJ = new ContatoDoubleTextField();
        txtVrBruto = new ContatoDoubleTextField();
        txtVrOutrosCreditos = new ContatoDoubleTextField();
        txtVrOutrosDebitos = new ContatoDoubleTextField();
        txtVrTotalCalculado = new ContatoDoubleTextField();
        txtBaseCalculo = new ContatoDoubleTextField();
        txtPercPresuncaoCSLL = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrDevolucoes = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrAdicional = new ContatoDoubleTextField();
        lblValorIcms1 = new ContatoLabel();
        txtVrIRPJRecolher = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtVrRetencoes = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrSaldoCredor = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtVrSaldoCredorAnterior = new ContatoDoubleTextField();
        lblIdentificador3 = new ContatoLabel();
        lblIdentificador2 = new ContatoLabel();
        pnlCNAE = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        cmbCodigoDCTFIrpj = new ContatoComboBox();
        lblIdentificador4 = new ContatoLabel();
        pnlTituloApuracao = new ContatoPanel();
        pnlGerarTitulo = new ContatoPanel();
        chcGerarTitulo = new ContatoCheckBox();
        pnlTitulo = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints1);

        // pnlApuracao stacks its rows by gridy: identifier label at 1, identifier at 2, value grid
        // at 4, CNAE at 6, DCTF label at 7, DCTF combo at 8, observation label at 9 and
        // observation area at 10.
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints9.insets = new Insets(0, 5, 0, 0);
        pnlApuracao.add(txtIdentificador, gridBagConstraints9);

        contatoLabel3.setText("Valor Adicional (+)");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints16.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel3, gridBagConstraints16);

        lblValorIcmsIsento.setText("Base Cálculo");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 4;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsIsento, gridBagConstraints7);

        contatoLabel7.setText("Valor Total Calculado");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel7, gridBagConstraints4);

        contatoLabel10.setText("Valor Outros Créditos (+)");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints19.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel10, gridBagConstraints19);

        lblBcIcms.setText("Perc. Presunção IRPJ");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(lblBcIcms, gridBagConstraints5);

        lblValorIcmsOutros.setText("Alíquota IRPJ");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 5;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints21.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsOutros, gridBagConstraints21);

        lblValorIcms.setText("Valor IRPJ a Recolher");
        lblValorIcms.setFont(new Font("Tahoma", 1, 11));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 5;
        gridBagConstraints22.gridy = 2;
        gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints22.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcms, gridBagConstraints22);

        contatoLabel20.setText("Saldo Credor Anterior (+)");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 4;
        gridBagConstraints28.gridy = 2;
        gridBagConstraints28.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints28.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel20, gridBagConstraints28);

        txtAliquotaCSLL.setToolTipText("Valor ICMS Outros");
        txtAliquotaCSLL.setMinimumSize(new Dimension(120, 25));
        txtAliquotaCSLL.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 5;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints23.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtAliquotaCSLL, gridBagConstraints23);

        txtVrIRPJ.setToolTipText("Valor ICMS");
        txtVrIRPJ.setMinimumSize(new Dimension(120, 25));
        txtVrIRPJ.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 6;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints24.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrIRPJ, gridBagConstraints24);

        txtVrBruto.setToolTipText("Valor do Desconto");
        txtVrBruto.setMinimumSize(new Dimension(120, 25));
        txtVrBruto.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints15.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrBruto, gridBagConstraints15);

        txtVrOutrosCreditos.setToolTipText("Valor do Frete");
        txtVrOutrosCreditos.setMinimumSize(new Dimension(120, 25));
        txtVrOutrosCreditos.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints17.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrOutrosCreditos, gridBagConstraints17);

        txtVrOutrosDebitos.setToolTipText("Valor do Seguro");
        txtVrOutrosDebitos.setMinimumSize(new Dimension(120, 25));
        txtVrOutrosDebitos.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 3;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints18.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrOutrosDebitos, gridBagConstraints18);

        txtVrTotalCalculado.setToolTipText("Valor Desp. Acessórias");
        txtVrTotalCalculado.setMinimumSize(new Dimension(120, 25));
        txtVrTotalCalculado.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrTotalCalculado, gridBagConstraints3);

        txtBaseCalculo.setToolTipText("Valor ICMS Isento");
        txtBaseCalculo.setMinimumSize(new Dimension(120, 25));
        txtBaseCalculo.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 4;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtBaseCalculo, gridBagConstraints6);

        txtPercPresuncaoCSLL.setToolTipText("Valor ICMS Tributado");
        txtPercPresuncaoCSLL.setMinimumSize(new Dimension(120, 25));
        txtPercPresuncaoCSLL.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtPercPresuncaoCSLL, gridBagConstraints2);

        contatoLabel4.setText("Valor Bruto");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints8.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel4, gridBagConstraints8);

        txtVrDevolucoes.setToolTipText("Valor do Desconto");
        txtVrDevolucoes.setMinimumSize(new Dimension(120, 25));
        txtVrDevolucoes.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrDevolucoes, gridBagConstraints12);

        contatoLabel5.setText("Valor Devoluções");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints14.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel5, gridBagConstraints14);

        txtVrAdicional.setToolTipText("Valor do Desconto");
        txtVrAdicional.setMinimumSize(new Dimension(120, 25));
        txtVrAdicional.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints13.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrAdicional, gridBagConstraints13);

        lblValorIcms1.setText("Valor IRPJ");
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 6;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints26.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcms1, gridBagConstraints26);

        txtVrIRPJRecolher.setToolTipText("Valor ICMS");
        txtVrIRPJRecolher.setMinimumSize(new Dimension(120, 25));
        txtVrIRPJRecolher.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 5;
        gridBagConstraints27.gridy = 3;
        gridBagConstraints27.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints27.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrIRPJRecolher, gridBagConstraints27);

        contatoLabel6.setText("Valor Retenções (-)");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints29.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel6, gridBagConstraints29);

        txtVrRetencoes.setToolTipText("Valor do Desconto");
        txtVrRetencoes.setMinimumSize(new Dimension(120, 25));
        txtVrRetencoes.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 3;
        gridBagConstraints30.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints30.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrRetencoes, gridBagConstraints30);

        contatoLabel21.setText("Saldo Credor");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 6;
        gridBagConstraints31.gridy = 2;
        gridBagConstraints31.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints31.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel21, gridBagConstraints31);

        txtVrSaldoCredor.setToolTipText("Valor do Seguro");
        txtVrSaldoCredor.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoCredor.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 6;
        gridBagConstraints32.gridy = 3;
        gridBagConstraints32.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints32.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrSaldoCredor, gridBagConstraints32);

        contatoLabel22.setText("Valor Outros Débitos (-)");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 3;
        gridBagConstraints33.gridy = 2;
        gridBagConstraints33.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints33.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel22, gridBagConstraints33);

        txtVrSaldoCredorAnterior.setToolTipText("Valor do Seguro");
        txtVrSaldoCredorAnterior.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoCredorAnterior.setPreferredSize(new Dimension(120, 25));
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 4;
        gridBagConstraints34.gridy = 3;
        gridBagConstraints34.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints34.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrSaldoCredorAnterior, gridBagConstraints34);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.gridwidth = 10;
        gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints10.insets = new Insets(3, 5, 0, 0);
        pnlApuracao.add(pnlValores, gridBagConstraints10);

        lblIdentificador3.setText("Identificador");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador3, gridBagConstraints11);

        lblIdentificador2.setText("Observação:");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 9;
        gridBagConstraints20.gridwidth = 3;
        gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints20.insets = new Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador2, gridBagConstraints20);

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 6;
        gridBagConstraints25.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints25.insets = new Insets(5, 4, 0, 0);
        pnlApuracao.add(pnlCNAE, gridBagConstraints25);

        jScrollPane1.setMinimumSize(new Dimension(600, 150));
        jScrollPane1.setPreferredSize(new Dimension(600, 150));
        jScrollPane1.setViewportView(txtObservacao);

        // The observation area is the only Apuração component given weights. Its cell therefore
        // takes the tab's spare space, and the area stretches horizontally to fill it.
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 10;
        gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints35.weightx = 1.0;
        gridBagConstraints35.weighty = 1.0;
        gridBagConstraints35.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuracao.add(jScrollPane1, gridBagConstraints35);

        cmbCodigoDCTFIrpj.setToolTipText("Selecione a Natureza de Operação de Devolução");
        cmbCodigoDCTFIrpj.setMinimumSize(new Dimension(550, 20));
        cmbCodigoDCTFIrpj.setPreferredSize(new Dimension(550, 20));
        // Selection changes are routed to cmbCodigoDCTFIrpjItemStateChanged. The chosen code is
        // read only when screenToCurrentObject builds the record.
        cmbCodigoDCTFIrpj.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCodigoDCTFIrpjItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 8;
        gridBagConstraints36.gridwidth = 3;
        gridBagConstraints36.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints36.insets = new Insets(0, 5, 5, 0);
        pnlApuracao.add(cmbCodigoDCTFIrpj, gridBagConstraints36);

        lblIdentificador4.setText("Código Receita DCTF");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 7;
        gridBagConstraints37.gridwidth = 3;
        gridBagConstraints37.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints37.insets = new Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador4, gridBagConstraints37);

        contatoTabbedPane1.addTab("Apuração", pnlApuracao);

        // In the Título a Pagar tab, the checkbox panel on top stretches horizontally and the
        // título scroll pane below takes all spare vertical space.
        pnlGerarTitulo.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setText("Gerar Titulo");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints39.weightx = 1.0;
        gridBagConstraints39.weighty = 1.0;
        pnlGerarTitulo.add(chcGerarTitulo, gridBagConstraints39);

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints40.weightx = 1.0;
        pnlTituloApuracao.add(pnlGerarTitulo, gridBagConstraints40);

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 1;
        gridBagConstraints41.fill = GridBagConstraints.BOTH;
        gridBagConstraints41.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints41.weighty = 1.0;
        pnlTituloApuracao.add(pnlTitulo, gridBagConstraints41);

        contatoTabbedPane1.addTab("Título a Pagar", pnlTituloApuracao);

        // The tabbed pane sits on row 1 under the toolbar and is the only top-level component with
        // weights, so it absorbs any resizing of the panel.
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = GridBagConstraints.BOTH;
        gridBagConstraints38.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints38.weightx = 1.0;
        gridBagConstraints38.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints38);

    }//GEN-END:initComponents

    private void cmbCodigoDCTFIrpjItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCodigoDCTFIrpjItemStateChanged
    }//GEN-LAST:event_cmbCodigoDCTFIrpjItemStateChanged

    /**
     * The DCTF combo is reloaded first, so that selectCodigoDCTF at the end can pick from the list
     * for the parent frame's periodicity. A null currentObject leaves every field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        ApuracaoIRPJPresumido vo = (ApuracaoIRPJPresumido) currentObject;
        if (vo != null) {
            preencherCodigoDCTF();
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrBruto.setDouble(vo.getValorBruto());
            txtVrDevolucoes.setDouble(vo.getValorDevolucao());
            txtVrOutrosCreditos.setDouble(vo.getValorOutrosCreditos());
            txtVrOutrosDebitos.setDouble(vo.getValorOutrosDebitos());
            txtVrTotalCalculado.setDouble(vo.getValorTotal());
            txtPercPresuncaoCSLL.setDouble(vo.getPercPresuncaoIRPJ());
            txtBaseCalculo.setDouble(vo.getBaseCalculoIRPJ());
            txtAliquotaCSLL.setDouble(vo.getAliquotaIRPJ());
            txtVrAdicional.setDouble(vo.getValorAdicional());
            txtVrIRPJ.setDouble(vo.getValorIRPJ());
            txtVrIRPJRecolher.setDouble(vo.getValorIRPJRecolher());
            txtVrRetencoes.setDouble(vo.getValorRetencoes());
            pnlCNAE.setAndShowCurrentObject(vo.getCnae());
            txtObservacao.setText(vo.getObservacao());
            // The título is loaded into the editor only when the stored flag equals 1. Because
            // equals is called on getGerarTitulo, the record must carry a non-null flag.
            if (vo.getGerarTitulo().equals((short) 1)) {
                tituloFrame.setCurrentObject(vo.getTitulo());
                tituloFrame.currentObjectToScreen();
            }
            chcGerarTitulo.setSelectedFlag(vo.getGerarTitulo());
            txtVrSaldoCredor.setDouble(vo.getValorSaldoCredor());
            txtVrSaldoCredorAnterior.setDouble(vo.getValorSaldoCredorAnterior());
            selectCodigoDCTF(vo);
        }
    }

    /**
     * A code stored on the record takes precedence. Without one, if a CNAE exists and valorIRPJ is
     * above zero, it uses the IRPJ code of the fiscal model that the service finds for that CNAE.
     * With no stored code, no CNAE, or an IRPJ of zero or null, the freshly loaded model keeps its
     * own selection.
     */
    private void selectCodigoDCTF(ApuracaoIRPJPresumido vo) {
        if (vo.getCodigoDCTFirpjp() != null) {
            cmbCodigoDCTFIrpj.setSelectedItem(vo.getCodigoDCTFirpjp());
        } else if ((vo.getCnae() != null) && (vo.getValorIRPJ() != null) && (vo.getValorIRPJ() > 0)) {
            ModeloFiscal modFiscal = serviceModeloFiscal.getModeloFiscalByCnae(vo.getCnae());
            if (modFiscal != null) {
                cmbCodigoDCTFIrpj.setSelectedItem(modFiscal.getCodigoDCTFIrpj());
            }
        }
    }

    /**
     * Fills the combo with monthly codes when the parent's periodicity equals MENSAL and with
     * quarterly codes for TRIMESTRAL. For any other value it fills the combo from an empty list.
     * Any failure, including a parent frame that was never set, is logged and rethrown as
     * ExceptionRuntimeBase with a generic message.
     */
    private void preencherCodigoDCTF() {
        try {
            List aux = new LinkedList();
            if (ToolMethods.isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.MENSAL)) {
                aux = serviceCodigoDCTF.findDCTFIRPJMensal();
            } else if (ToolMethods.isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.TRIMESTRAL)) {
                aux = serviceCodigoDCTF.findDCTFIRPJTrimestral();
            }
            // A new model replaces the old one, along with its selection, which is why the code is
            // selected only after this step.
            cmbCodigoDCTFIrpj.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (Exception ex) {
            logger.error(ex);
            throw new ExceptionRuntimeBase("Erro ao pesquisar os Codigos DCTF.");
        }
    }

    /**
     * Builds a fresh record from the fields on every call instead of editing the loaded one. Any
     * property not mapped here keeps the defaults of a new ApuracaoIRPJPresumido. The identifier
     * is copied only when it is positive, so it stays unset for a record that has not been saved.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoIRPJPresumido vo = new ApuracaoIRPJPresumido();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorBruto(txtVrBruto.getDouble());
        vo.setValorDevolucao(txtVrDevolucoes.getDouble());
        vo.setValorOutrosCreditos(txtVrOutrosCreditos.getDouble());
        vo.setValorOutrosDebitos(txtVrOutrosDebitos.getDouble());
        vo.setValorAdicional(txtVrAdicional.getDouble());
        vo.setValorTotal(txtVrTotalCalculado.getDouble());
        vo.setPercPresuncaoIRPJ(txtPercPresuncaoCSLL.getDouble());
        vo.setBaseCalculoIRPJ(txtBaseCalculo.getDouble());
        vo.setAliquotaIRPJ(txtAliquotaCSLL.getDouble());
        vo.setValorIRPJ(txtVrIRPJ.getDouble());
        vo.setValorIRPJRecolher(txtVrIRPJRecolher.getDouble());
        vo.setValorRetencoes(txtVrRetencoes.getDouble());
        vo.setCnae((CNAE) pnlCNAE.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // The título editor writes its fields into its own object only while the box is checked.
        // The record still takes whatever object that editor holds, which gerarTitulo sets to null
        // when the box is cleared.
        if (chcGerarTitulo.isSelected()) {
            tituloFrame.screenToCurrentObject();
        }
        vo.setTitulo((Titulo) tituloFrame.getCurrentObject());
        vo.setGerarTitulo(chcGerarTitulo.isSelectedFlag());
        vo.setValorSaldoCredor(txtVrSaldoCredor.getDouble());
        vo.setValorSaldoCredorAnterior(txtVrSaldoCredorAnterior.getDouble());
        // The selected item is cast to CodigoDCTF. An empty combo yields null here.
        vo.setCodigoDCTFirpjp((CodigoDCTF) cmbCodigoDCTFIrpj.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoIRPJPresumido();
    }

    @Override
    public void getFirstFocus() {
        pnlCNAE.requestFocus();
    }

    public ApuracaoCSLLIRPJFrame getApuracaoCSLLIRPJFrame() {
        return apuracaoCSLLIRPJFrame;
    }

    public void setApuracaoCSLLIRPJFrame(ApuracaoCSLLIRPJFrame apuracaoCSLLIRPJFrame) {
        this.apuracaoCSLLIRPJFrame = apuracaoCSLLIRPJFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        //Ação padrão
    }

    @Override
    public void deleteAction() throws ExceptionService {
        //Ação padrão
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Focus on the título checkbox or its panel reloads the título from the current screen
        // values. It uses valorIRPJRecolher, the amount to pay.
        if (e.getSource().equals(pnlGerarTitulo) || e.getSource().equals(chcGerarTitulo)) {
            atualizaTitulo();
        }
    }

    /**
     * Leaving either editable amount recomputes every derived value from the current field
     * contents. Other sources registered with this listener are ignored.
     */
    @Override
    public void focusLost(final FocusEvent e) {
        if (e.getSource().equals(txtVrOutrosCreditos) || e.getSource().equals(txtVrOutrosDebitos)) {
            recalcularApuracao();
        }
    }

    /**
     * Derives the computed amounts from bruto, devoluções, presunção, alíquota, the two editable
     * amounts, retenções and saldo credor anterior, rounding each step to two decimals, and writes
     * them into the read-only fields. Only the screen changes; currentObject picks up the results
     * later, when screenToCurrentObject runs.
     */
    private void recalcularApuracao() {

        // Example: bruto 300000.00 and devoluções 0.00 give 300000.00. With presunção 8 the base
        // is 300000.00 × 0.08 = 24000.00.
        Double valorCalculado = ContatoFormatUtil.arrredondarNumero(txtVrBruto.getDouble() - txtVrDevolucoes.getDouble(), 2);

        Double baseCalculo = ContatoFormatUtil.arrredondarNumero(valorCalculado * (txtPercPresuncaoCSLL.getDouble() / 100), 2);

        // Adicional de 10% sobre a parcela da base que excede o limite do periodo
        Double vrAdicional = 0.0;

        // This first pass uses a 60000.00 threshold. For types 0 and 1 the checks below set the
        // final value, so this pass decides the result only when tipoApuracao holds some other
        // value.
        if (baseCalculo > 60000.00) {
            Double diferenca = ContatoFormatUtil.arrredondarNumero(baseCalculo - 60000.00, 2);
            vrAdicional = ContatoFormatUtil.arrredondarNumero((diferenca * 0.10), 2);
        }

        // Type 1 uses a 60000.00 threshold and type 0 a 20000.00 threshold, each taking 10% of the
        // excess. Example with a base of 24000.00: type 0 gives (24000.00 − 20000.00) × 0.10 =
        // 400.00, while type 1 gives 0.00.
        if (this.getTipoApuracao().equals((short) 1) && baseCalculo > 60000.00) {
            Double diferenca = baseCalculo - 60000.00;
            vrAdicional = ContatoFormatUtil.arrredondarNumero(diferenca * 0.10, 2);
        } else if (this.getTipoApuracao().equals((short) 0) && baseCalculo > 20000.00) {
            Double diferenca = baseCalculo - 20000.00;
            vrAdicional = ContatoFormatUtil.arrredondarNumero(diferenca * 0.10, 2);
        }

        // Continuing the example with alíquota 15: 24000.00 × 0.15 = 3600.00.
        Double vrIRPJ = ContatoFormatUtil.arrredondarNumero(baseCalculo * (txtAliquotaCSLL.getDouble() / 100), 2);

        // Signs follow the labels: adicional, outros créditos and saldo credor anterior add, while
        // outros débitos and retenções subtract. Example with retenções 100.00 and the rest zero:
        // 3600.00 + 400.00 − 100.00 = 3900.00.
        Double vrIRPJRecolher = ContatoFormatUtil.arrredondarNumero(vrIRPJ + vrAdicional + txtVrOutrosCreditos.getDouble() - txtVrOutrosDebitos.getDouble() - txtVrRetencoes.getDouble() + txtVrSaldoCredorAnterior.getDouble(), 2);

        txtVrTotalCalculado.setDouble(valorCalculado);
        txtBaseCalculo.setDouble(baseCalculo);
        txtVrIRPJ.setDouble(vrIRPJ);
        txtVrAdicional.setDouble(vrAdicional);
        // A negative total is never shown as an amount to pay. It becomes a positive saldo credor,
        // and recolher is set to zero. Example: retenções of 5000.00 give 3600.00 + 400.00 −
        // 5000.00 = −1000.00, so recolher shows 0.00 and saldo credor shows 1000.00.
        if (vrIRPJRecolher >= 0.0) {
            txtVrIRPJRecolher.setDouble(vrIRPJRecolher);
            txtVrSaldoCredor.setDouble(0.0);
        } else {
            txtVrIRPJRecolher.setDouble(0.0);
            txtVrSaldoCredor.setDouble(vrIRPJRecolher * (-1));
        }

    }

    /**
     * Only events from the checkbox matter here, and each toggle either builds or discards the
     * título through gerarTitulo.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcGerarTitulo)) {
            gerarTitulo();
        }
    }

    /**
     * When the box is checked, it unlocks the título pane, resets the editor and starts a new
     * título. It then captures the screen into currentObject and seeds the título with the amount
     * to pay and a fixed observation. When the box is cleared, it locks the pane and drops the
     * editor's título, so the next screenToCurrentObject stores a null título. Editor errors are
     * logged and shown in a dialog, and the checkbox stays as the user left it.
     */
    private void gerarTitulo() {
        try {
            if (chcGerarTitulo.isSelected()) {
                pnlTitulo.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulo, 0, false);
                tituloFrame.clearScreen();
                tituloFrame.afterShow();
                tituloFrame.newAction();
                // The box is checked at this point, so this call also makes the título editor
                // write its freshly reset fields into its new object before the record takes that
                // object.
                this.screenToCurrentObject();
                ApuracaoIRPJPresumido vo = (ApuracaoIRPJPresumido) currentObject;
                HashMap h = new HashMap();
                // Here the título gets valorIRPJRecolher, which isValidBeforeSave checks against
                // the título value.
                Double valor = vo.getValorIRPJRecolher();
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de IRPJ");
                tituloFrame.bloqueiaPnlTitulos();
                tituloFrame.carregaTituloApuracaoCSLL(h);
            } else {
                pnlTitulo.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulo, 4, false);
                tituloFrame.setCurrentObject(null);
                tituloFrame.clearScreen();
            }
        } catch (FrameDependenceException | ExceptionService e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());

        }
    }

    /**
     * Clears the inherited fields first and then the embedded título editor's own fields.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tituloFrame.clearScreen();
    }

    /**
     * Unlike gerarTitulo, this skips clearScreen and newAction, so the existing título is kept and
     * only the amount and observation passed in the map are reloaded. It does not look at the
     * checkbox state. Any FrameDependenceException shows a fixed error message.
     */
    public void atualizaTitulo() {
        try {
            tituloFrame.afterShow();
            this.screenToCurrentObject();
            ApuracaoIRPJPresumido vo = (ApuracaoIRPJPresumido) currentObject;
            HashMap h = new HashMap();
            // This sends valorIRPJRecolher, as gerarTitulo does. isValidBeforeSave compares the
            // título value against valorIRPJRecolher.
            Double valor = vo.getValorIRPJRecolher();
            h.put("valorTitulo", valor);
            h.put("observacao", "Pagamento referente a Guia de IRPJ");
            tituloFrame.bloqueiaPnlTitulos();
            tituloFrame.carregaTituloApuracaoCSLL(h);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar os valores do título!");
        }
    }

    /**
     * Reapplies the título pane's access state from the checkbox without touching any values. When
     * checked, it sets ACCESS 1 and state 0, then calls bloqueiaPnlTitulos. When clear, it sets
     * ACCESS 0 and state 4.
     */
    public void habilitaTitulos() {
        if (chcGerarTitulo.isSelected()) {
            pnlTitulo.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulo, 0, false);
            tituloFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulo.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulo, 4, false);
        }
    }

    /**
     * habilitaTitulos runs after the inherited edit handling, so its setting for the título pane
     * is the last one applied and matches the checkbox.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaTitulos();
    }

    /**
     * Reads currentObject, so the record must already have been rebuilt from the screen before
     * this check. With the box clear, neither the título nor its value is checked, and saving is
     * allowed.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoIRPJPresumido vo = (ApuracaoIRPJPresumido) currentObject;
        if (chcGerarTitulo.isSelected() && !tituloFrame.isValidBeforeSave()) {
            return false;
        }
        // The título must match valorIRPJRecolher exactly, using Double equals with no tolerance. A
        // null título or a null valorIRPJRecolher throws a NullPointerException when the box is checked.
        if (chcGerarTitulo.isSelected() && !vo.getValorIRPJRecolher().equals(vo.getTitulo().getValor())) {
            DialogsHelper.showError("Valor Total a Pagar de IRPJ diverge do Valor do Título");
            return false;
        }
        return true;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

}
