/*
 * Edits one IRPJ real-profit tax computation record in a tabbed Swing panel: one tab holds the
 * amounts and the other embeds a TituloFrame for the payable title. currentObjectToScreen fills
 * the DCTF code list from the parent apuração frame's period type, copies the record into the
 * fields and then picks a DCTF code. screenToCurrentObject builds a new record from the fields.
 * When any of five editable amount fields loses focus, recalcularApuracao recomputes the base, the
 * IRPJ, the additional, the amount due and the credit balance. Ticking or focusing the title box
 * pushes the amount due into the embedded title, and saving requires the title value to equal that
 * amount.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJReal;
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
 * The panel is its own focus listener for the amount fields and the title box, and its own action
 * listener for the checkbox. focusGained, focusLost and actionPerformed therefore tell events
 * apart by comparing the event source with specific fields.
 */
public class ApuracaoIRPJRealFrame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener, ActionListener {

    /**
     * Parent apuração frame whose getTipoApuracao picks between the monthly and quarterly DCTF
     * code lists in preencherCodigoDCTF. It must be injected through the setter before
     * currentObjectToScreen runs; otherwise the lookup fails inside that method's try and is
     * rethrown as ExceptionRuntimeBase.
     */
    private ApuracaoCSLLIRPJFrame apuracaoCSLLIRPJFrame;
    private static final TLogger logger = TLogger.get(ApuracaoIRPJRealFrame.class);
    /**
     * Both services are fetched from the Spring application context as field initializers when the
     * panel is constructed, so the context must already be running before any instance is created.
     */
    private final ServiceModeloFiscalImpl serviceModeloFiscal = ConfApplicationContext.getBean(ServiceModeloFiscalImpl.class);
    private final ServiceCodigoDCTFImpl serviceCodigoDCTF = ConfApplicationContext.getBean(ServiceCodigoDCTFImpl.class);
    /**
     * Embedded title editor, created in initFields and shown inside pnlTitulo. Its current object
     * is what screenToCurrentObject stores as the record's title, whether or not the box is
     * ticked.
     */
    private TituloFrame tituloFrame;
    /**
     * Period switch for the additional in recalcularApuracao, which calls equals on it. It must be
     * non-null before any editable amount field loses focus; the values 1 and 0 select the 60000
     * and 20000 thresholds.
     */
    private Short tipoApuracao;
    /**
     * Only exposed through its getter and setter; no code in this class reads it.
     */
    private Short tipoApuracaoReal;
    private ContatoCheckBox chcGerarTitulo;
    private ContatoComboBox cmbCodigoDCTFIrpjr;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel21;
    protected ContatoLabel contatoLabel22;
    protected ContatoLabel contatoLabel23;
    protected ContatoLabel contatoLabel24;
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
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtPercPresuncaoCSLL;
    private ContatoDoubleTextField txtVrAdicional;
    private ContatoDoubleTextField txtVrBruto;
    private ContatoDoubleTextField txtVrDespIndedutivel;
    private ContatoDoubleTextField txtVrDevolucoes;
    private ContatoDoubleTextField txtVrIRPJ;
    private ContatoDoubleTextField txtVrIRPJRecolher;
    private ContatoDoubleTextField txtVrOutrosCreditos;
    private ContatoDoubleTextField txtVrOutrosDebitos;
    private ContatoDoubleTextField txtVrReducao;
    private ContatoDoubleTextField txtVrRetencoes;
    private ContatoDoubleTextField txtVrSaldoCredor;
    private ContatoDoubleTextField txtVrSaldoCredorAnterior;
    private ContatoDoubleTextField txtVrTotalCalculado;

    /**
     * initComponents must run first, because initFields configures components that initComponents
     * creates.
     */
    public ApuracaoIRPJRealFrame() {
        initComponents();
        initFields();
    }

    /**
     * Binds the toolbar to this panel and makes the identifier, the CNAE search and every computed
     * amount read-only. Only the five amounts that feed recalcularApuracao, the observation and
     * the DCTF combo stay editable.
     */
    private void initFields() {
        this.getContatoToolbarItens1().setBasePanel(this);
        txtIdentificador.setReadOnly();
        // The CNAE search uses the CNAE DAO for lookups; it is still filled from the record in
        // currentObjectToScreen even though it is read-only.
        pnlCNAE.setBaseDAO(CoreDAOFactory.getInstance().getDAOCNAE());
        txtVrBruto.setReadOnly();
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
        // Each of these fields triggers recalcularApuracao when it loses focus.
        txtVrOutrosCreditos.addFocusListener(this);
        // txtVrOutrosDebitos is registered here and again on the next line, so it recalculates
        // twice. Both runs give the same figures, because the computation never reads any field it
        // writes.
        txtVrOutrosDebitos.addFocusListener(this);
        txtVrOutrosDebitos.addFocusListener(this);
        txtVrDevolucoes.addFocusListener(this);
        txtVrReducao.addFocusListener(this);
        txtVrDespIndedutivel.addFocusListener(this);
        // Focus on the checkbox or its panel pushes the current amount due into the title via
        // atualizaTitulo. pnlGerarTitulo is registered again below, so its events also arrive
        // twice.
        pnlGerarTitulo.addFocusListener(this);
        chcGerarTitulo.addFocusListener(this);
        // Ticking or clearing the box goes through gerarTitulo. The focus listener above only
        // refreshes the values of the title.
        chcGerarTitulo.addActionListener(this);
        tituloFrame = new TituloFrame();
        pnlTitulo.setViewportView(tituloFrame);
        // The scroll pane starts with ACCESS 0. gerarTitulo and habilitaTitulos set it to 1 while
        // the box is ticked and back to 0 when it is cleared.
        pnlTitulo.putClientProperty("ACCESS", 0);
        pnlGerarTitulo.addFocusListener(this);
        txtObservacao.setColumns(1000);


    }

    /**
     * Builds the layout: the toolbar at the top, then a tab pane with an Apuração tab and a Título
     * a Pagar tab. In pnlValores, rows 0 and 2 hold labels and rows 1 and 3 hold the fields
     * beneath them, so moving a field means moving its label to the same column. pnlApuracao
     * stacks the identifier, the values, the CNAE, the DCTF code and the observation at increasing
     * gridy.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlApuracao = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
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
        txtVrSaldoCredorAnterior = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtVrSaldoCredor = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtVrDespIndedutivel = new ContatoDoubleTextField();
        contatoLabel24 = new ContatoLabel();
        txtVrReducao = new ContatoDoubleTextField();
        lblIdentificador3 = new ContatoLabel();
        lblIdentificador2 = new ContatoLabel();
        pnlCNAE = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        lblIdentificador4 = new ContatoLabel();
        cmbCodigoDCTFIrpjr = new ContatoComboBox();
        pnlTituloApuracao = new ContatoPanel();
        pnlGerarTitulo = new ContatoPanel();
        chcGerarTitulo = new ContatoCheckBox();
        pnlTitulo = new ContatoScrollPane();



        // The toolbar takes the first cell of the outer grid; the tab pane is added below it at
        // the end of this method.
        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;

        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApuracao.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Valor Adicional (+)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel3, gridBagConstraints);

        // Base Cálculo heads column 4, above txtBaseCalculo.
        lblValorIcmsIsento.setText("Base C\u00E1lculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsIsento, gridBagConstraints);

        contatoLabel7.setText("Valor Total Calculado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel7, gridBagConstraints);

        contatoLabel10.setText("Valor Outros Cr\u00E9ditos (+)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel10, gridBagConstraints);

        // This label heads column 3, above txtPercPresuncaoCSLL, which holds the IRPJ presumption
        // percentage.
        lblBcIcms.setText("Perc. Presun\u00E7\u00E3o IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(lblBcIcms, gridBagConstraints);

        // This label heads column 5, above txtAliquotaCSLL, which holds the IRPJ rate used in
        // recalcularApuracao.
        lblValorIcmsOutros.setText("Al\u00EDquota IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsOutros, gridBagConstraints);

        // Bold label for the amount due in column 7. The amount due is the value the title must
        // match on save.
        lblValorIcms.setText("Valor IRPJ a Recolher");
        lblValorIcms.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcms, gridBagConstraints);

        contatoLabel20.setText("Valor Desp. Indedut\u00EDvel (-)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel20, gridBagConstraints);

        // The rate field sits in row 1, column 5, under the IRPJ rate label.
        txtAliquotaCSLL.setToolTipText("Valor ICMS Outros");
        txtAliquotaCSLL.setMinimumSize(new Dimension(120, 25));
        txtAliquotaCSLL.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtAliquotaCSLL, gridBagConstraints);

        txtVrIRPJ.setToolTipText("Valor ICMS");
        txtVrIRPJ.setMinimumSize(new Dimension(120, 25));
        txtVrIRPJ.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrIRPJ, gridBagConstraints);

        txtVrBruto.setToolTipText("Valor do Desconto");
        txtVrBruto.setMinimumSize(new Dimension(120, 25));
        txtVrBruto.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrBruto, gridBagConstraints);

        txtVrOutrosCreditos.setToolTipText("Valor do Frete");
        txtVrOutrosCreditos.setMinimumSize(new Dimension(120, 25));
        txtVrOutrosCreditos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrOutrosCreditos, gridBagConstraints);

        // txtVrOutrosDebitos sits in column 3 of row 3, under the Outros Débitos label placed in
        // row 2 of the same column.
        txtVrOutrosDebitos.setToolTipText("Valor do Seguro");
        txtVrOutrosDebitos.setMinimumSize(new Dimension(120, 25));
        txtVrOutrosDebitos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrOutrosDebitos, gridBagConstraints);

        txtVrTotalCalculado.setToolTipText("Valor Desp. Acess\u00F3rias");
        txtVrTotalCalculado.setMinimumSize(new Dimension(120, 25));
        txtVrTotalCalculado.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrTotalCalculado, gridBagConstraints);

        txtBaseCalculo.setToolTipText("Valor ICMS Isento");
        txtBaseCalculo.setMinimumSize(new Dimension(120, 25));
        txtBaseCalculo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtBaseCalculo, gridBagConstraints);

        txtPercPresuncaoCSLL.setToolTipText("Valor ICMS Tributado");
        txtPercPresuncaoCSLL.setMinimumSize(new Dimension(120, 25));
        txtPercPresuncaoCSLL.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtPercPresuncaoCSLL, gridBagConstraints);

        contatoLabel4.setText("Valor Bruto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel4, gridBagConstraints);

        txtVrDevolucoes.setToolTipText("Valor do Desconto");
        txtVrDevolucoes.setMinimumSize(new Dimension(120, 25));
        txtVrDevolucoes.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrDevolucoes, gridBagConstraints);

        contatoLabel5.setText("Valor Devolu\u00E7\u00F5es/Despesa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel5, gridBagConstraints);

        txtVrAdicional.setToolTipText("Valor do Desconto");
        txtVrAdicional.setMinimumSize(new Dimension(120, 25));
        txtVrAdicional.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrAdicional, gridBagConstraints);

        lblValorIcms1.setText("Valor IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcms1, gridBagConstraints);

        txtVrIRPJRecolher.setToolTipText("Valor ICMS");
        txtVrIRPJRecolher.setMinimumSize(new Dimension(120, 25));
        txtVrIRPJRecolher.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrIRPJRecolher, gridBagConstraints);

        contatoLabel6.setText("Valor Reten\u00E7\u00F5es (-)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel6, gridBagConstraints);

        txtVrRetencoes.setToolTipText("Valor do Desconto");
        txtVrRetencoes.setMinimumSize(new Dimension(120, 25));
        txtVrRetencoes.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrRetencoes, gridBagConstraints);

        // Saldo credor anterior is read-only here but is added into the amount due during
        // recalculation.
        contatoLabel21.setText("Saldo Credor Anterior (+)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel21, gridBagConstraints);

        txtVrSaldoCredorAnterior.setToolTipText("Valor do Seguro");
        txtVrSaldoCredorAnterior.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoCredorAnterior.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrSaldoCredorAnterior, gridBagConstraints);

        // Saldo credor, column 8, receives the absolute value of a negative amount due; otherwise
        // it shows zero.
        contatoLabel22.setText("Saldo Credor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel22, gridBagConstraints);

        txtVrSaldoCredor.setToolTipText("Valor do Seguro");
        txtVrSaldoCredor.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoCredor.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrSaldoCredor, gridBagConstraints);

        contatoLabel23.setText("Valor Redu\u00E7\u00E3o (-)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel23, gridBagConstraints);

        txtVrDespIndedutivel.setToolTipText("Valor do Seguro");
        txtVrDespIndedutivel.setMinimumSize(new Dimension(120, 25));
        txtVrDespIndedutivel.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrDespIndedutivel, gridBagConstraints);

        contatoLabel24.setText("Valor Outros D\u00E9bitos (-)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel24, gridBagConstraints);

        txtVrReducao.setToolTipText("Valor do Seguro");
        txtVrReducao.setMinimumSize(new Dimension(120, 25));
        txtVrReducao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrReducao, gridBagConstraints);

        // pnlValores spans ten columns in pnlApuracao, so its nine columns of label and field
        // pairs sit inside one row of the outer panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlApuracao.add(pnlValores, gridBagConstraints);

        lblIdentificador3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador3, gridBagConstraints);

        lblIdentificador2.setText("Observa\u00E7\u00E3o:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlApuracao.add(pnlCNAE, gridBagConstraints);

        // The observation editor gets a fixed 600 by 150 scroll area and fills the row
        // horizontally with full weight.
        jScrollPane1.setMinimumSize(new Dimension(600, 150));
        jScrollPane1.setPreferredSize(new Dimension(600, 150));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApuracao.add(jScrollPane1, gridBagConstraints);

        lblIdentificador4.setText("C\u00F3digo Receita DCTF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador4, gridBagConstraints);

        cmbCodigoDCTFIrpjr.setToolTipText("Selecione a Natureza de Opera\u00E7\u00E3o de Devolu\u00E7\u00E3o");
        cmbCodigoDCTFIrpjr.setMinimumSize(new Dimension(550, 20));
        cmbCodigoDCTFIrpjr.setPreferredSize(new Dimension(550, 20));
        // Selection changes go to a handler with an empty body, so choosing a code has no effect
        // until screenToCurrentObject reads the selected item.
        cmbCodigoDCTFIrpjr.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cmbCodigoDCTFIrpjrItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlApuracao.add(cmbCodigoDCTFIrpjr, gridBagConstraints);

        contatoTabbedPane1.addTab("Apura\u00E7\u00E3o", pnlApuracao);

        // The title tab has the checkbox panel in row 0 and the title editor's scroll pane in row
        // 1, which takes the extra vertical space.
        pnlGerarTitulo.setBorder(BorderFactory.createTitledBorder(""));

        chcGerarTitulo.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setText("Gerar Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTitulo.add(chcGerarTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTituloApuracao.add(pnlGerarTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlTituloApuracao.add(pnlTitulo, gridBagConstraints);

        contatoTabbedPane1.addTab("T\u00EDtulo a Pagar", pnlTituloApuracao);

        // The tab pane sits in row 1 under the toolbar with both weights set, so it takes all
        // remaining space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void cmbCodigoDCTFIrpjrItemStateChanged(ItemEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object. The DCTF list is rebuilt first so that
        // selectCodigoDCTF, called at the end, selects into the current model.
        ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
        if (vo != null) {
            preencherCodigoDCTF();
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrBruto.setDouble(vo.getValorBruto());
            txtVrDevolucoes.setDouble(vo.getValorDevolucao());
            txtVrOutrosCreditos.setDouble(vo.getValorOutrosCreditos());
            txtVrOutrosDebitos.setDouble(vo.getValorOutrosDebitos());
            txtVrTotalCalculado.setDouble(vo.getValorTotal());
            // The record's IRPJ presumption percentage and IRPJ rate go into txtPercPresuncaoCSLL
            // and txtAliquotaCSLL, which sit under the IRPJ labels.
            txtPercPresuncaoCSLL.setDouble(vo.getPercPresuncaoIRPJ());
            txtBaseCalculo.setDouble(vo.getBaseCalculoIRPJ());
            txtAliquotaCSLL.setDouble(vo.getAliquotaIRPJ());
            txtVrAdicional.setDouble(vo.getValorAdicional());
            txtVrIRPJ.setDouble(vo.getValorIRPJ());
            txtVrIRPJRecolher.setDouble(vo.getValorIRPJRecolher());
            txtVrRetencoes.setDouble(vo.getValorRetencoes());
            pnlCNAE.setAndShowCurrentObject(vo.getCnae());
            txtObservacao.setText(vo.getObservacao());
            // getGerarTitulo must be non-null here. The title frame is loaded only when the flag
            // is 1; otherwise this method leaves it as it was.
            if (vo.getGerarTitulo().equals((short) 1)) {
                tituloFrame.setCurrentObject(vo.getTitulo());
                tituloFrame.currentObjectToScreen();
            }
            chcGerarTitulo.setSelectedFlag(vo.getGerarTitulo());
            txtVrSaldoCredor.setDouble(vo.getValorSaldoCredor());
            txtVrSaldoCredorAnterior.setDouble(vo.getValorSaldoCredorAnterior());
            txtVrReducao.setDouble(vo.getValorReducao());
            txtVrDespIndedutivel.setDouble(vo.getValorDespesaIndedutivel());
            selectCodigoDCTF(vo);
        }
    }

    /**
     * Uses the stored code when there is one. Otherwise, for a record with a CNAE and an IRPJ
     * above zero, it selects the IRPJ DCTF code of the fiscal model found for that CNAE. With IRPJ
     * null or 0, or no model, the combo keeps the selection of the freshly built model, which
     * DefaultComboBoxModel sets to its first entry when the list is not empty.
     */
    private void selectCodigoDCTF(ApuracaoIRPJReal vo) {
        if (vo.getCodigoDCTFirpjr() != null) {
            cmbCodigoDCTFIrpjr.setSelectedItem(vo.getCodigoDCTFirpjr());
        } else {
            if (
                (vo.getCnae() != null)
                && (vo.getValorIRPJ() != null)
                && (vo.getValorIRPJ() > 0.0)
            ) {
                ModeloFiscal modFiscal = serviceModeloFiscal.getModeloFiscalByCnae(vo.getCnae());
                if (modFiscal != null) {
                    cmbCodigoDCTFIrpjr.setSelectedItem(modFiscal.getCodigoDCTFIrpj());
                }
            }
        }
    }

    /**
     * Loads the monthly or the quarterly IRPJ codes according to the parent's period type. Any
     * other value leaves the list empty, and the combo gets an empty model. Any exception,
     * including a missing parent frame, is logged and rethrown as ExceptionRuntimeBase with a
     * generic message.
     */
    private void preencherCodigoDCTF() {
        try {
            List aux = new LinkedList();
            if (ToolMethods.isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.MENSAL)) {
                aux = serviceCodigoDCTF.findDCTFIRPJMensal();
            } else if (ToolMethods.isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.TRIMESTRAL)) {
                aux = serviceCodigoDCTF.findDCTFIRPJTrimestral();
            }
            cmbCodigoDCTFIrpjr.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (Exception ex) {
            logger.error(ex);
            throw new ExceptionRuntimeBase("Erro ao pesquisar os Codigos DCTF.");
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object, so nothing that is not mapped here carries over from the
        // previous currentObject. The identifier is copied only when it is positive, so a blank or
        // zero field leaves it unset.
        ApuracaoIRPJReal vo = new ApuracaoIRPJReal();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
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
        // The title frame copies its screen into its own current object only when the box is
        // ticked. The title is then read either way; gerarTitulo sets it to null when the box is
        // cleared.
        if (chcGerarTitulo.isSelected()) {
            tituloFrame.screenToCurrentObject();
        }
        vo.setTitulo((Titulo) tituloFrame.getCurrentObject());
        vo.setGerarTitulo(chcGerarTitulo.isSelectedFlag());
        vo.setValorSaldoCredor(txtVrSaldoCredor.getDouble());
        vo.setValorSaldoCredorAnterior(txtVrSaldoCredorAnterior.getDouble());
        vo.setValorReducao(txtVrReducao.getDouble());
        vo.setValorDespesaIndedutivel(txtVrDespIndedutivel.getDouble());
        // The selected item is cast to CodigoDCTF; an empty model gives null.
        vo.setCodigoDCTFirpjr((CodigoDCTF) cmbCodigoDCTFIrpjr.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoIRPJReal();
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
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Refreshes the title whenever the checkbox or its panel gains focus, ticked or not. Because
     * atualizaTitulo calls screenToCurrentObject, this also replaces currentObject with the record
     * as the fields show it.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (
            e.getSource().equals(pnlGerarTitulo)
            || e.getSource().equals(chcGerarTitulo)
        ) {
            atualizaTitulo();
        }
    }

    /**
     * Only the five editable amounts trigger a recalculation. Losing focus on the computed
     * read-only fields does nothing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (
            e.getSource().equals(txtVrOutrosCreditos)
            || e.getSource().equals(txtVrReducao)
            || e.getSource().equals(txtVrDevolucoes)
            || e.getSource().equals(txtVrDespIndedutivel)
            || e.getSource().equals(txtVrOutrosDebitos)
        ) {
            recalcularApuracao();
        }
    }

    private void recalcularApuracao() {
        // Valor calculado is bruto minus devoluções, and the base is that times the presumption
        // percentage over 100, each rounded to 2 decimals. For example, bruto 100000, devoluções 0
        // and 32 percent give 100000 and a base of 32000.
        Double valorCalculado = ContatoFormatUtil.arrredondarNumero((txtVrBruto.getDouble() - txtVrDevolucoes.getDouble()), 2);
        Double baseCalculo = ContatoFormatUtil.arrredondarNumero((valorCalculado * (txtPercPresuncaoCSLL.getDouble() / 100.0)), 2);


        // adicional de 10% sobre a parcela da base que excede o limite do periodo
        Double vrAdicional = 0.0;

        // This first check always applies the 60000 threshold: a base of 80000 gives 10 percent of
        // 20000, which is 2000. The tipoApuracao branches below replace vrAdicional whenever their
        // own condition holds.
        if (baseCalculo > 60000) {
            Double diferenca = ContatoFormatUtil.arrredondarNumero(baseCalculo - 60000, 2);
            vrAdicional = ContatoFormatUtil.arrredondarNumero(diferenca * 0.10, 2);
        }

        // With tipoApuracao 1 the result is the same as the first check. With 0 the threshold
        // drops to 20000, so a base of 32000 gives 1200 and a base of 80000 gives 6000 instead of
        // 2000. With any other value only the 60000 rule applies, and a null value throws
        // NullPointerException.
        if (
            this.getTipoApuracao().equals((short) 1)
            && (baseCalculo > 60000)
        ) {
            Double diferenca = baseCalculo - 60000;
            vrAdicional = ContatoFormatUtil.arrredondarNumero(diferenca * 0.10, 2);
        } else if (
            this.getTipoApuracao().equals((short) 0)
            && (baseCalculo > 20000)
        ) {
            Double diferenca = baseCalculo - 20000;
            vrAdicional = ContatoFormatUtil.arrredondarNumero(diferenca * 0.10, 2);
        }

        // IRPJ is the base times the rate over 100; 32000 at 15 gives 4800. The amount due is IRPJ
        // plus the additional plus outros créditos, minus outros débitos, retenções, despesa
        // indedutível and redução, plus saldo credor anterior. In the example, 4800 + 1200 = 6000
        // when the other amounts are zero.
        Double vrIRPJ = ContatoFormatUtil.arrredondarNumero((baseCalculo * (txtAliquotaCSLL.getDouble() / 100.0)), 2);
        Double vrIRPJRecolher = ContatoFormatUtil.arrredondarNumero((vrIRPJ + vrAdicional + txtVrOutrosCreditos.getDouble() - txtVrOutrosDebitos.getDouble() - txtVrRetencoes.getDouble() - txtVrDespIndedutivel.getDouble() - txtVrReducao.getDouble() + txtVrSaldoCredorAnterior.getDouble()), 2);

        // Only the computed fields are written back; the inputs stay as the user typed them.
        txtVrTotalCalculado.setDouble(valorCalculado);
        txtBaseCalculo.setDouble(baseCalculo);
        txtVrIRPJ.setDouble(vrIRPJ);
        txtVrAdicional.setDouble(vrAdicional);

        // A negative result is split: the amount due shows 0 and its absolute value goes to saldo
        // credor. In the example, retenções of 7000 give 6000 − 7000 = −1000, so the amount due is
        // 0 and the credit is 1000.
        if (vrIRPJRecolher >= 0) {
            txtVrIRPJRecolher.setDouble(vrIRPJRecolher);
            txtVrSaldoCredor.setDouble(0.0);
        } else {
            txtVrIRPJRecolher.setDouble(0.0);
            txtVrSaldoCredor.setDouble(vrIRPJRecolher * -1);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcGerarTitulo)) {
            gerarTitulo();
        }
    }

    /**
     * Ticking the box sets ACCESS to 1 and component state 0 on the title pane, then clears and
     * restarts the title editor with newAction. It then rebuilds currentObject from the screen so
     * the current amount due can be passed to the new title.
     */
    private void gerarTitulo() {
        try {
            if (chcGerarTitulo.isSelected()) {
                pnlTitulo.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulo, 0, false);
                tituloFrame.clearScreen();
                tituloFrame.afterShow();
                tituloFrame.newAction();
                this.screenToCurrentObject();
                ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
                // The valorTitulo and observacao keys are what carregaTituloApuracaoCSLL receives.
                // atualizaTitulo builds the same pair, so changing one means changing both.
                HashMap h = new HashMap();
                Double valor = vo.getValorIRPJRecolher();
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de IRPJ");
                tituloFrame.bloqueiaPnlTitulos();
                tituloFrame.carregaTituloApuracaoCSLL(h);
            } else {
                // Clearing the box sets ACCESS to 0 and component state 4, then nulls the title
                // frame's current object. screenToCurrentObject afterwards reads that null as the
                // record's title.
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
     * Clearing the panel also empties the embedded title editor.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.tituloFrame.clearScreen();
    }

    /**
     * Reloads the title with the amount due (valorIRPJRecolher), as gerarTitulo does. This is the
     * same value isValidBeforeSave compares with the title. It also replaces currentObject with one
     * rebuilt from the screen.
     */
    public void atualizaTitulo() {
        try {
            // Unlike gerarTitulo, this neither clears the title nor calls newAction before passing
            // the value and observation map. The title being edited is updated in place.
            tituloFrame.afterShow();
            this.screenToCurrentObject();
            ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
            HashMap h = new HashMap();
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
     * Reapplies the title pane's ACCESS property and component state from the checkbox without
     * reloading the title. A record opened for editing with a generated title therefore gets the
     * same pane state as right after ticking.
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
     * The base edit setup runs first, and the title pane state is then set from the checkbox.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaTitulos();
    }

    /**
     * With a title requested, the title's own validation must pass. Its value must also equal
     * valorIRPJRecolher exactly, using Double.equals, so values that differ by any rounding are
     * rejected. The check dereferences the object's title and amount due, so both must be set when the box
     * is ticked.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
        if (
            chcGerarTitulo.isSelected()
            && !tituloFrame.isValidBeforeSave()
        ) {
            return false;
        }
        if (
            chcGerarTitulo.isSelected()
            && !vo.getValorIRPJRecolher().equals(vo.getTitulo().getValor())
        ) {
            DialogsHelper.showError("Valor Total a Pagar de IRPJ diverge do Valor do Título");
            return false;
        }
        return true;
    }

    /**
     * initFields uses this getter to bind the toolbar to this panel.
     */
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }


    /**
     * Read by recalcularApuracao to pick the additional's threshold.
     */
    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }
    
    public Short getTipoApuracaoReal() {
        return tipoApuracaoReal;
    }

    public void setTipoApuracaoReal(Short tipoApuracaoReal) {
        this.tipoApuracaoReal = tipoApuracaoReal;
    }
}
