/*
 * Swing screen for computing, saving, deleting and printing a representative's commission
 * settlement over a date range. The user fills the period, representative and title options, and
 * the Gerar Apuracao button sends them to the commission service; the calculated settlement fills
 * the value fields and four tables of payment write-offs, due titles, issued titles and manual
 * entries. screenToCurrentObject later rebuilds the entity from those widgets plus the titles held
 * in the titulo, tituloIrrf and tituloIndenizatorio fields. confirmAction then saves it, creating
 * a debit entry first when the net value is negative.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.BaixaTituloApurComissaoRepresColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.BaixaTituloApurComissaoRepresTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.LancamentoComissaoRepresentanteColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.LancamentoComissaoRepresentanteTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoFaturamentoTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoVencimentoTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisReciboFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisRepFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.RelatorioIndividualApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Classe de interface que controla as funcionalidades dos campos e relacionamentos de Apuração da comissão do Representante.
 *
 */
public class ApuracaoComissaoRepresentanteFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, OptionMenuClass, LinkedClass, EntityChangedListener {

    /**
     * Logs failures of the commission calculation, the title regeneration and the date validation
     * service call.
     */
    private static final TLogger logger = TLogger.get(ApuracaoComissaoRepresentanteFrame.class);
    /**
     * Title generated by the last calculation or loaded record. It has no editable widget of its
     * own, so it is kept here and attached to the entity by screenToCurrentObject, which also
     * overwrites its company and due dates from the screen.
     */
    private Titulo titulo;
    /**
     * IRRF title of the loaded or calculated settlement; only its identifier is shown, in
     * txtIdTituloIrrf, and the object itself is written back unchanged on save.
     */
    private Titulo tituloIrrf;
    /**
     * Indemnity title of the loaded or calculated settlement; only its identifier is shown, in
     * txtIdTituloIndenizatorio, and the object itself is written back unchanged on save.
     */
    private Titulo tituloIndenizatorio;
    private ContatoButton btnGerarApuracao;
    private ContatoButton btnRemoverLancamento;
    private ContatoCheckBox chcGerarTitulo;
    private ContatoCheckBox chcTitulosPercComissaoZero;
    private ContatoCheckBox chkConsiderarMovManualEstornoPeriodo;
    private ContatoCheckBox chkGerarTituloAntecipado;
    private ContatoCheckBox chkGerarTituloIrrf;
    private ContatoCheckBox chkMovimentacaoEmpresaLogada;
    private ContatoCheckBox chkTituloIndenizatorio;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdTituloIndenizatorio;
    private ContatoLabel lblIdTituloIrrf;
    private ContatoPanel pnlDadosCadastrais;
    private AutoCompleteSearchEntityFrame pnlLancamentoDebitoGerado;
    private PlanoContaSearchFrame pnlPlanoConta;
    private AutoCompleteSearchEntityFrame pnlRepresentante;
    private ContatoTable tblBaixas;
    private ContatoTable tblTitulosVencimento;
    private ContatoTable tbllancamentosComissao;
    private ContatoTable tbltitulosEmissao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Date for the debit entry that carries a negative net value into the next settlement;
     * isValidBeforeSave demands it whenever the net value is below zero, and
     * getLancamentoDebitoComissao uses it as the entry date.
     */
    private ContatoDateTextField txtDataLancEstorno;
    private ContatoDateTextField txtDataVencimento;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdTituloIndenizatorio;
    private ContatoLongTextField txtIdTituloIrrf;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorTitulo;
    private ContatoDoubleTextField txtVrComissaoFaturamento;
    private ContatoDoubleTextField txtVrComissaoPagamento;
    private ContatoDoubleTextField txtVrComissaoVencimento;
    private ContatoDoubleTextField txtVrCredito;
    private ContatoDoubleTextField txtVrDebito;
    private ContatoDoubleTextField txtVrLiquido;
    private ContatoDoubleTextField txtVrNFCes;
    private ContatoDoubleTextField txtVrNFeEmitidasNFCe;

    /**
     * Construtor padrão.
     */
    public ApuracaoComissaoRepresentanteFrame() {
        // The order matters: initFields configures widgets created by initComponents, and
        // initTable must run after initComponents because it sets the table models used at runtime
        // over the generic ones installed there.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Método construtor da tela.
     */
    private void initComponents() {

        // Every widget is created first and then placed with its own GridBagConstraints. The main
        // panel stacks the period options on row 1, the representative on row 3, the value box on
        // row 4, the generated title box on row 5, the search flags on rows 6 to 8, the button on
        // row 9 and the tabs on row 10.
        btnGerarApuracao = new ContatoButton();
        pnlRepresentante = new AutoCompleteSearchEntityFrame();
        pnlDadosCadastrais = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBaixas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTitulosVencimento = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tbltitulosEmissao = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tbllancamentosComissao = new ContatoTable();
        btnRemoverLancamento = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        pnlLancamentoDebitoGerado = new AutoCompleteSearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtVrComissaoFaturamento = new ContatoDoubleTextField();
        txtVrComissaoPagamento = new ContatoDoubleTextField();
        txtVrComissaoVencimento = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVrCredito = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVrDebito = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtVrLiquido = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtVrNFCes = new ContatoDoubleTextField();
        txtVrNFeEmitidasNFCe = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        chcTitulosPercComissaoZero = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtIdentificadorTitulo = new ContatoLongTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        contatoLabel17 = new ContatoLabel();
        txtIdTituloIrrf = new ContatoLongTextField();
        lblIdTituloIrrf = new ContatoLabel();
        txtIdTituloIndenizatorio = new ContatoLongTextField();
        lblIdTituloIndenizatorio = new ContatoLabel();
        chkMovimentacaoEmpresaLogada = new ContatoCheckBox();
        chkConsiderarMovManualEstornoPeriodo = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcGerarTitulo = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDataLancEstorno = new ContatoDateTextField();
        chkGerarTituloIrrf = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        chkGerarTituloAntecipado = new ContatoCheckBox();
        pnlPlanoConta = new PlanoContaSearchFrame();
        chkTituloIndenizatorio = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // getResource returns null when the image is missing from the classpath, and ImageIcon
        // then fails, so this resource path must stay valid for the screen to be built.
        btnGerarApuracao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnGerarApuracao.setText("Gerar Apuracao");
        btnGerarApuracao.setMinimumSize(new Dimension(150, 20));
        btnGerarApuracao.setPreferredSize(new Dimension(150, 20));
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(btnGerarApuracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlDadosCadastrais.setMinimumSize(new Dimension(600, 43));
        pnlDadosCadastrais.setPreferredSize(new Dimension(600, 43));
        gridBagConstraints = new GridBagConstraints();
        // Fill and weight let the company field take the remaining width of the header row, while
        // the registration date in column 6 is pushed right by its 150 pixel left inset.
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCadastrais.add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlDadosCadastrais.add(txtDataCadastro, gridBagConstraints);

        // No gridx or gridy is set here, so the header panel is placed by GridBagConstraints'
        // default relative position.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(pnlDadosCadastrais, gridBagConstraints);

        // initTable later sets the table model and column model used at runtime, here and for the
        // three tables below, so these generic four by four models are only what exists between
        // the two calls.
        tblBaixas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblBaixas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // Tabs appear in the order payment write-offs, due titles, issued titles, manual entries
        // and generated debit entry.
        contatoTabbedPane1.addTab("Baixas de Títulos", contatoPanel3);

        tblTitulosVencimento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblTitulosVencimento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos no vencimento", contatoPanel4);

        tbltitulosEmissao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tbltitulosEmissao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos na Emissão", contatoPanel5);

        tbllancamentosComissao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tbllancamentosComissao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        // The Remove button deletes the selected manual entries; actionPerformed routes it to
        // removerLancamentoComissao, which recomputes the totals and regenerates the title.
        btnRemoverLancamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamento.setText("Remover");
        btnRemoverLancamento.setMinimumSize(new Dimension(131, 20));
        btnRemoverLancamento.setPreferredSize(new Dimension(131, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        contatoPanel7.add(btnRemoverLancamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Manuais", contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // This panel is made read only in initFields and only displays the debit entry linked to
        // the settlement.
        contatoPanel8.add(pnlLancamentoDebitoGerado, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamento Débito Gerado", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Weights of 1.0 on both axes let the tab pane take the space left over when the screen
        // grows.
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Box of commission totals per basis (invoicing, payment, due date), NFC-e values,
        // credits, debits and net value. Every field in it is set read only in initFields and is
        // filled from the entity or from recalculation.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Valores da Comissao"));
        contatoPanel1.setMinimumSize(new Dimension(600, 90));
        contatoPanel1.setPreferredSize(new Dimension(600, 90));
        contatoLabel6.setText("Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtVrComissaoFaturamento.setMinimumSize(new Dimension(100, 25));
        txtVrComissaoFaturamento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoFaturamento, gridBagConstraints);

        txtVrComissaoPagamento.setMinimumSize(new Dimension(100, 25));
        txtVrComissaoPagamento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoPagamento, gridBagConstraints);

        txtVrComissaoVencimento.setMinimumSize(new Dimension(100, 25));
        txtVrComissaoVencimento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoVencimento, gridBagConstraints);

        contatoLabel12.setText("Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        txtVrCredito.setMinimumSize(new Dimension(100, 25));
        txtVrCredito.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrCredito, gridBagConstraints);

        contatoLabel13.setText("Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        txtVrDebito.setMinimumSize(new Dimension(100, 25));
        txtVrDebito.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrDebito, gridBagConstraints);

        contatoLabel14.setText("Vr. Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        txtVrLiquido.setMinimumSize(new Dimension(100, 25));
        txtVrLiquido.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This last cell carries both weights, so it absorbs extra space and keeps the other value
        // fields packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrLiquido, gridBagConstraints);

        // The field in column 6 under this label shows vrComissaoVendaNFCeNFe, while txtVrNFCes in
        // column 5, under the next label, shows vrComissaoVendaNFCe.
        contatoLabel15.setText("<html>NFe's emitidas no<br> Orbis Caixa NFCe</html>");
        contatoLabel15.setMinimumSize(new Dimension(100, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);

        txtVrNFCes.setMinimumSize(new Dimension(100, 25));
        txtVrNFCes.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrNFCes, gridBagConstraints);

        txtVrNFeEmitidasNFCe.setMinimumSize(new Dimension(100, 25));
        txtVrNFeEmitidasNFCe.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrNFeEmitidasNFCe, gridBagConstraints);

        contatoLabel16.setText("<html>NFCe's emitidas no<br> Orbis Caixa NFCe</html>");
        contatoLabel16.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        // Sent to the calculation as titulosPercComissaoZero and stored on the entity as
        // titulosPercComissaoZerados.
        chcTitulosPercComissaoZero.setText("Pesquisar Títulos com Percentual de Comissão igual a zero");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        add(chcTitulosPercComissaoZero, gridBagConstraints);

        // Generated title box: its identifier, emission, due and competence dates, plus the IRRF
        // and indemnity title identifiers whose visibility follows their checkboxes.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Título Gerado"));
        contatoPanel2.setMinimumSize(new Dimension(470, 70));
        contatoPanel2.setPreferredSize(new Dimension(470, 70));
        contatoLabel9.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdentificadorTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataCompetencia, gridBagConstraints);

        contatoLabel17.setText("Data Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdTituloIrrf, gridBagConstraints);

        lblIdTituloIrrf.setText("Id. Título IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblIdTituloIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdTituloIndenizatorio, gridBagConstraints);

        lblIdTituloIndenizatorio.setText("Titulo Indenizatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblIdTituloIndenizatorio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Sent to the calculation as filtrarEmpresa, together with the logged company under
        // empresa.
        chkMovimentacaoEmpresaLogada.setText("Movimentações da Empresa logada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chkMovimentacaoEmpresaLogada, gridBagConstraints);

        // Sent to the calculation as considerarMovManualEstornoPeriodo; bloquearCampos locks it
        // together with the period dates.
        chkConsiderarMovManualEstornoPeriodo.setText("Considerar movimentos manuais de estorno apenas no período informado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chkConsiderarMovManualEstornoPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel2, gridBagConstraints);

        // This label heads txtDataLancEstorno, the debit entry date placed below it in column 3.
        contatoLabel3.setText("Data Lanc. Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel3, gridBagConstraints);

        // Checked by default. While checked, calcularComissao requires due, emission and
        // competence dates and isValidBeforeSave requires the due date; unchecking it clears the
        // advance title option in actionPerformed.
        chcGerarTitulo.setText("Gerar Título para o representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel9.add(chcGerarTitulo, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel9.add(txtDataLancEstorno, gridBagConstraints);

        chkGerarTituloIrrf.setText("Gerar Título IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel9.add(chkGerarTituloIrrf, gridBagConstraints);

        // contatoLabel5 has no text; its weights absorb spare space so the other cells of the
        // period panel stay at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(contatoLabel5, gridBagConstraints);

        // When checked, isValidBeforeSave requires an account in pnlPlanoConta, and
        // screenToCurrentObject marks the title as advance and charges it to that account.
        chkGerarTituloAntecipado.setText("Gerar Título Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel9.add(chkGerarTituloAntecipado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(pnlPlanoConta, gridBagConstraints);

        chkTituloIndenizatorio.setText("Gerar Titulo Indenizatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel9.add(chkTituloIndenizatorio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel9, gridBagConstraints);
    }

    /**
     * Método executado ao clicar no botão "Novo".
     *
     * @exception ExceptionService Exceção de serviço.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Prepares a new settlement: title generation on, period and representative unlocked, and
        // emission and competence dates set to today.
        chcGerarTitulo.setSelected(true);
        bloquearCampos(true);
        // The IRRF identifier visibility follows whatever state the checkbox has, and the checkbox
        // then stays disabled until objectFindChanged sees a representative with an IRRF
        // percentage above zero.
        gerenciarExibicaoIdTituloIrrf(chkGerarTituloIrrf.isSelected());
        chkGerarTituloIrrf.setEnabled(false);

        txtDataEmissao.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
    }

    /**
     * Valida os dados obrigatórios da apuração antes de salvar.
     *
     * @return Retorna true para válido ou false para inválido.
     */
    @SuppressWarnings("static-access")
    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, which shows a message,
        // focuses the related field and returns false; only when all pass is the base validation
        // consulted.
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;

        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Campo representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }

        // The due date is read from the screen rather than from the entity, because
        // screenToCurrentObject copies it into the title only when a title exists.
        if ((chcGerarTitulo.isSelected()) && (txtDataVencimento.getCurrentDate() == null)) {
            DialogsHelper.showError("É necessário informar uma Data de Vencimento para o Titulo que foi gerado.");
            txtDataVencimento.requestFocus();
            return false;
        }

        // A title without a chart of accounts means the representative had none when the
        // calculation ran, so the user must fix the representative and calculate again; saving
        // would not correct it.
        if ((vo.getTituloGerado() != null) && (vo.getTituloGerado().getPlanoConta() == null)) {
            DialogsHelper.showError("Informe o Plano de Contas para o Representante e gere a apuração novamente!");
            pnlRepresentante.requestFocus();
            return false;
        }

        // A negative net value, for example -50.00, is turned into a debit entry of 50.00 in
        // confirmAction, and that entry needs this date.
        if ((vo.getValorLiquido() < 0) && (txtDataLancEstorno.getCurrentDate() == null)) {
            DialogsHelper.showError("Informe a data de lançamento de estorno para ser gerado o lançamento de débito para a próxima apuração!");
            txtDataLancEstorno.requestFocus();
            return false;
        }

        // The advance option needs an account because screenToCurrentObject assigns it to the
        // generated title.
        if ((chkGerarTituloAntecipado.isSelected()) && (isEquals(pnlPlanoConta.getCurrentObject(), null))) {
            DialogsHelper.showError("Informe o Plano Conta");
            pnlPlanoConta.requestFocus();
            return false;
        }

        return super.isValidBeforeSave();
    }

    /**
     * Não utilizado.
     *
     * @param e Evento de foco no campo.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Valida as datas do período ao perder o foco.
     *
     * @param e Evento de foco no campo.
     */
    @Override
    public void focusLost(FocusEvent e) {

        // Only focus loss on the inner text field of the initial or final date triggers the
        // checks: first that the final date is not after today, then that the range is not
        // inverted.
        if (e.getSource().equals(txtDataFinal.getComponentDateTextField()) || e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            validarData((ContatoDateTextField) e.getSource());
            validarIntervaloDatas((ContatoDateTextField) e.getSource());
        }
    }

    /**
     * Método que executa as ações dos botões.
     *
     * @param e Evento executado quando clica em um botão.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; the title checkbox is acted on only when it has just been
        // unchecked, and checking it does nothing here.
        if (e.getSource().equals(btnGerarApuracao)) {
            calcularComissao();
        } else if (e.getSource().equals(btnRemoverLancamento)) {
            removerLancamentoComissao();
        } else if (e.getSource().equals(chkGerarTituloIrrf)) {
            gerenciarExibicaoIdTituloIrrf(chkGerarTituloIrrf.isSelected());
        } else if (e.getSource().equals(chkTituloIndenizatorio)) {
            gerenciarExibicaoIdTituloIndenizatorio(chkTituloIndenizatorio.isSelected());
        } else if ((e.getSource().equals(chcGerarTitulo)) && (!chcGerarTitulo.isSelected())) {
            // Dropping the advance option and its account keeps screenToCurrentObject from
            // flagging a title as advance once title generation is off.
            chkGerarTituloAntecipado.setSelected(false);
            pnlPlanoConta.clear();
        }
    }

    /**
     * Método executado ao clicar no botão "Editar".
     *
     * @exception ExceptionService Exceção de serviço.
     */
    @Override
    public void editAction() throws ExceptionService {
        // Every edit attempt is refused with this exception, so a saved settlement cannot be
        // changed through this screen.
        throw new ExceptionService("Não é possível editar uma Apuração de Comissão.");
    }

    /**
     * Método executado ao limpar a tela.
     */
    @Override
    public void clearScreen() {
        // The three titles live outside the widgets, so they must be reset here or the next
        // settlement would inherit them in screenToCurrentObject.
        super.clearScreen();
        titulo = null;
        tituloIrrf = null;
        tituloIndenizatorio = null;
    }

    /**
     * Método executa os relatórios do sistema.
     */
    @Override
    public void print() {
        // Opens the shared report window with three panels keyed by their tab titles, at 750 by
        // 600.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualApuracaoComissaoRepresentanteFrame());
        relatorio.putPanel("Listagem", new ListagemApuracaoComisRepFrame());
        relatorio.putPanel("Listagem Apuração Recibo de Comissão", new ListagemApuracaoComisReciboFrame());
        relatorio.setSize(750, 600);
        relatorio.setVisible(true);
    }

    /**
     * Método executado ao clicar no botão confirmar.
     *
     * @exception ExceptionService Exceção de serviço.
     */
    @SuppressWarnings("static-access")
    @Override
    public void confirmAction() throws ExceptionService {
        // A net value of zero or more goes through the standard save; a negative one needs the
        // debit entry built first and a dedicated service call, and the returned entity replaces
        // currentObject.
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;

        if (vo.getValorLiquido() >= 0) {
            super.confirmAction();

        } else {
            CoreRequestContext r = new CoreRequestContext();
            // Attaches a new debit entry for the absolute net value to vo before it is sent, so
            // the service receives both together.
            getLancamentoDebitoComissao(vo);
            r.setAttribute("apuracaoComissaoRepresentante", vo);
            // Salva a Apuração de Comissão e gera o Lançamento de Débito.
            currentObject = ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "salvarApuracaoEGerarLancDebito");
        }
    }

    /**
     * Método que repassa os dados para a tela.
     */
    @Override
    public void currentObjectToScreen() {
        // Delegates to the private overload, which is also used to show calculation and
        // recalculation results without touching currentObject.
        currentObjectToScreen((ApuracaoComissaoRepresentante) currentObject);
    }

    /**
     * Método que repassa os dados para a tela.
     *
     * @param vo Objeto da classe ApuracaoComissaoRepresentante.
     */
    private void currentObjectToScreen(ApuracaoComissaoRepresentante vo) {
        // Null is ignored and leaves the screen as it is. Otherwise each widget is filled from vo
        // and titulo is replaced, so later saves reuse the title that was shown.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            txtVrComissaoFaturamento.setDouble(vo.getVrComissaoFaturamento());
            txtVrComissaoPagamento.setDouble(vo.getVrComissaoPagamento());
            txtVrComissaoVencimento.setDouble(vo.getVrComissaoVencimento());

            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            // Title generation is checked exactly when the entity has a title;
            // gerenciarExibicaoTituloAntecipado may check it again at the end.
            chcGerarTitulo.setSelected(vo.getTituloGerado() != null);
            titulo = vo.getTituloGerado();
            tituloToScreen();

            // Each table receives the matching entity collection: write-offs, invoiced titles, due
            // titles and manual entries.
            tblBaixas.addRows(vo.getBaixasPagamento(), false);
            tbltitulosEmissao.addRows(vo.getTitulosFaturamento(), false);
            tblTitulosVencimento.addRows(vo.getTitulosVencimento(), false);
            tbllancamentosComissao.addRows(vo.getLancamentosComissaoRepresentante(), false);

            txtVrDebito.setDouble(vo.getValorDebito());
            txtVrCredito.setDouble(vo.getValorCredito());
            txtVrLiquido.setDouble(vo.getValorLiquido());

            // Repeats the due date from the title and keeps title generation checked, matching
            // what tituloToScreen already set.
            if (titulo != null) {
                txtDataVencimento.setCurrentDate(titulo.getDataVencimento());
                chcGerarTitulo.setSelected(true);
            }

            chkGerarTituloAntecipado.setSelectedFlag(vo.getGerarTituloAntecipado());
            pnlPlanoConta.setCurrentObject(vo.getPlanoContaTituloAntecipado());
            pnlPlanoConta.currentObjectToScreen();

            txtDataLancEstorno.setCurrentDate(vo.getDataLancamentoDebito());
            chcTitulosPercComissaoZero.setSelectedFlag(vo.getTitulosPercComissaoZerados());
            pnlLancamentoDebitoGerado.setAndShowCurrentObject(vo.getLancamentoDebito());

            txtVrNFCes.setDouble(vo.getVrComissaoVendaNFCe());
            txtVrNFeEmitidasNFCe.setDouble(vo.getVrComissaoVendaNFCeNFe());
            chkTituloIndenizatorio.setSelectedFlag(vo.getGerarTituloIndenizatorio());

            // The IRRF and indemnity titles are kept in fields because only their identifiers are
            // shown; screenToCurrentObject writes the same objects back.
            chkGerarTituloIrrf.setSelectedFlag(vo.getGerarTituloIrrf());
            tituloIrrf = vo.getTituloIrrf();
            tituloIndenizatorio = vo.getTituloIndenizatorio();

            // Identifiers are written only for titles that exist.
            if (vo.getTituloIrrf() != null) {
                txtIdTituloIrrf.setLong(vo.getTituloIrrf().getIdentificador());
            }
            if (vo.getTituloIndenizatorio() != null) {
                txtIdTituloIndenizatorio.setLong(vo.getTituloIndenizatorio().getIdentificador());
            }
            // Visibility of both identifier fields follows the flags just loaded from the entity.
            gerenciarExibicaoIdTituloIrrf(chkGerarTituloIrrf.isSelected());
            gerenciarExibicaoIdTituloIndenizatorio(chkTituloIndenizatorio.isSelected());
            chkConsiderarMovManualEstornoPeriodo.setSelectedFlag(vo.getConsMovManualEstornoPeriodo());
            //caso o titulo tenha sido gerado como antecipado, mantém as opções de título antecipado marcadas.
            gerenciarExibicaoTituloAntecipado(vo);
        }
    }

    /**
     * Método que pega os dados da tela.
     */
    @Override
    public void screenToCurrentObject() {
        // Always builds a fresh entity from the widgets and the three stored titles and makes it
        // currentObject; reCalcularValores relies on this to start from the screen state.
        ApuracaoComissaoRepresentante vo = new ApuracaoComissaoRepresentante();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setGerarTituloAntecipado(chkGerarTituloAntecipado.isSelectedFlag());
        vo.setPlanoContaTituloAntecipado((PlanoConta) pnlPlanoConta.getCurrentObject());

        // Commission percentages are copied from the selected representative at this moment, not
        // from the calculation result; with no representative they stay unset.
        if (pnlRepresentante.getCurrentObject() != null) {
            vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
            vo.setComissaoFaturamento(vo.getRepresentante().getComissaoFaturamento());
            vo.setComissaoPagamento(vo.getRepresentante().getComissaoPagamento());
            vo.setComissaoVencimento(vo.getRepresentante().getComissaoVencimento());
        }

        vo.setTituloGerado(titulo);

        // The stored title is changed in place: it takes the entity's company and the due date
        // typed on screen, its base due date is set equal to that date, and its management entry
        // is refreshed through updateLancGerencial.
        if (titulo != null) {
            titulo.setEmpresa(vo.getEmpresa());
            titulo.setDataVencimento(txtDataVencimento.getCurrentDate());
            titulo.setDataVencimentoBase(titulo.getDataVencimento());

            // An advance title is flagged with 1 and charged to the advance account chosen in
            // pnlPlanoConta.
            if (chkGerarTituloAntecipado.isSelected()) {
                titulo.setAntecipado((short) 1);
                titulo.setPlanoConta(vo.getPlanoContaTituloAntecipado());
            }
            CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(titulo);
        }

        vo.setVrComissaoFaturamento(txtVrComissaoFaturamento.getDouble());
        vo.setVrComissaoPagamento(txtVrComissaoPagamento.getDouble());
        vo.setVrComissaoVencimento(txtVrComissaoVencimento.getDouble());

        // Each helper gives every row of its table a back reference to this new entity before the
        // list is attached, so the rows point to the entity that will be saved.
        vo.setTitulosFaturamento(getTitulosFaturamento(vo));
        vo.setBaixasPagamento(getBaixasPagamento(vo));
        vo.setTitulosVencimento(getTitulosVencimento(vo));

        // Manual entries get the same back reference to the new entity before their list is
        // attached.
        for (Object o : tbllancamentosComissao.getObjects()) {
            LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;
            l.setApuracaoComissaoRepresentante(vo);
        }
        vo.setLancamentosComissaoRepresentante(tbllancamentosComissao.getObjects());

        // Credit, debit and net are taken from the read only fields, which hold the last
        // calculated or recalculated totals.
        vo.setValorCredito(txtVrCredito.getDouble());
        vo.setValorDebito(txtVrDebito.getDouble());
        vo.setValorLiquido(txtVrLiquido.getDouble());

        vo.setDataLancamentoDebito(txtDataLancEstorno.getCurrentDate());
        vo.setTitulosPercComissaoZerados(chcTitulosPercComissaoZero.isSelectedFlag());
        // The debit entry comes from the read only panel; confirmAction replaces it when the net
        // value is negative.
        vo.setLancamentoDebito((LancamentoComissaoRepresentante) pnlLancamentoDebitoGerado.getCurrentObject());

        vo.setVrComissaoVendaNFCe(txtVrNFCes.getDouble());
        vo.setVrComissaoVendaNFCeNFe(txtVrNFeEmitidasNFCe.getDouble());

        vo.setGerarTituloIrrf(chkGerarTituloIrrf.isSelectedFlag());
        vo.setTituloIrrf(tituloIrrf);

        vo.setGerarTituloIndenizatorio(chkTituloIndenizatorio.isSelectedFlag());
        vo.setTituloIndenizatorio(tituloIndenizatorio);
        vo.setConsMovManualEstornoPeriodo(chkConsiderarMovManualEstornoPeriodo.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Método que pega o DAO.
     *
     * @return Retorna o DAO
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep();
    }

    /**
     * Define o campo que recebe o foco inicial.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Método que exibe o título gerado.
     */
    private void tituloToScreen() {
        // With no title, clearTitulo empties the identifier and the emission and due dates, so
        // calcularComissao will again demand an emission date while title generation is checked.
        if (titulo != null) {
            txtIdentificadorTitulo.setLong(titulo.getIdentificador());
            txtDataEmissao.setCurrentDate(titulo.getDataEmissao());
            txtDataVencimento.setCurrentDate(titulo.getDataVencimento());
        } else {
            clearTitulo();
        }
    }

    /**
     * Limpa os dados do título gerado.
     */
    private void clearTitulo() {
        // Also drops the stored title reference, so a later screenToCurrentObject attaches no
        // title; the competence date is left untouched.
        titulo = null;
        txtDataEmissao.clear();
        txtDataVencimento.clear();
        txtIdentificadorTitulo.clear();
    }

    /**
     * Método para validar datas da tela
     *
     * @param dat Campo de data a ser limpo quando inválido.
     */
    private void validarData(ContatoDateTextField dat) {
        // Only the final date is compared with today, whichever field lost focus, and the field
        // passed in is the one cleared.
        if ((txtDataFinal.getCurrentDate() != null) && (txtDataFinal.getCurrentDate().after(DateUtil.getCurrentDate()))) {
            DialogsHelper.showError("Data Final deve ser menor que a Data Atual.");
            dat.clear();
        }
    }

    /**
     * Método para validar intervalo de datas.
     *
     * @param dat Campo de data a ser limpo quando inválido.
     */
    private void validarIntervaloDatas(ContatoDateTextField dat) {
        // Runs only when both dates are filled. before is strict, so equal dates pass; an initial
        // day 10 with a final day 5 fails, and the field that lost focus is cleared and refocused.
        if ((txtDataFinal.getCurrentDate() != null) && (txtDataInicial.getCurrentDate() != null)) {
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que a data final.");
                dat.clear();
                dat.requestFocus();
            }
        }
    }

    /**
     * Método para calcular a comissão.
     */
    private void calcularComissao() {
        // isAllowAction gates the calculation; then the period, the representative and, with title
        // generation checked, the due, emission and competence dates are required before any
        // service call is made.
        if (!isAllowAction()) {
            return;
        }
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data inicial é obrigatória");
            txtDataInicial.requestFocus();
            return;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data final é obrigatória");
            txtDataFinal.requestFocus();
            return;
        }

        if (pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório");
            pnlRepresentante.requestFocus();
            return;
        }

        if ((chcGerarTitulo.isSelected()) && (txtDataVencimento.getCurrentDate() == null)) {
            DialogsHelper.showError("Data de Vencimento é obrigatório");
            txtDataVencimento.requestFocus();
            return;
        }

        if ((chcGerarTitulo.isSelected()) && (txtDataEmissao.getCurrentDate() == null)) {
            DialogsHelper.showError("Data de Emissão é obrigatório");
            txtDataEmissao.requestFocus();
            return;
        }

        if ((chcGerarTitulo.isSelected()) && (txtDataCompetencia.getCurrentDate() == null)) {
            DialogsHelper.showError("Data de Competencia é obrigatório");
            txtDataCompetencia.requestFocus();
            return;
        }

        // The calculation runs as a MentorRunnable registered with MainFrame under the label
        // Apurando comissão; it reads the widgets when run executes, not when the object is
        // created.
        MentorRunnable mentorRunnable = new MentorRunnable(getClass().getCanonicalName(), "Apurando comissão") {
            @Override
            public void run() {

                try {

                    // Attribute names are the keys read by the calcularComissaoRepresentante
                    // service operation; the same financial options object is sent under both
                    // opcoes and opcoesFinanceiras.
                    CoreRequestContext r = new CoreRequestContext();

                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("dataVenc", txtDataVencimento.getCurrentDate());
                    r.setAttribute("representante", pnlRepresentante.getCurrentObject());
                    r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
                    r.setAttribute("titulosPercComissaoZero", chcTitulosPercComissaoZero.isSelectedFlag());
                    r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
                    r.setAttribute("filtrarEmpresa", chkMovimentacaoEmpresaLogada.isSelectedFlag());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
                    r.setAttribute("gerarTituloIrrf", chkGerarTituloIrrf.isSelectedFlag());
                    r.setAttribute("gerarTituloIndenizatorio", chkTituloIndenizatorio.isSelectedFlag());
                    r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                    r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    r.setAttribute("considerarMovManualEstornoPeriodo", chkConsiderarMovManualEstornoPeriodo.isSelectedFlag());
                    r.setAttribute("gerarTituloAntecipado", chkGerarTituloAntecipado.isSelectedFlag());
                    r.setAttribute("planoContaTituloAntecipado", pnlPlanoConta.getCurrentObject());
                    r.setAttribute("dataEmissao", txtDataEmissao.getCurrentDate());
                    r.setAttribute("dataCompetencia", txtDataCompetencia.getCurrentDate());

                    // The calculated settlement is only shown on screen; currentObject is rebuilt
                    // from the screen later by screenToCurrentObject. Locking the period and
                    // representative afterwards keeps them matching the data that was calculated.
                    ApuracaoComissaoRepresentante apuracaoCalculada = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "calcularComissaoRepresentante");
                    currentObjectToScreen(apuracaoCalculada);
                    bloquearCampos(false);
                    DialogsHelper.showInfo("Comissão do representante apurada com sucesso.");
                } catch (ExceptionService ex) {
                    // On failure the three commission totals and the title are cleared so no
                    // partial title remains; the other value fields and the tables keep their
                    // contents.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular o valor da comissão. " + ex.getMessage());
                    txtVrComissaoFaturamento.clear();
                    txtVrComissaoPagamento.clear();
                    txtVrComissaoVencimento.clear();
                    clearTitulo();
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mentorRunnable);
    }

    /**
     * Habilita ou bloqueia os campos de período e o representante.
     *
     * @param b true para habilitar, false para bloquear.
     */
    private void bloquearCampos(boolean b) {
        // The period fields and the manual reversal flag follow b directly, while the
        // representative panel gets state 1 when enabled and 0 when locked, applied by
        // manageStateComponents.
        txtDataInicial.setEnabled(b);
        txtDataFinal.setEnabled(b);
        chkConsiderarMovManualEstornoPeriodo.setEnabled(b);
        if (!b) {
            pnlRepresentante.setCurrentState(0);
        } else {
            pnlRepresentante.setCurrentState(1);
        }

        pnlRepresentante.manageStateComponents();

    }

    /**
     * Verifica se a data informada e válida de acordo com as datas de apurações anteriores já efetuadas.
     *
     * @return Resultado da validação do serviço, ou true quando não validado.
     */
    private Boolean validarApuracoesAnteriores() {

        if ((txtDataInicial.getCurrentDate() != null) && (pnlRepresentante.getCurrentObject() != null)
                && (txtDataFinal.getCurrentDate() != null)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("rep", pnlRepresentante.getCurrentObject());
                r.setAttribute("dataIn", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFim", txtDataFinal.getCurrentDate());
                return ((Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "validarDataApuracaoComissao"));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao validar a data informada.");
                txtDataInicial.clear();
                txtDataFinal.clear();
            }
        }
        return true;
    }

    /**
     * Método que inicializa os campos desta tela.
     */
    private void initFields() {
        // Value, identifier and total fields are read only because they are filled only from the
        // service or from recalculation.
        txtVrNFCes.setReadOnly();
        txtVrNFeEmitidasNFCe.setReadOnly();
        txtVrComissaoFaturamento.setReadOnly();
        txtVrComissaoPagamento.setReadOnly();
        txtVrComissaoVencimento.setReadOnly();
        txtIdentificadorTitulo.setReadOnly();
        // Focus listeners feed the date checks in focusLost; action listeners route the buttons
        // and checkboxes to actionPerformed.
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
        btnGerarApuracao.addActionListener(this);
        btnRemoverLancamento.addActionListener(this);
        chcGerarTitulo.setSelected(true);
        // The representative search offers only records whose ativo field equals the SIM value,
        // searching on pessoa.nome.
        pnlRepresentante.buildRestrictions(CoreDAOFactory.getInstance().getDAORepresentante(), new String[]{"pessoa.nome"}, "identificador", 3, Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        txtVrCredito.setReadOnly();
        txtVrDebito.setReadOnly();
        txtVrLiquido.setReadOnly();
        // The debit entry panel looks up LancamentoComissaoRepresentante records and is read only,
        // so the entry can only come from the entity or from confirmAction.
        pnlLancamentoDebitoGerado.setBaseDAO(CoreDAOFactory.getInstance().getDAOLancamentoComissaoRepresentante());
        pnlLancamentoDebitoGerado.setReadOnly();
        chkGerarTituloIrrf.addActionListener(this);
        chkTituloIndenizatorio.addActionListener(this);
        // The IRRF label and identifier and the indemnity identifier start hidden until their
        // checkboxes are checked or a record is loaded.
        lblIdTituloIrrf.setVisible(false);
        txtIdTituloIrrf.setVisible(false);
        txtIdTituloIrrf.setReadOnly();
        txtIdTituloIndenizatorio.setVisible(false);
        txtIdTituloIndenizatorio.setReadOnly();
        // Listening for representative changes lets objectFindChanged enable the IRRF option.
        pnlRepresentante.addEntityChangedListener(this);
        chcGerarTitulo.addActionListener(this);
        // Registers the advance option under the title checkbox and the account panel under the
        // advance option, chaining their visibility control.
        chcGerarTitulo.addComponentToControlVisibility(chkGerarTituloAntecipado);
        chkGerarTituloAntecipado.addComponentToControlVisibility(pnlPlanoConta);
        // Emission and competence dates start as today, as newAction sets them again for each new
        // record.
        txtDataEmissao.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
    }

    /**
     * Método que inicializa as tabelas desta tela.
     */
    private void initTable() {
        // Sets the table and column models used at runtime; the due and issued title tables share
        // the same column model class but use different table models, and the manual entry table
        // starts with an empty list.
        tblBaixas.setModel(new BaixaTituloApurComissaoRepresTableModel(null));
        tblBaixas.setColumnModel(new BaixaTituloApurComissaoRepresColumnModel());
        tblBaixas.setReadWrite();
        tblBaixas.setDontController();

        tblTitulosVencimento.setModel(new TituloRepApComissaoVencimentoTableModel(null));
        tblTitulosVencimento.setColumnModel(new TituloRepApComissaoColumnModel());
        tblTitulosVencimento.setReadWrite();
        tblTitulosVencimento.setDontController();

        tbltitulosEmissao.setModel(new TituloRepApComissaoFaturamentoTableModel(null));
        tbltitulosEmissao.setColumnModel(new TituloRepApComissaoColumnModel());
        tbltitulosEmissao.setReadWrite();
        tbltitulosEmissao.setDontController();

        tbllancamentosComissao.setModel(new LancamentoComissaoRepresentanteTableModel(new ArrayList<LancamentoComissaoRepresentante>()));
        tbllancamentosComissao.setColumnModel(new LancamentoComissaoRepresentanteColumnModel());
        tbllancamentosComissao.setReadWrite();
        tbllancamentosComissao.setDontController();
    }

    /**
     * Método que retorna as opções.
     *
     * @return Retorna uma lista de opções.
     */
    @Override
    public List getOptions() {
        // Option ids 1 and 2 are the ones processOption matches; a new option needs a matching
        // branch there.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Apurar em Lote"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Alterar comissão"));
        return op;
    }

    /**
     * Método que processa as opções...
     *
     * @param option Opção de ação.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Option 1 opens the batch settlement dialog and uses nothing from this screen.
        if (option.getIdOption() == 1) {
            ApuracaoComisRepLoteFrame.showDialog();
        } else if (option.getIdOption() == 2) {
            // Option 2 continues only when the question returns 0. Loading the orders and showing
            // the change dialog run under a wait indicator, and the commission is recalculated
            // when at least one order was found.
            int op = DialogsHelper.showQuestion("Neste processo todos os pedidos são carregados, o que pode levar alguns minutos.");
            if (op != 0) {
                return;
            }
            ExecuteWithWait ex = new ExecuteWithWait() {

                @Override
                public void execute() {
                    List pedidos = getPedidos();
                    AlterarAtualizarComissaoRepFrame.showDialog(pedidos, (Representante) pnlRepresentante.getCurrentObject());
                    if (pedidos.size() > 0) {
                        calcularComissao();
                    }
                }
            };
            ThreadExecuteWithWait.execute(ex, "Carregando dados...");
        }
    }

    /**
     * Exclui a apuração de comissão pelo serviço.
     *
     * @throws ExceptionService Exceção de serviço.
     */
    @SuppressWarnings("static-access")
    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is done by the deletarApuracaoComissaoRepresentante service operation with the
        // current entity; afterwards both extra title identifiers are hidden.
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("apuracaoComissaoRepresentante", vo);
        CoreServiceFactory.getServiceApuracaoComissaoRep().execute(r, "deletarApuracaoComissaoRepresentante");

        gerenciarExibicaoIdTituloIrrf(false);
        gerenciarExibicaoIdTituloIndenizatorio(false);

    }

    /**
     * Método que remove o lançamento da comissão.
     */
    private void removerLancamentoComissao() {
        // Deletes the selected manual entries, then recomputes credits, debits and net value and
        // regenerates the title through the service.
        tbllancamentosComissao.deleteSelectedRowsFromStandardTableModel(true);
        reCalcularValores();
    }

    /**
     * Método que remove as baixas dos títulos.
     */
    private void removerBaixaTitulos() {
        tblBaixas.deleteSelectedRowsFromStandardTableModel(true);
        recalcularValoresPagamento();
    }

    /**
     * Método que remove o título de vencimento.
     */
    private void removerTitulosVencimento() {
        tblTitulosVencimento.deleteSelectedRowsFromStandardTableModel(true);
        recalcularValoresVencimento();
    }

    /**
     * Método que remove o título da emissão.
     */
    private void removerTitulosEmissao() {
        tbltitulosEmissao.deleteSelectedRowsFromStandardTableModel(true);
        recalcularValoresEmissao();
    }

    /**
     * Recalcula créditos, débitos e valor líquido e regera o título.
     */
    public void reCalcularValores() {
        // Starts from screenToCurrentObject so the entity reflects the screen, then recomputes
        // credits and debits from the manual entry table alone, replacing the totals taken from
        // the credit and debit fields.
        try {
            screenToCurrentObject();
            ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;

            Double valorCredito = (double) 0;
            Double valorDebito = (double) 0;
            for (Object o : tbllancamentosComissao.getObjects()) {
                LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;
                // debCred 1 counts as credit and any other value as debit; entries of 20 with
                // debCred 1 and 250 with debCred 0 give a credit of 20 and a debit of 250.
                if (l.getDebCred() == 1) {
                    valorCredito = valorCredito + l.getValor();
                } else {
                    valorDebito = valorDebito + l.getValor();
                }
            }

            vo.setValorDebito(valorDebito);
            vo.setValorCredito(valorCredito);
            // Net is the three commission totals plus credits minus debits: with commissions of
            // 100, 50 and 30, the entries above give 180 + 20 - 250 = -50, which then needs a
            // debit date to be saved.
            vo.setValorLiquido((vo.getVrComissaoFaturamento() + vo.getVrComissaoVencimento() + vo.getVrComissaoPagamento() + vo.getValorCredito()) - vo.getValorDebito());

            // The service regenerates the title from the recomputed entity with the screen due
            // date, the title flag, the option objects and the logged company, and the returned
            // entity is shown.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("apuracaoComissaoRepresentante", vo);
            r.setAttribute("dataVenc", txtDataVencimento.getCurrentDate());
            r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
            r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            vo = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "regerarTituloComissaoRepresentante");
            currentObjectToScreen(vo);
        } catch (ExceptionService ex) {
            // A failure is logged and reported; the screen keeps its previous values while
            // currentObject already holds the recomputed totals.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o Título.\n" + ex.getMessage());
        }
    }

    /**
     * Cria o lançamento de débito da comissão a partir do valor líquido negativo.
     *
     * @param vo Objeto apuração de comissão.
     */
    private void getLancamentoDebitoComissao(ApuracaoComissaoRepresentante vo) {
        // Builds a debit entry (debCred 0, no bank movement) for the logged company and the
        // representative, dated with the debit date from the screen. A net value of -50.00 gives
        // an entry of 50.00, and the note records the settlement period.
        LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
        l.setDataCadastro(new Date());
        l.setDataLancamento(vo.getDataLancamentoDebito());
        l.setDebCred((short) 0);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setGerarMovimentoBancario((short) 0);
        l.setRepresentante(vo.getRepresentante());
        l.setValor(Math.abs(vo.getValorLiquido()));
        l.setObservacao("Lancamento de debito referente a apuracao do dia : " + DateUtil.dateToStr(vo.getDataInicial()) + " a " + DateUtil.dateToStr(vo.getDataFinal()));
        vo.setLancamentoDebito(l);
    }

    /**
     * Método que pega a baixa do pagamento.
     *
     * @param vo Objeto apuração de comissão.
     * @return Retorna uma lista baseada na classe ApuracaoComissaoRepresentanteBaixasPag.
     */
    private List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento(ApuracaoComissaoRepresentante vo) {
        // Sets each write-off row's parent to vo and returns the table's objects as the entity's
        // list.
        for (Object o : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag b = (ApuracaoComissaoRepresentanteBaixasPag) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tblBaixas.getObjects();
    }

    /**
     * Método que pega o faturamento do título.
     *
     * @param vo Objeto apuração de comissão.
     * @return Retorna uma lista baseada na classe ApuracaoComissaoRepresentanteTitulosFat.
     */
    private List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento(ApuracaoComissaoRepresentante vo) {
        // Sets each invoiced title row's parent to vo and returns the table's objects as the
        // entity's list.
        for (Object o : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat b = (ApuracaoComissaoRepresentanteTitulosFat) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tbltitulosEmissao.getObjects();
    }

    /**
     * Método que pega os valores do título de vencimento.
     *
     * @param vo Objeto apuração de comissão.
     * @return Retorna uma lista baseda na classe ApuracaoComissaoRepresentanteTitulosVenc.
     */
    private List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento(ApuracaoComissaoRepresentante vo) {
        // Sets each due title row's parent to vo and returns the table's objects as the entity's
        // list.
        for (Object o : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc b = (ApuracaoComissaoRepresentanteTitulosVenc) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tblTitulosVencimento.getObjects();
    }

    @Override
    public List getLinks() {
        // Offers one link, id 1, to the title write-off screen; processLink handles that id.
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo").setIdLink(1).setState(2));
        return aux;
    }

    /**
     * Método para processar o link chamando o BaixaTituloFrame pelo LinkClass passando o objeto selecionado (vo) na tela..
     *
     * @param linkClass Proncipal objeto da classe LinkClass.
     * @param comp Recebe o componente que vai ser chamado.
     * @throws LinkClassException Exceção de LinkClass.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // Needs a screen state other than 0 and a current settlement. A settlement without a
        // generated title returns silently; otherwise its title is shown in the write-off screen,
        // and any exception is logged and reported.
        if (getCurrentState() != 0) {
            ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
            if (currentObject != null) {
                if (linkClass.getIdLink() == 1) {
                    if (vo.getTituloGerado() == null) {
                        return;
                    }
                    try {
                        ((BaixaTituloFrame) comp).exibirTitulos(vo.getTituloGerado());

                    } catch (Exception ex) {
                        Logger.getLogger(ApuracaoComissaoRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError("Erro ao exibir o título para baixa.\n" + ex.getMessage());
                    }

                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma Apuração Comissão de Representante.");
            }
        } else {
            DialogsHelper.showError("O estado da tela não permite esse tipo de operação.");
        }
    }

    /**
     * Collects the orders behind the titles of the due, issued and write-off tables by following
     * each title's own-invoice payment info to its invoice, its shipment and the shipment's order;
     * a title missing any of those links is skipped. The HashSet keeps each order once, so an
     * order reached from two tables appears once, and the list order is not defined.
     */
    private List getPedidos() {
        HashSet hs = new HashSet();
        for (Object object : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc a = (ApuracaoComissaoRepresentanteTitulosVenc) object;
            Titulo t = a.getTituloRepresentante().getTitulo();
            if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                if (t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null) {
                    hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
                }
            }
        }
        for (Object object : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat a = (ApuracaoComissaoRepresentanteTitulosFat) object;
            Titulo t = a.getTituloRepresentante().getTitulo();
            if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                if (t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null) {
                    hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
                }
            }
        }
        for (Object object : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag a = (ApuracaoComissaoRepresentanteBaixasPag) object;
            Titulo t = a.getBaixaTitulo().getTitulo();
            if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                if (t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null) {
                    hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
                }
            }
        }
        return new ArrayList(hs);
    }

    /*
     * Método para recalcular os valores da apuração depois do usuário remover algum item da tabela de pagamentos.
     */
    private void recalcularValoresPagamento() {
        // Sums the remaining write-off rows into the payment commission field, then runs
        // reCalcularValores, which reads that field back through screenToCurrentObject.
        Double valor = (double) 0;

        for (Object ob : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag ap = (ApuracaoComissaoRepresentanteBaixasPag) ob;
            valor = valor + ap.getValor();
        }
        txtVrComissaoPagamento.setDouble(valor);
        reCalcularValores();
    }

    /*
     * Método para recalcular os valores da apuração depois do usuário remover algum item da tabela de emissão.
     */
    private void recalcularValoresEmissao() {
        // Sums the remaining issued title rows into the invoicing commission field before
        // reCalcularValores reads it back.
        Double valor = (double) 0;

        for (Object ob : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat ap = (ApuracaoComissaoRepresentanteTitulosFat) ob;
            valor = valor + ap.getValor();
        }
        txtVrComissaoFaturamento.setDouble(valor);
        reCalcularValores();
    }

    /*
     * Método para recalcular os valores da apuração depois do usuário remover algum item da tabela de vencimento.
     */
    private void recalcularValoresVencimento() {
        // Sums the remaining due title rows into the due date commission field before
        // reCalcularValores reads it back.
        Double valor = (double) 0;

        for (Object ob : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc ap = (ApuracaoComissaoRepresentanteTitulosVenc) ob;
            valor = valor + ap.getValor();
        }
        txtVrComissaoVencimento.setDouble(valor);
        reCalcularValores();
    }

    /**
     * Shows or hides the IRRF title label and identifier together.
     */
    private void gerenciarExibicaoIdTituloIrrf(boolean exibir) {

        lblIdTituloIrrf.setVisible(exibir);
        txtIdTituloIrrf.setVisible(exibir);
    }

    /**
     * Shows or hides the indemnity title label and identifier together.
     */
    private void gerenciarExibicaoIdTituloIndenizatorio(boolean exibir) {

        lblIdTituloIndenizatorio.setVisible(exibir);
        txtIdTituloIndenizatorio.setVisible(exibir);

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // When the representative changes, the IRRF option is enabled only for a percIrrf above
        // zero; a percentage of 0 keeps it disabled.
        if (source.equals(pnlRepresentante)) {
            Representante rep = (Representante) change;
            boolean enabled = (rep.getPercIrrf() > 0);
            chkGerarTituloIrrf.setEnabled(enabled);
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    private void gerenciarExibicaoTituloAntecipado(ApuracaoComissaoRepresentante vo) {

        // A zero flag leaves the screen as loaded; otherwise both title generation and the advance
        // option are checked and the advance account is set again, overriding the title check
        // derived from tituloGerado.
        if (vo.getGerarTituloAntecipado() == 0) {
            return;
        }
        chkGerarTituloAntecipado.setSelected(true);
        chcGerarTitulo.setSelected(true);
        pnlPlanoConta.setCurrentObject(vo.getPlanoContaTituloAntecipado());
    }
}
