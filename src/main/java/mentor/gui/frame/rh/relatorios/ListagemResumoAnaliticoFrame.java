/*
 * Collects filters for a payroll summary report and exports one of four compiled Jasper listings
 * through RelatorioService.exportSQL. The constructor builds the widgets, registers the panel
 * itself as action and focus listener on the period and cost-center controls, sets defaults, and
 * preloads both period fields with a date from the period-opening service. afterShow then fills
 * the calculation-type and department combos from the database. Before printing,
 * isValidBeforePrint checks each enabled filter; print then copies every field into a parameter
 * map and picks the report file from the analytic/synthetic choice. Lookup methods store the
 * chosen collaborator and cost centers in fields that print and validation later read.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.apuracao.ApuracaoData;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.util.CoreReportUtil;

/**
 * The panel is its own ActionListener and FocusListener: actionPerformed and focusLost branch on
 * the event source, so a component registered with this panel but missing from those branches is
 * silently ignored.
 */
public class ListagemResumoAnaliticoFrame extends ContatoPanel implements AfterShow, PrintReportListener, ActionListener, FocusListener {

    /**
     * Lookup and export failures are logged here before a dialog is shown to the user.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Menu node that was selected when the panel was constructed; it is read once and never
     * refreshed.
     */
    private Nodo nodo;
    private Date dataInicial = null;
    private Integer filtrarPeriodo = null;
    /**
     * Last cost center found by pesquisarCentroCustoInicial; print reads the identifier text
     * field, not this object.
     */
    private CentroCusto centroCustoInicial;
    /**
     * Last cost center found by pesquisarCentroCustoFinal; it stays unchanged when a lookup fails.
     */
    private CentroCusto centroCustoFinal;
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnPesquisarCentroCustoFinal;
    private ContatoButton btnPesquisarCentroCustoInicial;
    private ContatoButton btnPesquisarColaborador;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarPeriodo;
    private ContatoCheckBox chcFiltrarSindicato;
    private ContatoCheckBox chcMostrarBaseCategoria;
    private ContatoCheckBox chcMostrarTabelaInformativa;
    private ContatoCheckBox chkFiltrarTipoPagamentoFolha;
    private ContatoComboBox cmbDepartamento;
    /**
     * A checkbox despite its prefix; its flag is sent as DESCARTAR_RECISAO.
     */
    private ContatoCheckBox cmbDescartarEventosRecisao;
    /**
     * Holds the TipoCalculo objects loaded in afterShow; with no selection, getTipoFolha returns
     * -1 and getDescricaoFolha returns "TODAS AS FOLHAS".
     */
    private ContatoComboBox cmbTipoCalculoFolha;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup groupAnaliticoSintetico;
    private ContatoButtonGroup grupoOrdenacao;
    private ContatoLabel lblCentroCustoFinal;
    private ContatoLabel lblCentroCustoInicial;
    private ContatoLabel lblIdentificadorCentroCustoFinal;
    private ContatoLabel lblIdentificadorCentroCustoInicial;
    private ContatoPanel pnlAnaliticoSintetico;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarSindicato;
    private ContatoPanel pnlFiltrarTipoPagamentoFolha;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPeriodo;
    /**
     * Sindicato search field, bound to the sindicato DAO in initFields; its identifier is sent as
     * ID_SINDICATO whether or not the filter is checked.
     */
    private SearchEntityFrame pnlSindicato;
    private ContatoPanel pnlTipoPagamentoFolha;
    private PrintReportPanel printReportPanel1;
    /**
     * Initial/final identifier range for tipo de pagamento da folha, bound to its DAO in
     * initFields.
     */
    private RangeEntityFinderFrame rangeTipoPagamentoFolha;
    private ContatoRadioButton rdbAnalitico1;
    private ContatoRadioButton rdbAnaliticoCC;
    private ContatoRadioButton rdbCodigo;
    private ContatoRadioButton rdbDescricaoEvento;
    private ContatoRadioButton rdbSintetico;
    private ContatoTextField txtCentroCustoFinal;
    private ContatoTextField txtCentroCustoInicial;
    private ContatoTextField txtColaborador;
    private ContatoTextField txtIdColaborador;
    /**
     * Together with the initial identifier field, this defaults to 0..9999999 in initFields, so
     * the range spans every identifier up to that bound until the user narrows it.
     */
    private ContatoLongTextField txtIdentificadorCentroCustoFinal;
    private ContatoLongTextField txtIdentificadorCentroCustoInicial;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    /**
     * Collaborator chosen through buscarColaborador; null means no collaborator filter, and
     * getColaborador then sends 0.
     */
    private Colaborador colaborador;

    /**
     * initComponents must run first because initListener, initFields and the rest of the
     * constructor all dereference the widgets it creates.
     */
    public ListagemResumoAnaliticoFrame() {
        initComponents();
        initListener();
        initFields();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The period filter starts checked. initFields has just hidden pnlPeriodo, and setSelected
        // on a Swing button fires no ActionEvent, so the panel visibility must be synced by hand
        // on the next line.
        filtrarPeriodo = 0;
        chcFiltrarPeriodo.setSelected(true);
        pnlPeriodo.setVisible(chcFiltrarPeriodo.isSelected());
        try {
            // Both period fields receive the same date, so by default the report covers a single
            // period. If the service fails, the fields stay empty and validation blocks printing
            // while the period filter is checked.
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodoInicial.setPeriod(ultimaData);
            txtPeriodoFinal.setPeriod(ultimaData);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Vertical order on screen follows gridy, not the order of the add calls: period checkbox and
     * panel (rows 1–2), payment type (3), cost-center checkbox and panel (4–5), sindicato (6–7),
     * collaborator (8), report kind (9), ordering (10), option checkboxes (13–15), department
     * (16–17), tipo de folha (18–19), fecho (22) and the print panel (23).
     */
    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        groupAnaliticoSintetico = new ContatoButtonGroup();
        grupoOrdenacao = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCentroCusto = new ContatoPanel();
        lblIdentificadorCentroCustoInicial = new ContatoLabel();
        lblCentroCustoInicial = new ContatoLabel();
        lblIdentificadorCentroCustoFinal = new ContatoLabel();
        lblCentroCustoFinal = new ContatoLabel();
        btnPesquisarCentroCustoInicial = new ContatoButton();
        btnPesquisarCentroCustoFinal = new ContatoButton();
        txtIdentificadorCentroCustoInicial = new ContatoLongTextField();
        txtIdentificadorCentroCustoFinal = new ContatoLongTextField();
        txtCentroCustoInicial = new ContatoTextField();
        txtCentroCustoFinal = new ContatoTextField();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarPeriodo = new ContatoCheckBox();
        pnlAnaliticoSintetico = new ContatoPanel();
        rdbAnaliticoCC = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico1 = new ContatoRadioButton();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        pnlOrdenacao = new ContatoPanel();
        rdbCodigo = new ContatoRadioButton();
        rdbDescricaoEvento = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtIdColaborador = new ContatoTextField();
        txtColaborador = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        btnPesquisarColaborador = new ContatoButton();
        cmbDescartarEventosRecisao = new ContatoCheckBox();
        chcMostrarBaseCategoria = new ContatoCheckBox();
        chcMostrarTabelaInformativa = new ContatoCheckBox();
        pnlFiltrarSindicato = new ContatoPanel();
        chcFiltrarSindicato = new ContatoCheckBox();
        pnlSindicato = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        cmbDepartamento = new ContatoComboBox();
        pnlTipoPagamentoFolha = new ContatoPanel();
        rangeTipoPagamentoFolha = new RangeEntityFinderFrame();
        pnlFiltrarTipoPagamentoFolha = new ContatoPanel();
        chkFiltrarTipoPagamentoFolha = new ContatoCheckBox();

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this row has a vertical weight, so all extra height goes to the print panel and the
        // rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(null, "Centro de Custo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdentificadorCentroCustoInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoInicial, gridBagConstraints);

        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

        lblIdentificadorCentroCustoFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoFinal, gridBagConstraints);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

        // The icon is loaded from the classpath; the image resource must be present or the
        // ImageIcon cannot be built.
        btnPesquisarCentroCustoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCentroCustoInicial.setText("Pesquisar");
        btnPesquisarCentroCustoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCentroCustoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoInicial, gridBagConstraints);

        btnPesquisarCentroCustoFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCentroCustoFinal.setText("Pesquisar");
        btnPesquisarCentroCustoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCentroCustoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        // This button also has the panel itself as a listener (added in initListener); the
        // cost-center lookup happens there, while this delegate calls an empty method.
        btnPesquisarCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoFinal, gridBagConstraints);

        txtIdentificadorCentroCustoInicial.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoInicial, gridBagConstraints);

        txtIdentificadorCentroCustoFinal.setText("");
        // Pressing Enter here reaches an empty handler; the final cost center is resolved in
        // focusLost when the field loses focus.
        txtIdentificadorCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIdentificadorCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCentroCusto, gridBagConstraints);

        // Despite its name, this bordered strip only holds the cost-center filter checkbox.
        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(550, 30));

        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(550, 30));

        chcFiltrarPeriodo.setText("Filtrar Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFiltrarData, gridBagConstraints);

        pnlAnaliticoSintetico.setBorder(BorderFactory.createTitledBorder(""));
        pnlAnaliticoSintetico.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlAnaliticoSintetico.setPreferredSize(new java.awt.Dimension(500, 28));

        // The three report-kind buttons share one group, so at most one is selected; initFields
        // preselects Sintético. gridx 1, 2, 3 places Sintético first, then Analítico Por Evento,
        // then Analítico Por Centro de Custo.
        groupAnaliticoSintetico.add(rdbAnaliticoCC);
        rdbAnaliticoCC.setText("Analítico Por Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        pnlAnaliticoSintetico.add(rdbAnaliticoCC, gridBagConstraints);

        groupAnaliticoSintetico.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlAnaliticoSintetico.add(rdbSintetico, gridBagConstraints);

        groupAnaliticoSintetico.add(rdbAnalitico1);
        rdbAnalitico1.setText("Analítico Por Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlAnaliticoSintetico.add(rdbAnalitico1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlAnaliticoSintetico, gridBagConstraints);

        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Período", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new java.awt.Dimension(550, 50));
        pnlPeriodo.setPreferredSize(new java.awt.Dimension(550, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlPeriodo, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(480, 50));

        // Ordering choice; print maps Código to "e.codigo" and anything else to "e.descricao".
        // initFields preselects Código.
        grupoOrdenacao.add(rdbCodigo);
        rdbCodigo.setText("Código");
        pnlOrdenacao.add(rdbCodigo, new GridBagConstraints());

        grupoOrdenacao.add(rdbDescricaoEvento);
        rdbDescricaoEvento.setText("Descrição Evento ");
        pnlOrdenacao.add(rdbDescricaoEvento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        add(cmbTipoCalculoFolha, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Filtrar Por Colaborador"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(432, 70));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(550, 70));

        contatoLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        txtIdColaborador.setMinimumSize(new java.awt.Dimension(50, 18));
        txtIdColaborador.setPreferredSize(new java.awt.Dimension(60, 18));
        // Leaving the registration field runs a lookup with its raw text; an empty field clears
        // the collaborator filter.
        txtIdColaborador.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdColaboradorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtIdColaborador, gridBagConstraints);

        // Display only: the name is filled by colaboradorToScreen and cannot be typed.
        txtColaborador.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtColaborador, gridBagConstraints);

        contatoLabel4.setText("Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        btnPesquisarColaborador.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMaximumSize(new java.awt.Dimension(110, 18));
        btnPesquisarColaborador.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPesquisarColaborador.setPreferredSize(new java.awt.Dimension(120, 18));
        btnPesquisarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        cmbDescartarEventosRecisao.setText("Descartar Eventos de Rescisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(cmbDescartarEventosRecisao, gridBagConstraints);

        chcMostrarBaseCategoria.setText("Mostrar Resumo de Inss por Categoria de Trabalhador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(chcMostrarBaseCategoria, gridBagConstraints);

        chcMostrarTabelaInformativa.setText("Mostrar Tabela Informativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(chcMostrarTabelaInformativa, gridBagConstraints);

        pnlFiltrarSindicato.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSindicato.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarSindicato.setPreferredSize(new java.awt.Dimension(550, 30));

        chcFiltrarSindicato.setText("Filtrar Sindicato");
        // Each click re-syncs pnlSindicato visibility with the checkbox state.
        chcFiltrarSindicato.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarSindicatoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSindicato.add(chcFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlSindicato, gridBagConstraints);

        contatoLabel5.setText("Departamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(cmbDepartamento, gridBagConstraints);

        rangeTipoPagamentoFolha.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeTipoPagamentoFolha.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoPagamentoFolha.add(rangeTipoPagamentoFolha, gridBagConstraints);

        pnlFiltrarTipoPagamentoFolha.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoPagamentoFolha.setMinimumSize(new java.awt.Dimension(550, 40));
        pnlFiltrarTipoPagamentoFolha.setPreferredSize(new java.awt.Dimension(550, 30));

        chkFiltrarTipoPagamentoFolha.setText("Filtrar Tipo Pagamento Folha");
        // The handler is empty; the range finder's visibility is instead tied to this checkbox
        // through addComponentToControlVisibility in initFields.
        chkFiltrarTipoPagamentoFolha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarTipoPagamentoFolhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoPagamentoFolha.add(chkFiltrarTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTipoPagamentoFolha.add(pnlFiltrarTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlTipoPagamentoFolha, gridBagConstraints);
    }

    /**
     * The lookup for this button runs in actionPerformed, which is registered on the same button.
     */
    private void btnPesquisarCentroCustoFinalActionPerformed(ActionEvent evt) {

    }

    private void txtIdentificadorCentroCustoFinalActionPerformed(ActionEvent evt) {

    }

    /**
     * Any text is handed over unchanged; buscarColaborador decides between clearing, looking up or
     * ignoring it.
     */
    private void txtIdColaboradorFocusLost(FocusEvent evt) {
        buscarColaborador(txtIdColaborador.getText());
    }

    private void btnPesquisarColaboradorActionPerformed(ActionEvent evt) {
        buscarColaborador(null);
    }

    private void chcFiltrarSindicatoActionPerformed(ActionEvent evt) {
        painelSindicatoVisible();
    }

    private void chkFiltrarTipoPagamentoFolhaActionPerformed(ActionEvent evt) {

    }

    /**
     * Stores in dataInicial the start date that ApuracaoData derives from the period text.
     */
    private void pegarDatas(String periodo) {
        dataInicial = ApuracaoData.dataInicial(periodo, (short) 0);
    }

    /**
     * Builds the full parameter map from the current screen state on every call, including values
     * of filters that are unchecked; the report receives the flags and decides what to apply. Only
     * ExceptionService is caught, and it produces a generic error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            String path = null;
            HashMap h = new HashMap();
            // The period flag is sent as an int, while the later flags go in as isSelectedFlag
            // returns them.
            h.put("FILTRAR_DATA", chcFiltrarPeriodo.isSelectedFlag().intValue());
            // Each period field has its own start and end date, so four dates are sent: the start
            // and end of the first period and of the last period.
            h.put("DATA_INICIAL_INICIAL", txtPeriodoInicial.getInitialDate());
            h.put("DATA_FINAL_INICIAL", txtPeriodoInicial.getFinalDate());
            h.put("DATA_INICIAL_FINAL", txtPeriodoFinal.getInitialDate());
            h.put("DATA_FINAL_FINAL", txtPeriodoFinal.getFinalDate());
            h.put("FILTRAR_CENTRO_CUSTO", chcFiltrarCentroCusto.isSelectedFlag().intValue());
            // Identifiers are narrowed to int; the default upper bound 9999999 fits in that range.
            h.put("CENTRO_CUSTO_INICIAL", txtIdentificadorCentroCustoInicial.getLong().intValue());
            h.put("CENTRO_CUSTO_FINAL", txtIdentificadorCentroCustoFinal.getLong().intValue());
            // Both company bounds are the logged-in company, so the listing is always limited to
            // that one company.
            h.put("EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            h.put("EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            // Only the initial cost center's name is sent.
            h.put("NOME_CENTRO_CUSTO", txtCentroCustoInicial.getText());
            // afterShow leaves the department combo with no selection, which is sent as 0.
            h.put("DEPARTAMENTO", cmbDepartamento.getSelectedItem() != null ? ((DepartamentoColaborador) cmbDepartamento.getSelectedItem()).getIdentificador().longValue() : 0L);
            // getTipoFolha, getDescricaoFolha and getColaborador supply the sentinels -1, "TODAS
            // AS FOLHAS" and 0 when nothing is chosen.
            h.put("TIPO_FOLHA", getTipoFolha());
            h.put("DESCRICAO_FOLHA", getDescricaoFolha());
            h.put("ID_COLABORADOR", getColaborador());
            h.put("DESCARTAR_RECISAO", cmbDescartarEventosRecisao.isSelectedFlag());
            h.put("MOSTRAR_BC_CATEGORIA", chcMostrarBaseCategoria.isSelectedFlag());
            h.put("MOSTRAR_TABELA_INFORMATIVA", chcMostrarTabelaInformativa.isSelectedFlag());
            h.put("FILTRAR_SINDICATO", chcFiltrarSindicato.isSelectedFlag());
            h.put("ID_SINDICATO", pnlSindicato.getValueIdentificadorCodigo());
            h.put("P_FILTRAR_TIPO_PG_FOLHA", chkFiltrarTipoPagamentoFolha.isSelectedFlag());
            // These are null when the range is empty; isValidBeforePrint requires both only while
            // the payment-type filter is checked.
            h.put("P_ID_TIPO_PG_FOLHA_INICIAL", (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoInicial());
            h.put("P_ID_TIPO_PG_FOLHA_FINAL", (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoFinal());
            // Report choice: Analítico Por Centro de Custo gives the _ANALITICO_CC file with flag
            // 0. Sintético gives _SINTETICO_CC when the cost-center filter is checked, otherwise
            // _SINTETICO, both with flag 1. Any other state, including Analítico Por Evento, gives
            // _ANALITICO with flag 0.
            if (rdbAnaliticoCC.isSelected()) {
                h.put("ANALITICO_SINTETICO", 0);
                path = CoreReportUtil.getPathListagens() + "LISTAGEM_RESUMO_ANALITICO_CC.jasper";
            } else if (rdbSintetico.isSelected()) {
                if (chcFiltrarCentroCusto.isSelected()) {
                    path = CoreReportUtil.getPathListagens() + "LISTAGEM_RESUMO_SINTETICO_CC.jasper";
                } else {
                    path = CoreReportUtil.getPathListagens() + "LISTAGEM_RESUMO_SINTETICO.jasper";
                }
                h.put("ANALITICO_SINTETICO", 1);
            } else {
                h.put("ANALITICO_SINTETICO", 0);
                path = CoreReportUtil.getPathListagens() + "LISTAGEM_RESUMO_ANALITICO.jasper";
            }
            // The ordering is passed to the report as a literal expression string rather than a
            // code.
            if (rdbCodigo.isSelected()) {
                h.put("ORDENACAO", "e.codigo");
            } else {
                h.put("ORDENACAO", "e.descricao");
            }
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // op comes unchanged from the print panel's call.
            RelatorioService.exportSQL(path, h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Stops at the first failing check, in this order: period, cost center, sindicato, payment
     * type, calculation type. Each failure shows a dialog, moves focus to the offending field and
     * returns false.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarPeriodo.isSelected()) {
            if (txtPeriodoInicial.getInitialDate() == null) {
                DialogsHelper.showError("Informe o período inicial.");
                txtPeriodoInicial.requestFocus();
                return false;
            }
            if (txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período final.");
                txtPeriodoFinal.requestFocus();
                return false;
            }
            // after is strict, so equal dates pass; a first period starting after the last period
            // ends fails.
            if (txtPeriodoInicial.getInitialDate().after(txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Periodo inicial deve ser antes da data final");
                txtPeriodoInicial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarCentroCusto.isSelected()) {
            // The name fields are disabled and filled only by a successful lookup, so a typed
            // identifier that was never resolved fails here.
            if (txtCentroCustoInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe o centro de custo inicial.");
                txtIdentificadorCentroCustoInicial.requestFocus();
                return false;
            }
            if (txtCentroCustoFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o centro de custo final.");
                txtIdentificadorCentroCustoFinal.requestFocus();
                return false;
            }
            // Compares the unboxed identifiers: for example, 5 as initial and 3 as final is
            // rejected, while 3 and 3 passes.
            if (txtIdentificadorCentroCustoInicial.getLong() > txtIdentificadorCentroCustoFinal.getLong()) {
                DialogsHelper.showError("Identificador do centro de custo final deve ser maior ou igual ao do centro de custo inicial.");
                txtIdentificadorCentroCustoInicial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarSindicato.isSelected()) {
            // Both null and 0 count as "no sindicato selected".
            if (pnlSindicato.getValueIdentificadorCodigo() == null || pnlSindicato.getValueIdentificadorCodigo().equals(0L)) {
                DialogsHelper.showError("Informe o Sindicato.");
                pnlSindicato.requestFocus();
                return false;
            }
        }
        if (chkFiltrarTipoPagamentoFolha.isSelected()) {
            if (rangeTipoPagamentoFolha.getIdentificadorCodigoInicial() == null || rangeTipoPagamentoFolha.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Produto Inicial e Final.");
                rangeTipoPagamentoFolha.requestFocus();
                return false;
            }
            // Compares the unboxed range bounds; equal bounds are accepted.
            if ((Long) rangeTipoPagamentoFolha.getIdentificadorCodigoInicial() > (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Produto Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeTipoPagamentoFolha.requestFocus();
                return false;
            }
        }
        TipoCalculo tipo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();
        // A vacation-type calculation is rejected; an empty selection passes and means all folhas.
        if (tipo != null && ToolMethods.isEquals(tipo.getTipoFolha(), EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) {
            DialogsHelper.showInfo("Tipo Férias Não Permitido!");
            cmbTipoCalculoFolha.requestFocus();
            return false;

        }
        return true;
    }

    /**
     * True only when the currently selected menu node exists and has a list report whose text is
     * not blank.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0));
    }

    /**
     * Mirrors the checkbox state onto the panel; the next two helpers do the same for cost center
     * and period.
     */
    private void painelSindicatoVisible() {
        pnlSindicato.setVisible(chcFiltrarSindicato.isSelected());
    }

    private void painelCentroCustoVisible() {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
    }

    private void painelPeriodoVisible() {
        pnlPeriodo.setVisible(chcFiltrarPeriodo.isSelected());
    }

    /**
     * The event source (search button or identifier field) is passed to Service.entityFinder. On
     * success the name and identifier fields are filled; on a failure nothing is assigned, so the
     * previous centroCustoInicial and field text remain.
     */
    private void pesquisarCentroCustoInicial(Object e) {
        try {
            centroCustoInicial = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoInicial.setText(centroCustoInicial.getNome());
            txtIdentificadorCentroCustoInicial.setLong(centroCustoInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
        }
    }

    /**
     * Same flow as the initial lookup, writing the final cost-center fields.
     */
    private void pesquisarCentroCustoFinal(Object e) {
        try {
            centroCustoFinal = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoFinal.setText(centroCustoFinal.getNome());
            txtIdentificadorCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
        }
    }

    /**
     * Dispatches on the event source for the components registered in initListener; events from
     * any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarPeriodo)) {
            painelPeriodoVisible();
        } else if (e.getSource().equals(btnPesquisarCentroCustoInicial)) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCentroCustoFinal)) {
            pesquisarCentroCustoFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The lookup runs only when the identifier text is non-empty, so tabbing through an empty
     * field does not start a search.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorCentroCustoInicial) && !txtIdentificadorCentroCustoInicial.getText().isEmpty()) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCentroCustoFinal) && !txtIdentificadorCentroCustoFinal.getText().isEmpty()) {
            pesquisarCentroCustoFinal(e.getSource());
        }
    }

    /**
     * Hides the period and cost-center panels and disables the name fields so they can only be
     * filled by lookups. It also sets the 0..9999999 identifier range, preselects Sintético and
     * Código, and binds the sindicato and payment-type finders to their DAOs and checkbox
     * visibility.
     */
    private void initFields() {
        pnlPeriodo.setVisible(false);
        pnlCentroCusto.setVisible(false);
        txtCentroCustoInicial.setEnabled(false);
        txtCentroCustoFinal.setEnabled(false);
        txtIdentificadorCentroCustoInicial.setLong(0L);
        txtIdentificadorCentroCustoFinal.setLong(9999999L);
        rdbSintetico.setSelected(true);
        rdbCodigo.setSelected(true);
        chcFiltrarSindicato.addComponentToControlVisibility(pnlSindicato);
        pnlSindicato.setBaseDAO(DAOFactory.getInstance().getDAOSindicato());
        chkFiltrarTipoPagamentoFolha.addComponentToControlVisibility(rangeTipoPagamentoFolha);
        rangeTipoPagamentoFolha.setBaseDAO(DAOFactory.getInstance().getDAOTipoPagamentoFolha());
        chkFiltrarTipoPagamentoFolha.setSelected(false);
    }

    /**
     * Routes the period and cost-center controls to actionPerformed and focusLost; all other
     * widgets use anonymous delegates added in initComponents.
     */
    private void initListener() {
        chcFiltrarPeriodo.addActionListener(this);
        chcFiltrarCentroCusto.addActionListener(this);
        txtIdentificadorCentroCustoInicial.addFocusListener(this);
        txtIdentificadorCentroCustoFinal.addFocusListener(this);
        btnPesquisarCentroCustoInicial.addActionListener(this);
        btnPesquisarCentroCustoFinal.addActionListener(this);
    }

    /**
     * If loading calculation types fails or returns nothing, a message is shown and the combo
     * keeps its current model. A department load failure likewise leaves that combo as it was.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Calculos.");
        }
        if ((c != null) && (!c.isEmpty())) {
            cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
        } else {
            DialogsHelper.showInfo("Não Existe Tipo de Folha cadastrado.");
        }
        try {
            cmbDepartamento.setModel(new DefaultComboBoxModel(getDepartamento().toArray()));
            // Starting with no department selected makes print send 0 for DEPARTAMENTO.
            cmbDepartamento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the selected type's tipoFolha, or -1 when the combo has no selection.
     */
    private Short getTipoFolha() {
        TipoCalculo tipo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();
        if (!ToolMethods.isEquals(tipo, null)) {
            return tipo.getTipoFolha();
        }
        return (short) -1;
    }

    /**
     * A null id opens the search dialog. Any id greater than 0 is looked up by registration
     * number. Zero or negative ids are ignored. Empty text clears the collaborator filter. Other
     * text that is not numeric makes parseLong throw NumberFormatException, which is not caught
     * here.
     */
    private void buscarColaborador(String id) {
        if (id != null && id.trim().isEmpty()) {
            clearColaborador();
            return;
        }
        // parseLong runs here and again below. For example, "0042" parses to 42, so the lookup
        // runs with the original string "0042". "-5" does nothing and leaves both the typed text
        // and colaborador unchanged.
        if ((id == null) || (Long.parseLong(id) > 0L)) {
            try {
                if (id == null) {
                    // If the search returns null, colaboradorToScreen clears the fields and the
                    // filter.
                    colaborador = ColaboradorUtilities.findColaborador(null);
                } else if (Long.parseLong(id) > 0L) {
                    colaborador = ColaboradorUtilities.findColaboradorNumeroRegistro(id, StaticObjects.getLogedEmpresa().getIdentificador());
                }
                // Rewrites the number field with the stored registration number, replacing
                // whatever was typed.
                colaboradorToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar  Colaborador");
                // Any failed lookup also drops the previous collaborator, so print sends 0.
                clearColaborador();
            } catch (ColaboradorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Colaborador não encontrado!!");
                clearColaborador();
            }
        }
    }

    /**
     * Shows the registration number and the person's name, or clears everything when colaborador
     * is null.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtIdColaborador.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }

    /**
     * Resets both text fields and the stored collaborator together, so screen and filter always
     * match.
     */
    private void clearColaborador() {
        txtIdColaborador.clear();
        txtColaborador.clear();
        colaborador = null;
    }

    /**
     * Sends the collaborator's identificador, not the registration number shown on screen, or 0
     * when none is chosen.
     */
    private Long getColaborador() {
        if (colaborador != null) {
            return colaborador.getIdentificador();
        }
        return 0L;
    }

    /**
     * The description goes to the report as DESCRICAO_FOLHA, with "TODAS AS FOLHAS" when no type
     * is selected.
     */
    private String getDescricaoFolha() {
        TipoCalculo tipo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();
        if (tipo != null) {
            return tipo.getDescricao();
        }
        return "TODAS AS FOLHAS";
    }

    /**
     * Loads only departments whose tipo equals the analytic constant, with "codigo" passed as the
     * ordering field; a failure propagates to afterShow.
     */
    private List getDepartamento() throws ExceptionService {
        return (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAODepartamentoColaborador(), "tipo", EnumConstSinteticoAnalitico.ANALITICO.getValue(), 0, "codigo", true);
    }
}
