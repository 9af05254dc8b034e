/*
 * Builds a Swing panel of filters for a listing of managerial accounting entries and sends them to
 * a Jasper report as a parameter map. The constructor lays out the widgets, fills in defaults and
 * ties each filter checkbox to its panel. Focus-lost and button handlers then look up cost
 * centres, companies and managerial accounts, and write the matching ids, codes or names back into
 * the fields. The panel registers itself as the listener of its PrintReportPanel, which reaches
 * isValidBeforePrint and print. The form fields are the only shared state: lookups write them,
 * validation reads them, and print copies them into the report map before exporting.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.io.File;
import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Extends JPanel, so it is a plain embeddable panel with no window of its own. Implementing
 * PrintReportListener lets the embedded print panel call isValidBeforePrint and print on it; the
 * constructor registers it for that.
 */
public class ListagemLancamentoGerencialFrame extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds Analítico and Sintético; print reads only which one is selected and sends 1 for
     * Analítico, 0 otherwise, as ANALITICO_OU_SINTETICO.
     */
    private ContatoButtonGroup GroupTipoRelatorio;
    private ContatoSearchButton btnCentroCustoFinal;
    private ContatoSearchButton btnCentroCustoInicial;
    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPCGFinal;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarPlanoConta;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoCheckBox chkFiltrarCarteiraCobranca;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    /**
     * Each ordering group keeps its radio buttons mutually exclusive; print never reads the
     * groups, only which button is selected, and turns that choice into a column expression for
     * the ORDEM_* parameters.
     */
    private ContatoButtonGroup groupOrderCC;
    private ContatoButtonGroup groupOrderConta;
    private ContatoButtonGroup groupOrderLancamento;
    private ContatoButtonGroup groupProvisao;
    /**
     * Groups the two date-type options; print sends TIPO_DATA from rdbDataCadastro's state.
     */
    private ContatoButtonGroup groupTipoData;
    /**
     * Groups Competência and Liquidação; print sends COMPETENCIA only when rdbCompetencia is
     * selected and LIQUIDACAO in every other case.
     */
    private ContatoButtonGroup groupTipoLancamento;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private ContatoLabel lblCentroCustoFinal;
    private ContatoLabel lblCentroCustoInicial;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoLabel lblDescCentroCustoFinal;
    private ContatoLabel lblDescCentroCustoInicial;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private ContatoPanel pnlAnaliticoSintetico1;
    /**
     * Range finder for billing portfolios; validation needs both its initial and final identifiers
     * when its checkbox is ticked, and print passes both identifiers as they stand, whether or not
     * the filter is on.
     */
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlContaGerencial;
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarCarteiraCobranca;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlTipoRelatorio1;
    /**
     * Print controls; the constructor hands it this panel as its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCentroCusto;
    private ContatoRadioButton rdbCodigoPlanoConta;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataLancamento;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbDescricaoPlanoConta;
    private ContatoRadioButton rdbIdCC;
    private ContatoRadioButton rdbIdLancamento;
    private ContatoRadioButton rdbIdPlanoConta;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * Initial and final managerial account codes, both masked to 15 digits; lookups, validation
     * and print all read them through getText.
     */
    private ContatoMaskTextField txtContaGerencial;
    private ContatoMaskTextField txtContaGerencialFinal;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescCentroCustoFinal;
    private ContatoTextField txtDescCentroCustoInicial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescContaGerencialFinal;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    /**
     * Cost-centre id range. Lookups rewrite these ids and validation compares them as Longs. Print
     * narrows them to int.
     */
    private ContatoLongTextField txtIdCentroCustoFinal;
    private ContatoLongTextField txtIdCentroCustoIncial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    public ListagemLancamentoGerencialFrame() {
        // Must come first: every widget field is null until initComponents creates it, and each
        // later line in the constructor uses one.
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Both defaults have exactly 15 digits, which matches setQtdCaracteres(15) and the 15
        // placeholders of the mask, so the initial code appears as 01.00.00.00.00.00000. Together
        // they span every code from 010000000000000 up to the largest 15-digit value.
        txtContaGerencial.setText("010000000000000");
        txtContaGerencialFinal.setText("999999999999999");
        // Placeholder descriptions until a lookup succeeds. A default id of 0 triggers no lookup,
        // so the initial cost centre keeps this text until the user types a positive id or uses
        // the search button.
        txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        txtDescContaGerencial.setText("Plano Conta Gerencial inexistente.");
        txtDescContaGerencialFinal.setText("Plano Conta Gerencial inexistente.");

        // The final cost centre defaults to a high identifier so the range is wide open at the top
        // until the user narrows it; the initial one starts at 0.
        txtIdCentroCustoFinal.setLong(9999999L);
        txtIdCentroCustoIncial.setLong(0L);
        // Both ends of the company range start at the logged company, so ticking Filtrar Empresa
        // without editing filters on that single company; equal ends pass validation because only
        // final < initial is rejected.
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

        // Description fields are disabled so only lookups fill them; the user edits the ids and
        // codes, not the names.
        txtDescCentroCustoInicial.setEnabled(false);
        txtDescCentroCustoFinal.setEnabled(false);
        txtDescContaGerencial.setEnabled(false);
        txtDescContaGerencialFinal.setEnabled(false);
        // Each filter checkbox is linked to the panel holding its range through
        // addComponentToControlVisibility. Validation and print read each checkbox's state
        // separately.
        chcFiltrarData.addComponentToControlVisibility(pnlDataCadastro);
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chcFiltrarPlanoConta.addComponentToControlVisibility(pnlContaGerencial);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        // Default choices: together with rdbRealizado, which initComponents already selects, an
        // untouched form prints an analytic listing of liquidation-type, realised entries, uses
        // the cadastro/competência date type, and orders accounts, cost centres and entries by
        // their identifiers.
        rdbLiquidacao.setSelected(true);
        rdbDataCadastro.setSelected(true);
        rdbAnalitico.setSelected(true);
        rdbIdPlanoConta.setSelected(true);
        rdbIdCC.setSelected(true);
        rdbIdLancamento.setSelected(true);
        chkFiltrarCarteiraCobranca.addComponentToControlVisibility(pnlCarteiraCobranca,true);
        // Gives the carteira range finder the DAO it searches; without a base DAO it would have no
        // source for the initial and final portfolios that validation and print read.
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
    }

    /**
     * Creates every widget and places it in a GridBagLayout; no values or defaults are set here
     * except rdbRealizado, which the constructor fills in afterwards.
     */
    private void initComponents() {
        GroupTipoRelatorio = new ContatoButtonGroup();
        groupOrderConta = new ContatoButtonGroup();
        groupOrderLancamento = new ContatoButtonGroup();
        groupOrderCC = new ContatoButtonGroup();
        groupProvisao = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        pnlDataCadastro = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        lblInicial = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblFinal = new ContatoLabel();
        pnlCentroCusto = new ContatoPanel();
        lblCentroCustoInicial = new ContatoLabel();
        lblCentroCustoFinal = new ContatoLabel();
        lblDescCentroCustoFinal = new ContatoLabel();
        lblDescCentroCustoInicial = new ContatoLabel();
        txtIdCentroCustoIncial = new ContatoLongTextField();
        txtIdCentroCustoFinal = new ContatoLongTextField();
        btnCentroCustoFinal = new ContatoSearchButton();
        btnCentroCustoInicial = new ContatoSearchButton();
        txtDescCentroCustoInicial = new ContatoTextField();
        txtDescCentroCustoFinal = new ContatoTextField();
        pnlContaGerencial = new ContatoPanel();
        txtDescContaGerencial = new ContatoTextField();
        txtContaGerencial = new ContatoMaskTextField();
        lblContaGerencial = new ContatoLabel();
        lblContaGerencial1 = new ContatoLabel();
        txtContaGerencialFinal = new ContatoMaskTextField();
        txtDescContaGerencialFinal = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
        btnPesquisarPCGFinal = new ContatoButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new ContatoPanel();
        txtEmpresaInicial = new ContatoTextField();
        btnEmpresaInicial = new ContatoButton();
        btnEmpresaFinal = new ContatoButton();
        txtEmpresaFinal = new ContatoTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtIdEmpresaInicial = new ContatoLongTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        chcFiltrarPlanoConta = new ContatoCheckBox();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        chcFiltrarData = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        rdbDataLancamento = new ContatoRadioButton();
        rdbIdLancamento = new ContatoRadioButton();
        pnlAnaliticoSintetico1 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbDescricaoPlanoConta = new ContatoRadioButton();
        rdbIdPlanoConta = new ContatoRadioButton();
        rdbCodigoPlanoConta = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        rdbIdCC = new ContatoRadioButton();
        rdbCentroCusto = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        chkExibirObservacao = new ContatoCheckBox();
        pnlFiltrarCarteiraCobranca = new ContatoPanel();
        chkFiltrarCarteiraCobranca = new ContatoCheckBox();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();

        // The outer grid is a single column of rows: date type at row 0, then each filter checkbox
        // directly above its panel for date, cost centre, account, carteira and company, then
        // report-type, ordering and provision panels, the observation checkbox, the closing-text
        // frame and finally the print panel at row 16.
        setLayout(new java.awt.GridBagLayout());

        // Date range panel; its fixed 240×70 minimum and preferred size keep the two date fields
        // side by side with their labels.
        pnlDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Intervalo de Datas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new java.awt.Dimension(240, 70));
        pnlDataCadastro.setPreferredSize(new java.awt.Dimension(240, 70));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataInicial, gridBagConstraints);

        lblInicial.setText("Inicial ");
        // Added with default constraints, so the label's cell comes from GridBagLayout's relative
        // placement rather than from explicit coordinates like the date fields.
        pnlDataCadastro.add(lblInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataCadastro.add(txtDataFinal, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataCadastro.add(lblFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Anchored to the top of its cell; the panel is narrower than the 652-pixel panels below
        // it.
        add(pnlDataCadastro, gridBagConstraints);

        // Cost-centre panel uses four rows: label row, then id, description and search button for
        // the initial bound, then the same for the final bound, with ids in column 0, names in
        // column 1 and buttons in column 2.
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Centro de Custo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCentroCusto.setMinimumSize(new java.awt.Dimension(652, 120));
        pnlCentroCusto.setPreferredSize(new java.awt.Dimension(652, 120));
        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

        lblDescCentroCustoFinal.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlCentroCusto.add(lblDescCentroCustoFinal, gridBagConstraints);

        lblDescCentroCustoInicial.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCentroCusto.add(lblDescCentroCustoInicial, gridBagConstraints);

        // Leaving the initial id field triggers a lookup by the typed id, so the description
        // follows the id without pressing the search button.
        txtIdCentroCustoIncial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdCentroCustoIncialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(txtIdCentroCustoIncial, gridBagConstraints);

        txtIdCentroCustoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdCentroCustoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(txtIdCentroCustoFinal, gridBagConstraints);

        // The search buttons open a finder instead of using the typed id, because their handlers
        // call the lookup with null.
        btnCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlCentroCusto.add(btnCentroCustoFinal, gridBagConstraints);

        btnCentroCustoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCentroCustoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlCentroCusto.add(btnCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCentroCusto.add(txtDescCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCentroCusto.add(txtDescCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // Account panel: code fields span six columns from column 4, descriptions ten columns from
        // column 10 and search buttons from column 20, with initial on row 1 and final on row 4.
        pnlContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Plano Conta Gerencial", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlContaGerencial.setMinimumSize(new java.awt.Dimension(652, 120));
        pnlContaGerencial.setPreferredSize(new java.awt.Dimension(652, 120));
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        // Limits the field to 15 characters, the same count as the digit placeholders in the mask
        // below.
        txtContaGerencial.setQtdCaracteres(15);
        try {
            // Each # accepts one digit and the dots are fixed literals, grouping the 15 digits as
            // 2.2.2.2.2.5. With setValueContainsLiteralCharacters(false), the formatter's value
            // holds only the digits, not the dots.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as default, display and edit formatter, so the code looks
            // the same whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On focus loss the field's displayed text, not a parsed number, is handed to the account
        // lookup.
        txtContaGerencial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtContaGerencial, gridBagConstraints);

        lblContaGerencial.setText("Inicial ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblContaGerencial, gridBagConstraints);

        lblContaGerencial1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlContaGerencial.add(lblContaGerencial1, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencialFinal.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtContaGerencialFinal.setQtdCaracteres(15);
        // Same 15-digit mask and lookup wiring as the initial code field, but feeding the
        // final-account lookup.
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencialFinal.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtContaGerencialFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaGerencialFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlContaGerencial.add(txtContaGerencialFinal, gridBagConstraints);

        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencial.add(txtDescContaGerencialFinal, gridBagConstraints);

        // The two account search buttons pass null to the lookup; the final one also reruns the
        // range check after the lookup returns.
        btnPesquisarPCG.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        btnPesquisarPCGFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCGFinal.setText("Pesquisar");
        btnPesquisarPCGFinal.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCGFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCGFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencial.add(btnPesquisarPCGFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // weightx 1.0 on the account panel gives the single outer column horizontal weight, so
        // extra width goes to this column.
        add(pnlContaGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        // Closing-text panel sits just above the print controls, at row 15.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 makes the print panel's row take all spare vertical space; with the NORTH
        // anchor the controls stay at the top of that row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Company panel: ids in column 0 and names spanning seven columns from column 1, with the
        // initial row at 1 and the final row at 3; search buttons sit from column 8.
        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(652, 120));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(652, 120));
        txtEmpresaInicial.setToolTipText("Nome/ Razão Social");
        // The name field is disabled; only the company lookups and their clear methods change it,
        // and a failed lookup writes its error message here.
        txtEmpresaInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        btnEmpresaInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEmpresaInicial.setText("Pesquisar");
        btnEmpresaInicial.setMinimumSize(new java.awt.Dimension(109, 20));
        btnEmpresaInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        btnEmpresaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaInicial, gridBagConstraints);

        btnEmpresaFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEmpresaFinal.setText("Pesquisar");
        btnEmpresaFinal.setMinimumSize(new java.awt.Dimension(109, 20));
        btnEmpresaFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnEmpresaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaFinal, gridBagConstraints);

        txtEmpresaFinal.setToolTipText("Nome/ Razão Social");
        txtEmpresaFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        txtIdEmpresaFinal.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        txtIdEmpresaInicial.setToolTipText("Identificador da Pessoa");
        // Leaving the initial company id field either looks the company up or, for an empty or
        // non-positive id, clears both the id and the name.
        txtIdEmpresaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        jLabel4.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlEmpresa.add(jLabel4, gridBagConstraints);

        jLabel7.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlEmpresa.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlEmpresa, gridBagConstraints);

        // Each filter checkbox sits one row above the panel it controls: date at 1/2, cost centre
        // 3/4, account 5/6 and company 9/10.
        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarEmpresa, gridBagConstraints);

        chcFiltrarPlanoConta.setText("Filtrar por Plano de Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarPlanoConta, gridBagConstraints);

        chcFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarCentroCusto, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarData, gridBagConstraints);

        // Holds two side-by-side panels, entry ordering on the left and provision choice on the
        // right, each sized 325 pixels wide to share the 652-pixel row.
        contatoPanel2.setMinimumSize(new java.awt.Dimension(652, 100));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(652, 60));
        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordem Lançamentos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(325, 50));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(325, 50));
        groupOrderLancamento.add(rdbDataLancamento);
        rdbDataLancamento.setText("Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbDataLancamento, gridBagConstraints);

        groupOrderLancamento.add(rdbIdLancamento);
        rdbIdLancamento.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbIdLancamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        pnlAnaliticoSintetico1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Provisionado/Realizado", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico1.setMinimumSize(new java.awt.Dimension(325, 50));
        pnlAnaliticoSintetico1.setPreferredSize(new java.awt.Dimension(325, 50));
        groupProvisao.add(rdbRealizado);
        // Realizado is the provision default; it is the only default selection made here rather
        // than in the constructor.
        rdbRealizado.setSelected(true);
        rdbRealizado.setText("Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbRealizado, gridBagConstraints);

        groupProvisao.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbProvisionado, gridBagConstraints);

        groupProvisao.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlAnaliticoSintetico1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel2, gridBagConstraints);

        // Both inner panels are titled Tipo de Relatório: the left chooses Competência or
        // Liquidação for TIPO_LANCAMENTO, the right Analítico or Sintético for
        // ANALITICO_OU_SINTETICO.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(652, 100));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(652, 60));
        pnlTipoRelatorio1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new java.awt.Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new java.awt.Dimension(325, 50));
        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlTipoRelatorio1, gridBagConstraints);

        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(325, 50));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(325, 50));
        GroupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        pnlTipoRelatorio.add(rdbAnalitico, new java.awt.GridBagConstraints());

        GroupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlTipoRelatorio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(contatoPanel1, gridBagConstraints);

        // Account ordering on the left offers three choices, while cost-centre ordering on the
        // right offers two; both sit in one 652-pixel row.
        contatoPanel3.setMinimumSize(new java.awt.Dimension(652, 100));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(652, 60));
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordem Plano Conta", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(325, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(325, 50));
        groupOrderConta.add(rdbDescricaoPlanoConta);
        rdbDescricaoPlanoConta.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbDescricaoPlanoConta, gridBagConstraints);

        groupOrderConta.add(rdbIdPlanoConta);
        rdbIdPlanoConta.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbIdPlanoConta, gridBagConstraints);

        groupOrderConta.add(rdbCodigoPlanoConta);
        rdbCodigoPlanoConta.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbCodigoPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordem Centro Custo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(325, 50));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(325, 50));
        groupOrderCC.add(rdbIdCC);
        rdbIdCC.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbIdCC, gridBagConstraints);

        groupOrderCC.add(rdbCentroCusto);
        rdbCentroCusto.setText("Centro Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(contatoPanel3, gridBagConstraints);

        // The date-type choice sits at row 0 above the date filter; it spans two columns and sets
        // TIPO_DATA whether or not the date filter is ticked.
        groupTipoData.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel5.add(rdbDataCadastro, gridBagConstraints);

        groupTipoData.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(rdbDataPrevista, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(contatoPanel5, gridBagConstraints);

        // Adds EXIBIR_OBSERVACAO to the report map; nothing else in the panel depends on it.
        chkExibirObservacao.setText("Exibir Observação do Título vinculado ao Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(chkExibirObservacao, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new java.awt.Dimension(652, 30));
        // Ticking this box turns on the carteira validation and FILTRAR_CARTEIRA_COBRANCA; the
        // range finder itself sits at row 8 below this bordered strip.
        chkFiltrarCarteiraCobranca.setText("Filtrar Carteira de Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarCarteiraCobranca.add(chkFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

    }

    /**
     * Passing null opens the cost-centre finder instead of a primary-key lookup. Each of the three
     * possible exceptions is logged and leaves the placeholder text in the description.
     */
    private void btnCentroCustoInicialActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            pesquisaCentroCustoInicial(null);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Looks up the typed initial id. Example: the default 0 matches neither branch in
     * pesquisaCentroCustoInicial, so nothing is queried and the description stays as it was.
     */
    private void txtIdCentroCustoIncialFocusLost(java.awt.event.FocusEvent evt) {
        try {
            pesquisaCentroCustoInicial(txtIdCentroCustoIncial.getLong());
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Same flow as the initial search button, but results and failures go to the final id and
     * description fields.
     */
    private void btnCentroCustoFinalActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            pesquisaCentroCustoFinal(null);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Looks up the typed final id. Example: the default 9999999 is positive, so a primary-key
     * lookup runs; if no record is returned, the description reads Centro Custo inexistente while
     * the id stays 9999999.
     */
    private void txtIdCentroCustoFinalFocusLost(java.awt.event.FocusEvent evt) {
        try {
            pesquisaCentroCustoFinal(txtIdCentroCustoFinal.getLong());
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Passes null instead of the typed id, unlike the focus path, which passes only positive ids;
     * what findEmpresa does with null is left to EmpresaUtilities.
     */
    private void btnEmpresaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaInicial(null);
    }

    private void btnEmpresaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaFinal(null);
    }

    /**
     * The AWT event handlers delegate to same-named overloads with no argument, which hold the
     * actual id checks.
     */
    private void txtIdEmpresaFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdEmpresaFinalFocusLost();
    }

    private void txtIdEmpresaInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdEmpresaInicialFocusLost();
    }

    /**
     * Hands over the masked text exactly as displayed; PlanoContaGerencialUtilities decides how to
     * match it to an account.
     */
    private void txtContaGerencialFocusLost(java.awt.event.FocusEvent evt) {
        findPlanoContaGerencial(txtContaGerencial.getText());
    }

    private void txtContaGerencialFinalFocusLost(java.awt.event.FocusEvent evt) {
        findPlanoContaGerencialFinal(txtContaGerencialFinal.getText());
    }

    private void btnPesquisarPCGActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    /**
     * Runs the range check right after the final account is chosen, so a final code below the
     * initial one is rejected and cleared before printing. validarPlanos runs even if the lookup
     * failed.
     */
    private void btnPesquisarPCGFinalActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarPCGFinalActionPerformed();
        validarPlanos();
    }

    /**
     * Three cases: a positive id loads that record by primary key, null opens a finder, and zero
     * or a negative id does nothing. The exceptions are declared rather than handled, so each
     * caller chooses what to show.
     */
    private void pesquisaCentroCustoInicial(Long inicial) throws CentroCustoNotFoundException,
            CentroCustoSinteticoException, ExceptionService {
        if ((inicial != null) && (inicial > 0L)) {
            CentroCusto centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance()
                    .getCentroCustoDAO(), inicial);
            this.centroCustoInicialToScreen(centroCusto);
        } else if (inicial == null) {
            // The finder result may be null, for example when nothing is picked;
            // centroCustoInicialToScreen handles that case.
            CentroCusto centroCusto
                    = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
            this.centroCustoInicialToScreen(centroCusto);
        }
    }

    /**
     * On null only the description changes, so the id field keeps whatever the user typed even
     * though no cost centre matched it.
     */
    private void centroCustoInicialToScreen(CentroCusto centroCusto) {
        if (centroCusto == null) {
            this.txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
            return;
        }
        // Overwrites the id with the record's own identifier, which matters when the finder picked
        // a different record than the one typed.
        this.txtIdCentroCustoIncial.setLong(centroCusto.getIdentificador());
        this.txtDescCentroCustoInicial.setText(centroCusto.getNome());
    }

    /**
     * Same three-way rule as the initial lookup: positive id by key, null through the finder, zero
     * or negative ignored.
     */
    private void pesquisaCentroCustoFinal(Long fin) throws CentroCustoNotFoundException, CentroCustoSinteticoException,
            ExceptionService {
        if ((fin != null) && (fin > 0L)) {
            CentroCusto centroCustoFinal
                    = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), fin);
            this.centroCustoFinalToScreen(centroCustoFinal);
        } else if (fin == null) {
            CentroCusto centroCustoFinal
                    = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
            this.centroCustoFinalToScreen(centroCustoFinal);
        }
    }

    /**
     * As with the initial bound, a null result updates only the description and leaves the typed
     * final id in place.
     */
    private void centroCustoFinalToScreen(CentroCusto centroCustoFinal) {
        if (centroCustoFinal == null) {
            this.txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
            return;
        }
        this.txtIdCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
        this.txtDescCentroCustoFinal.setText(centroCustoFinal.getNome());
    }

    /**
     * Checks each ticked filter in a fixed order: cost centre, account, date, company, then
     * carteira. The first failure shows an error, usually moves focus to the offending field and
     * returns false; unticked filters are never checked. The name argument is not read.
     */
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarCentroCusto.isSelected()) {
            // Only the presence and order of the ids are checked here; an id whose lookup failed
            // still passes.
            if (txtIdCentroCustoIncial.getLong() == null) {
                DialogsHelper.showError("Informe o Centro Custo inicial.");
                txtIdCentroCustoIncial.requestFocus();
                return false;
            }
            if (txtIdCentroCustoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Centro Custo final.");
                txtIdCentroCustoFinal.requestFocus();
                return false;
            }
            // Example: an initial id of 50 and a final id of 10 fail here and focus returns to the
            // initial field; equal ids pass because only a strictly smaller final is rejected.
            if (txtIdCentroCustoFinal.getLong() < txtIdCentroCustoIncial.getLong()) {
                DialogsHelper.showError("Centro Custo inicial não pode ser maior que Centro Custo final.");
                txtIdCentroCustoIncial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarPlanoConta.isSelected()) {
            // Both code fields must be filled before their numeric comparison can run.
            if (txtContaGerencial.getText() == null) {
                DialogsHelper.showError("Informe o Plano Conta Gerencial inicial.");
                txtContaGerencial.requestFocus();
                return false;
            }
            if (txtContaGerencialFinal.getText() == null) {
                DialogsHelper.showError("Informe o Plano Conta Gerencial final.");
                txtContaGerencialFinal.requestFocus();
                return false;
            }
            // Both texts go through ClearUtil.refina and new Long, so they must reduce to digits.
            // The comparison is numeric, and a leading zero such as in 010000000000000 does not
            // affect the order; unlike the other range checks, focus goes to the final field.
            if (new Long(ClearUtil.refina(txtContaGerencialFinal.getText())) < new Long(ClearUtil.refina(txtContaGerencial.getText()))) {
                DialogsHelper.showError("Plano Conta Gerencial inicial não pode ser maior que Plano de Conta Gerencial final.");
                txtContaGerencialFinal.requestFocus();
                return false;
            }
            // Runs the comparison again through validarPlanos, which uses ToolString.refina and,
            // when it fails, clears the final code and description.
            if (!validarPlanos()) {
                return false;
            }
        }
        // Both dates must be set whenever the date filter is ticked.
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }

            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // before() is strict, so one-day ranges pass. Example: an initial date after the final
            // date fails and focus returns to the initial date field.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que a Data final");
                txtDataInicial.requestFocus();
                return false;
            }
        }
        // The company range starts at the logged company, so ticking the filter without editing
        // passes all three checks.
        if (chcFiltrarEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa inicial.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }

            if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
            // Compares the two ids as Longs; if final is smaller, focus goes to the final company
            // field.
            if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
                DialogsHelper.showError("Empresa inicial não pode ser maior que Empresa final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
        }
        // For the carteira filter one combined check rejects the form when either end of the range
        // is missing, and it moves no focus.
        if ((chkFiltrarCarteiraCobranca.isSelected()) && (pnlCarteiraCobranca.getIdentificadorCodigoInicial() == null || pnlCarteiraCobranca.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Carteira de Cobrança Inicial e Final!");
            return false;
        }
        // Reached only when every ticked filter passed its checks.
        return true;
    }

    /**
     * Builds the report parameter map from the form, stores it through the report-options service
     * together with the selected menu node, then exports the Jasper file. op is passed through
     * unchanged to exportSQL. Any ExceptionService is logged and replaced by a generic error
     * dialog.
     */
    public void print(String name, int op) {
        try {
            // Starts from the default parameter map for the logged company and adds this report's
            // keys to it.
            java.util.Map map = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            String orderConta = "";
            String orderCC = "";
            String orderLancamento = "";
            // The ordering values are raw column references using the aliases PC, lCG and cc. Any
            // change has to match how the report uses these parameters; the account ordering alone
            // carries a leading space.
            if (rdbCodigoPlanoConta.isSelected()) {
                orderConta = " PC.CODIGO";
            } else if (rdbIdPlanoConta.isSelected()) {
                orderConta = " PC.ID_PLANO_CONTA_GERENCIAL";
            } else {
                orderConta = " PC.DESCRICAO";
            }

            // Entries are ordered by identifier when that button is selected and by
            // lCG.data_cadastro otherwise.
            if (rdbIdLancamento.isSelected()) {
                orderLancamento = "lCG.id_lancamento_ctb_gerencial";
            } else {
                orderLancamento = "lCG.data_cadastro";
            }

            // Cost centres are ordered by id, or by name when Centro Custo is chosen.
            if (rdbIdCC.isSelected()) {
                orderCC = "cc.id_centro_custo";
            } else {
                orderCC = "cc.nome";
            }

            // Every range value is sent even when its filter is off; the FILTRAR_* flags carry
            // whether each range applies.
            map.put("FILTRAR_CENTRO_CUSTO", chcFiltrarCentroCusto.isSelectedFlag());
            // Cost-centre ids are narrowed to int and null stays null. The default 9999999 fits
            // easily, but an id above 2147483647 would wrap when narrowed.
            map.put("ID_CENTRO_CUSTO_INICIAL", txtIdCentroCustoIncial.getLong() == null ? null : txtIdCentroCustoIncial.getLong().intValue());
            map.put("ID_CENTRO_CUSTO_FINAL", txtIdCentroCustoFinal.getLong() == null ? null : txtIdCentroCustoFinal.getLong().intValue());
            map.put("FILTRAR_PLANO_CONTA", chcFiltrarPlanoConta.isSelectedFlag());
            // Account codes go to the report as refined strings, not as Longs like the company
            // ids.
            map.put("CODIGO_GERENCIAL_INICIAL", ClearUtil.refina(txtContaGerencial.getText()));
            map.put("CODIGO_GERENCIAL_FINAL", ClearUtil.refina(txtContaGerencialFinal.getText()));
            map.put("FILTRAR_CARTEIRA_COBRANCA", chkFiltrarCarteiraCobranca.isSelectedFlag());
            // Both carteira ends are sent as returned by the finder and may be null when the
            // carteira filter is off.
            map.put("CARTEIRA_COBRANCA_INICIAL", pnlCarteiraCobranca.getIdentificadorCodigoInicial());
            map.put("CARTEIRA_COBRANCA_FINAL", pnlCarteiraCobranca.getIdentificadorCodigoFinal());
            map.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // 1 means analytic, and any other selection, which can only be Sintético, gives 0.
            map.put("ANALITICO_OU_SINTETICO", (rdbAnalitico.isSelected()) ? 1 : 0);
            map.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // Company ids stay Longs, unlike the cost-centre ids, which are narrowed to int.
            map.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong());
            map.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong());
            map.put("ORDEM_CONTA", orderConta);
            map.put("ORDEM_LANCAMENTO", orderLancamento);
            map.put("ORDEM_CC", orderCC);

            // Realizado and Provisionado each send the same value as both ends, which selects a
            // single status.
            if (rdbRealizado.isSelected()) {
                map.put("PROVISIONADO_INICIAL", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
                map.put("PROVISIONADO_FINAL", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
            } else if (rdbProvisionado.isSelected()) {
                map.put("PROVISIONADO_INICIAL", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
                map.put("PROVISIONADO_FINAL", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
            } else {
                map.put("PROVISIONADO_INICIAL", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
                map.put("PROVISIONADO_FINAL", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
            }

            // Liquidação is the fallback, so it is sent whenever Competência is not selected.
            if (rdbCompetencia.isSelected()) {
                map.put("TIPO_LANCAMENTO", EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue());
            } else {
                map.put("TIPO_LANCAMENTO", EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue());
            }

            // 0 = data de cadastro/competência, 1 = data prevista
            if (rdbDataCadastro.isSelected()) {
                map.put("TIPO_DATA", (short) 0);
            } else {
                map.put("TIPO_DATA", (short) 1);
            }

            // The observation flag goes in last; setting the report options afterwards stores the
            // finished map.
            map.put("EXIBIR_OBSERVACAO", chkExibirObservacao.isSelectedFlag());

            // Stores the finished map through the setarParametrosRelatorio operation, tied to the
            // menu node selected now; this runs before the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", map).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio"
            );

            // The .jasper path is built from the configured reports root with File.separator
            // between folders, so it works on any platform's separator; a missing file surfaces
            // from exportSQL.
            RelatorioService.exportSQL(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                    + "controladoria" + File.separator
                    + "gestaocontabilidadegerencial" + File.separator
                    + "listagens" + File.separator
                    + "listagemlancamentogerencial" + File.separator
                    + "LISTAGEM_LANCAMENTO_GERENCIAL.jasper", map, op);
        } catch (ExceptionService ex) {
            // Logs the failure and shows one generic message, with no detail from the exception.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Relatório.");
        }
    }

    /**
     * Example: an empty field or 0 clears both the id and the name, while 12 triggers a lookup of
     * company 12.
     */
    private void txtIdEmpresaInicialFocusLost() {
        if ((txtIdEmpresaInicial.getLong() != null) && (txtIdEmpresaInicial.getLong() > 0L)) {
            findEmpresaInicial(this.txtIdEmpresaInicial.getLong());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Clears the id and name together so the two never show different companies.
     */
    private void clearEmpresaInicial() {
        this.txtIdEmpresaInicial.clear();
        this.txtEmpresaInicial.clear();
    }

    /**
     * When the company is not found, the exception message is shown in the name field and the id
     * is kept; any other service error opens a dialog and leaves both fields as they were.
     */
    private void findEmpresaInicial(Long aLong) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(aLong);
            empresaInicialToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            txtEmpresaInicial.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A null result clears both fields instead of keeping the typed id.
     */
    private void empresaInicialToScreen(Empresa e) {
        if (e != null) {
            txtIdEmpresaInicial.setLong(e.getIdentificador());
            txtEmpresaInicial.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Mirrors the initial rule: only a positive id is looked up; empty or non-positive input
     * clears the final company.
     */
    private void txtIdEmpresaFinalFocusLost() {
        if ((txtIdEmpresaFinal.getLong() != null) && (txtIdEmpresaFinal.getLong() > 0L)) {
            findEmpresaFinal(this.txtIdEmpresaFinal.getLong());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Clears the final id and name together.
     */
    private void clearEmpresaFinal() {
        this.txtIdEmpresaFinal.clear();
        this.txtEmpresaFinal.clear();
    }

    /**
     * Same error handling as the initial lookup, applied to the final company fields.
     */
    private void findEmpresaFinal(Long aLong) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(aLong);
            empresaFinalToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            txtEmpresaFinal.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes the found company's id and name, or clears both when nothing was found.
     */
    private void empresaFinalToScreen(Empresa e) {
        if (e != null) {
            txtIdEmpresaFinal.setLong(e.getIdentificador());
            txtEmpresaFinal.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Delegates with null so the search button does not depend on the typed code.
     */
    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    private void btnPesquisarPCGFinalActionPerformed() {
        findPlanoContaGerencialFinal(null);
    }

    /**
     * On a not-found error, the message goes into the code field itself, not the description, so
     * the description keeps its earlier text. Other service errors only show a dialog.
     */
    private void findPlanoContaGerencial(String identificador) {
        try {
            PlanoContaGerencial planoContaGerencial
                    = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialToScreen(planoContaGerencial);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencial.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Unlike the initial lookup, a general service error here also clears the final code and
     * description.
     */
    private void findPlanoContaGerencialFinal(String identificador) {
        try {
            PlanoContaGerencial planoContaGerencialFinal
                    = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialFinalToScreen(planoContaGerencialFinal);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Clears the code and description together so they stay consistent.
     */
    private void clearPlanoContaGerencial() {
        this.txtContaGerencial.clear();
        this.txtDescContaGerencial.clear();
    }

    private void clearPlanoContaGerencialFinal() {
        this.txtContaGerencialFinal.clear();
        this.txtDescContaGerencialFinal.clear();
    }

    /**
     * The code written back comes from the record, so the field shows the stored code for whatever
     * account was found.
     */
    private void planoContaGerencialToScreen(PlanoContaGerencial planoContaGerencial) {
        if (planoContaGerencial != null) {
            txtContaGerencial.setText(planoContaGerencial.getCodigo());
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Null clears both final fields; a following validarPlanos call then works on the cleared
     * text.
     */
    private void planoContaGerencialFinalToScreen(PlanoContaGerencial planoContaGerencialFinal) {
        if (planoContaGerencialFinal != null) {
            this.txtContaGerencialFinal.setText(planoContaGerencialFinal.getCodigo());
            this.txtDescContaGerencialFinal.setText(planoContaGerencialFinal.getDescricao());
        } else {
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Public range check for the two account codes, called from isValidBeforePrint and right after
     * the final search button. It accepts equal codes, since only final < initial fails, and on
     * failure it clears the final account and focuses it.
     */
    public boolean validarPlanos() {
        if ((txtContaGerencial.getText() == null) || (txtContaGerencialFinal.getText() == null)) {
            DialogsHelper.showError("Informe a Conta Contábil Gerencial inicial e final!");
            return false;
        }
        // Parses each code as a Long after ToolString.refina, so the text must reduce to digits.
        // Even the largest 15-digit code, 999999999999999, is far below Long.MAX_VALUE, so parsing
        // cannot overflow.
        String aux = ToolString.refina(txtContaGerencial.getText());
        Long codigoInicial = Long.parseLong(aux);
        aux = ToolString.refina(txtContaGerencialFinal.getText());
        Long codigoFinal = Long.parseLong(aux);
        // Example: with the constructor defaults refined to digits, initial 010000000000000 parses
        // as 10000000000000 and final 999999999999999 is larger, so the check passes.
        if (codigoFinal >= codigoInicial) {
            return true;
        }
        DialogsHelper.showError("Conta Contábil Gerencial final deve ser maior que Conta Contábil Gerencial inicial!");
        // Clearing the final fields means the user must choose the final account again before a
        // retry can pass.
        clearPlanoContaGerencialFinal();
        this.txtContaGerencialFinal.requestFocus();
        return false;
    }
}
