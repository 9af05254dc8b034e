/*
 * Builds a Swing form for the purchases-by-supplier listing and turns its choices into a parameter
 * map for one of two Jasper report templates. initComponents creates every widget and lays them
 * out in a single grid column. initFields then links filter controls to their range panels, gives
 * each entity range finder its DAO, sets default radio choices and fills the stock-type combo. As
 * the PrintReportListener of printReportPanel1, the panel answers isValidBeforePrint by checking
 * that every switched-on filter has both bounds. It answers print by collecting all widget values
 * into a HashMap, registering it with the report-options service and exporting the template chosen
 * by the Notas de Terceiros / Ordens de Compra radios.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Extends JPanel rather than a window, so some outer container has to show it; all state lives in
 * the widget fields below and is read fresh on each print call, with no cached copy of the filter
 * values.
 */
public class ListagemComprasFornecedorFrame extends JPanel implements PrintReportListener {

    /**
     * Button group for rdbNotasTerceiros and rdbOrdensCompra; its selection decides both the
     * IMPRESSAO_RELATORIO value (0 or 1) and which .jasper file print exports.
     */
    private ContatoButtonGroup ImpressaoRelatorio;
    /**
     * Groups rdbAnalitico and rdbSintetico; the selection becomes TIPO_RELATORIO and, through
     * enableTipoOrdenacao, decides whether an ordering radio stays selected.
     */
    private ContatoButtonGroup TipoRelatorio;
    /**
     * Sent as EXIBIR_TOTAL_UNIT_CUSTO through isSelectedFlag, unlike the radio buttons, whose
     * state print turns into 0/1 integers by hand.
     */
    private ContatoCheckBox chcExibirTotalUnitCusto;
    /**
     * Each chkFiltrar* checkbox pairs with the range widget of the same suffix; print always sends
     * that widget's bounds, even when the box is off, next to a FILTRAR_* flag built from the
     * checkbox.
     */
    private ContatoCheckBox chkFiltrarCentroEstoque;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataEntrada;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarEspecie;
    private ContatoCheckBox chkFiltrarFornecedor;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarSubEspecie;
    private ContatoCheckBox chkFiltrarTransportadora;
    /**
     * Its selected index is turned into a short code by getTipoEstoque; its items come from
     * setTipoEstoque.
     */
    private ContatoComboBox cmbTipoEstoque;
    /**
     * Its getResult value is sent to the report under the FECHO key.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Holds the four ordering radios; after enableTipoOrdenacao clears it none is selected, a case
     * getTipoOrdenacao covers with its default fragment.
     */
    private ContatoButtonGroup groupTipoOrdenacao;
    /**
     * Each RangeEntityFinderFrame gets its DAO in initFields and supplies an initial and a final
     * identifier; isValidBeforePrint requires both whenever the matching filter checkbox is on.
     */
    private RangeEntityFinderFrame pnlCentroEstoque;
    /**
     * Date range widgets supply the DataInicial and DataFinal values sent under the DATA_ENTRADA_*
     * and DATA_EMISSAO_* keys.
     */
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoRangeDateField pnlDataEntrada;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    /**
     * Header row holding chkFiltrarCentroEstoque; initFields links this row to rdbNotasTerceiros
     * rather than to a checkbox.
     */
    private ContatoPanel pnlFiltrarCentroEstoque;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataEntrada;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarFornecedor;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlFiltrarTransportadora;
    private RangeEntityFinderFrame pnlFornecedor;
    private ContatoPanel pnlImpressaoRelatorio;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlSubEspecie;
    private ContatoPanel pnlTipoOrdenacao;
    private ContatoPanel pnlTipoRelatorio;
    private RangeEntityFinderFrame pnlTransportadora;
    /**
     * Print controls; initFields registers this panel as their listener, so print requests come
     * back through print and isValidBeforePrint.
     */
    private PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbIdProduto;
    private contato.swing.ContatoRadioButton rdbMaiorValor;
    private contato.swing.ContatoRadioButton rdbMenorValor;
    private contato.swing.ContatoRadioButton rdbNomeProduto;
    private contato.swing.ContatoRadioButton rdbNotasTerceiros;
    private contato.swing.ContatoRadioButton rdbOrdensCompra;
    private contato.swing.ContatoRadioButton rdbSintetico;

    /**
     * Logger for the concrete class, used only when report generation raises ExceptionService.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents has to run first: initFields dereferences the widgets it creates, and
     * swapping the two calls would throw NullPointerException.
     */
    public ListagemComprasFornecedorFrame() {
        initComponents();
        initFields();
    }

    /**
     * Does the setup the layout code leaves out: control links, DAOs, default selections and combo
     * items.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // The centre-of-stock header row is tied to the Notas de Terceiros radio, not to a
        // checkbox, through the same addComponentToControlVisibility link the filter checkboxes
        // use below.
        rdbNotasTerceiros.addComponentToControlVisibility(pnlFiltrarCentroEstoque, true);
        // Each filter checkbox is linked to its range widget with the extra true argument; the
        // transportadora link at the end uses the one-argument form instead.
        chkFiltrarDataEntrada.addComponentToControlVisibility(pnlDataEntrada, true);
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkFiltrarFornecedor.addComponentToControlVisibility(pnlFornecedor, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chkFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chkFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque, true);
        chkFiltrarTransportadora.addComponentToControlVisibility(pnlTransportadora);

        // Each range finder is bound to the DAO for the entity it selects, fetched from the shared
        // CoreDAOFactory instance.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOSubEspecie());
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        pnlTransportadora.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());

        // Defaults: the purchase-order template, the analytic layout and ordering by product id.
        // On standard Swing buttons setSelected fires no ActionEvent, so enableTipoOrdenacao does
        // not run here and the ordering panel keeps its initial enabled state.
        rdbOrdensCompra.setSelected(true);
        rdbAnalitico.setSelected(true);
        rdbIdProduto.setSelected(true);

        // Fills cmbTipoEstoque; a DefaultComboBoxModel built from a non-empty array selects its
        // first item, so the form starts at index 0 and getTipoEstoque returns 0 until the user
        // changes it.
        setTipoEstoque();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured or added, so later steps can touch any
        // field regardless of where it sits in the grid.
        ImpressaoRelatorio = new contato.swing.ContatoButtonGroup();
        TipoRelatorio = new contato.swing.ContatoButtonGroup();
        groupTipoOrdenacao = new contato.swing.ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarDataEntrada = new contato.swing.ContatoPanel();
        chkFiltrarDataEntrada = new contato.swing.ContatoCheckBox();
        pnlDataEntrada = new contato.swing.ContatoRangeDateField();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chkFiltrarDataEmissao = new contato.swing.ContatoCheckBox();
        pnlDataEmissao = new contato.swing.ContatoRangeDateField();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarFornecedor = new contato.swing.ContatoPanel();
        chkFiltrarFornecedor = new contato.swing.ContatoCheckBox();
        pnlFornecedor = new RangeEntityFinderFrame();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkFiltrarProduto = new contato.swing.ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chkFiltrarEspecie = new contato.swing.ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie = new contato.swing.ContatoPanel();
        chkFiltrarSubEspecie = new contato.swing.ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlImpressaoRelatorio = new contato.swing.ContatoPanel();
        rdbNotasTerceiros = new contato.swing.ContatoRadioButton();
        rdbOrdensCompra = new contato.swing.ContatoRadioButton();
        pnlTipoRelatorio = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlTipoOrdenacao = new contato.swing.ContatoPanel();
        rdbMenorValor = new contato.swing.ContatoRadioButton();
        rdbMaiorValor = new contato.swing.ContatoRadioButton();
        rdbIdProduto = new contato.swing.ContatoRadioButton();
        rdbNomeProduto = new contato.swing.ContatoRadioButton();
        chcExibirTotalUnitCusto = new contato.swing.ContatoCheckBox();
        cmbTipoEstoque = new contato.swing.ContatoComboBox();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarCentroEstoque = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlFiltrarTransportadora = new ContatoPanel();
        chkFiltrarTransportadora = new ContatoCheckBox();
        pnlTransportadora = new RangeEntityFinderFrame();

        // One GridBagLayout column (gridx 0); rows follow gridy, not the order of add calls: rows
        // 0-17 hold nine filter pairs (header above range widget), 18-20 the three radio groups,
        // 21 the stock-type combo, 22 the totals checkbox, 23 the closing block and 24 the print
        // panel.
        setLayout(new java.awt.GridBagLayout());

        // Row 24: weighty 1.0 gives this row all spare vertical height and the NORTH anchor keeps
        // the print panel at the top of it, so the form stays packed upward when the panel grows.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // Row 23, right above the print controls, with a 9-pixel top gap.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Filter header rows share one pattern: a titled border with empty text, a fixed 652x30
        // size, and the checkbox added with horizontal fill, weight 1.0 and a 5-pixel left inset.
        pnlFiltrarDataEntrada.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEntrada.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataEntrada.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarDataEntrada.setText("Filtrar Data de Entrada");
        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataEntrada.add(chkFiltrarDataEntrada, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEntrada, gridBagConstraints);

        // The date widget goes in the row below its header and stretches horizontally; only its
        // minimum size is fixed.
        pnlDataEntrada.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataEntrada, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Unlike the date widgets, range finders are added without fill, so they keep their own
        // preferred width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarFornecedor.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarFornecedor.setText("Filtrar Fornecedor");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarFornecedor.add(chkFiltrarFornecedor, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarEspecie.setText("Filtrar Espécie");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarEspecie.add(chkFiltrarEspecie, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarSubEspecie.setText("Filtrar Sub-Espécie");
        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarSubEspecie.add(chkFiltrarSubEspecie, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        // The centre-of-stock finder lands at row 15, under header row 14, which is added further
        // down; with no anchor or insets it takes the GridBagConstraints defaults, CENTER and zero
        // insets.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlCentroEstoque, gridBagConstraints);

        // Both radios must be in ImpressaoRelatorio for them to exclude each other, since print
        // picks the template from rdbNotasTerceiros.isSelected alone.
        pnlImpressaoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Impressão do Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlImpressaoRelatorio.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlImpressaoRelatorio.setPreferredSize(new java.awt.Dimension(652, 45));
        ImpressaoRelatorio.add(rdbNotasTerceiros);
        rdbNotasTerceiros.setText("Notas de Terceiros");
        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlImpressaoRelatorio.add(rdbNotasTerceiros, gridBagConstraints_2);
        ImpressaoRelatorio.add(rdbOrdensCompra);
        rdbOrdensCompra.setText("Ordens de Compra");
        gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlImpressaoRelatorio.add(rdbOrdensCompra, gridBagConstraints_2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlImpressaoRelatorio, gridBagConstraints);

        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(652, 45));
        TipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        // Both report-type radios call enableTipoOrdenacao on action, so the ordering group is
        // reset on every click, even a click on the choice already selected.
        rdbAnalitico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });

        gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoRelatorio.add(rdbAnalitico, gridBagConstraints_2);

        TipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        rdbSintetico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSinteticoActionPerformed(evt);
            }
        });

        gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints_2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        pnlTipoOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Ordenação\n", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoOrdenacao.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlTipoOrdenacao.setPreferredSize(new java.awt.Dimension(652, 45));
        // The first ordering radio uses default constraints; the other three get a 3-pixel left
        // inset.
        groupTipoOrdenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor Total");
        pnlTipoOrdenacao.add(rdbMenorValor, new java.awt.GridBagConstraints());

        groupTipoOrdenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor Total");
        gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOrdenacao.add(rdbMaiorValor, gridBagConstraints_2);

        groupTipoOrdenacao.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOrdenacao.add(rdbIdProduto, gridBagConstraints_2);

        groupTipoOrdenacao.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoOrdenacao.add(rdbNomeProduto, gridBagConstraints_2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoOrdenacao, gridBagConstraints);

        chcExibirTotalUnitCusto.setText("Exibir Totalizadores Unitário e de Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcExibirTotalUnitCusto, gridBagConstraints);

        // Fixed 350-pixel width; the combo sits at row 21 without fill.
        cmbTipoEstoque.setMaximumSize(new java.awt.Dimension(350, 32767));
        cmbTipoEstoque.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbTipoEstoque.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(cmbTipoEstoque, gridBagConstraints);

        // Added this late but placed at row 13, directly under its header at row 12.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroEstoque.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarCentroEstoque.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarCentroEstoque.setText("Filtrar Centro Estoque");
        // Forwards to chkFiltrarCentroEstoqueActionPerformed, whose body is empty.
        chkFiltrarCentroEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCentroEstoqueActionPerformed(evt);
            }
        });

        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarCentroEstoque.add(chkFiltrarCentroEstoque, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlFiltrarCentroEstoque, gridBagConstraints);

        // Same header pattern as the other filter rows, placed at row 16 with its finder at row
        // 17.
        pnlFiltrarTransportadora.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTransportadora.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarTransportadora.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarTransportadora.setText("Filtrar Transportadora");
        // This is the only filter checkbox given an explicit preferred size.
        chkFiltrarTransportadora.setPreferredSize(new java.awt.Dimension(151, 24));
        chkFiltrarTransportadora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarTransportadoraActionPerformed(evt);
            }
        });

        gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarTransportadora.add(chkFiltrarTransportadora, gridBagConstraints_1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlFiltrarTransportadora, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(pnlTransportadora, gridBagConstraints);
    }

    /**
     * Both report-type handlers delegate to enableTipoOrdenacao, which reads the current selection
     * itself and ignores the event.
     */
    private void rdbAnaliticoActionPerformed(java.awt.event.ActionEvent evt) {
        enableTipoOrdenacao();
    }

    private void rdbSinteticoActionPerformed(java.awt.event.ActionEvent evt) {
        enableTipoOrdenacao();
    }

    /**
     * Has no body; the one-argument link made in initFields is the only shown behaviour tied to
     * this checkbox.
     */
    private void chkFiltrarTransportadoraActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Has no body; this checkbox's link to pnlCentroEstoque is set up in initFields.
     */
    private void chkFiltrarCentroEstoqueActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Collects every widget value into one HashMap, including values of filters that are off,
     * registers it with the report-options service and exports the selected template. The name
     * argument is not read; op is passed unchanged to RelatorioService.exportHibernate. Nothing is
     * returned either way.
     */
    @Override
    public void print(final String name, final int op) {
        try {
            HashMap params = new HashMap();

            // Filter keys come in triples: a FILTRAR_* flag from isSelectedFlag and two bounds,
            // which can be null when a switched-off filter was left empty.
            params.put("FILTRAR_DATA_ENTRADA", chkFiltrarDataEntrada.isSelectedFlag());
            params.put("DATA_ENTRADA_INICIAL", pnlDataEntrada.getDataInicial());
            params.put("DATA_ENTRADA_FINAL", pnlDataEntrada.getDataFinal());
            params.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            params.put("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            params.put("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            params.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            params.put("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            params.put("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            params.put("FILTRAR_FORNECEDOR", chkFiltrarFornecedor.isSelectedFlag());
            params.put("FORNECEDOR_INICIAL", pnlFornecedor.getIdentificadorCodigoInicial());
            params.put("FORNECEDOR_FINAL", pnlFornecedor.getIdentificadorCodigoFinal());
            params.put("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
            params.put("PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            params.put("PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            params.put("FILTRAR_ESPECIE", chkFiltrarEspecie.isSelectedFlag());
            params.put("ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            params.put("ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());
            params.put("FILTRAR_SUB_ESPECIE", chkFiltrarSubEspecie.isSelectedFlag());
            params.put("SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            params.put("SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());
            params.put("FILTRAR_CENTRO_ESTOQUE", chkFiltrarCentroEstoque.isSelectedFlag());
            params.put("CENTRO_ESTOQUE_INICIAL", pnlCentroEstoque.getIdentificadorCodigoInicial());
            params.put("CENTRO_ESTOQUE_FINAL", pnlCentroEstoque.getIdentificadorCodigoFinal());
            params.put("FILTRAR_TRANSPORTADORA", chkFiltrarTransportadora.isSelectedFlag());
            params.put("TRANSPORTADORA_INICIAL", pnlTransportadora.getIdentificadorCodigoInicial());
            params.put("TRANSPORTADORA_FINAL", pnlTransportadora.getIdentificadorCodigoFinal());
            // Each pair is reduced to 0 when rdbNotasTerceiros or rdbAnalitico is selected and 1
            // otherwise, so any state other than the first radio reads as the second choice.
            params.put("IMPRESSAO_RELATORIO", rdbNotasTerceiros.isSelected() ? 0 : 1);
            params.put("TIPO_RELATORIO", rdbAnalitico.isSelected() ? 0 : 1);
            // Ordering fragment from getTipoOrdenacao; with Sintético chosen the group is cleared,
            // so this value is the default " r.identificador ".
            params.put("TIPO_ORDENACAO", this.getTipoOrdenacao());
            params.put("EXIBIR_TOTAL_UNIT_CUSTO", chcExibirTotalUnitCusto.isSelectedFlag());
            // The flag is first written as 1 and then replaced by 0 when no combo item maps to a
            // code, because HashMap.put overwrites. Example: index 7 gives TIPO_ESTOQUE 8 with
            // flag 1; index -1 gives a null TIPO_ESTOQUE with flag 0.
            params.put("FILTRAR_TIPO_ESTOQUE", (short) 1);
            if (getTipoEstoque() == null) {
                params.put("FILTRAR_TIPO_ESTOQUE", (short) 0);
            }
            // getTipoEstoque reads the combo a second time here; it yields the value tested above
            // unless the selection changes in between.
            params.put("TIPO_ESTOQUE", getTipoEstoque());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The map and the selected menu node go to the report-options service under the action
            // name setarParametrosRelatorio before the export; the same map object is then handed
            // to exportHibernate.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().
                    setAttribute("params", params).
                    setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // Both branches initialise CoreReportUtil for the logged-in company before calling
            // getPathReports and build the path under
            // suprimentos/gestaodecompras/listagens/listagemcomprasporfornecedor with the platform
            // separator; only the file name differs, NF_TERCEIROS versus ORDEM_COMPRA.
            if (rdbNotasTerceiros.isSelected()) {
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportHibernate(CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listagemcomprasporfornecedor" + File.separator + "LISTAGEM_COMPRAS_POR_FORNECEDOR_NF_TERCEIROS.jasper", params, op);
            } else {
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportHibernate(CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listagemcomprasporfornecedor" + File.separator + "LISTAGEM_COMPRAS_POR_FORNECEDOR_ORDEM_COMPRA.jasper", params, op);
            }
        } catch (ExceptionService ex) {
            // The user sees a generic message while the exception message and stack trace go to
            // the logger.
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one message and
     * returning false; returns true only when every switched-on filter is complete. Filters that
     * are off are never inspected, so a partial range behind a cleared checkbox passes.
     */
    @Override
    public boolean isValidBeforePrint(final String name) {
        // Date filters need both ends; whether the start comes before the end is not checked here.
        if (chkFiltrarDataEntrada.isSelected() && ((pnlDataEntrada.getDataInicial() == null) || (pnlDataEntrada.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Entrada Inicial e Final!");
            return false;
        }

        if (chkFiltrarDataEmissao.isSelected() && ((pnlDataEmissao.getDataInicial() == null) || (pnlDataEmissao.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        }

        // Entity filters only require that both identifiers are present, read through the finder's
        // getIdentificadorCodigoInicial and getIdentificadorCodigoFinal.
        if (chkFiltrarEmpresa.isSelected() && (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }

        if (chkFiltrarFornecedor.isSelected() && (pnlFornecedor.getIdentificadorCodigoInicial() == null || pnlFornecedor.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Fornecedor Inicial e Final!");
            return false;
        }

        if (chkFiltrarProduto.isSelected() && (pnlProduto.getIdentificadorCodigoInicial() == null || pnlProduto.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Produto Inicial e Final!");
            return false;
        }

        if (chkFiltrarEspecie.isSelected() && (pnlEspecie.getIdentificadorCodigoInicial() == null || pnlEspecie.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Espécie Inicial e Final!");
            return false;
        }

        if (chkFiltrarSubEspecie.isSelected() && (pnlSubEspecie.getIdentificadorCodigoInicial() == null || pnlSubEspecie.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Sub-Espécie Inicial e Final!");
            return false;
        }

        if (chkFiltrarCentroEstoque.isSelected() && (pnlCentroEstoque.getIdentificadorCodigoInicial() == null || pnlCentroEstoque.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Centro de Estoque Inicial e Final!");
            return false;
        }

        // Transportadora is the only filter whose bounds are also compared with each other.
        if (chkFiltrarTransportadora.isSelected()) {
            if (pnlTransportadora.getIdentificadorCodigoInicial() == null || pnlTransportadora.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Transportadora Inicial e Final !");
                return false;
            }

            // Both identifiers are cast to Long and unboxed, so the cast needs Long values.
            // Example: initial 20 and final 5 gives 5 < 20 and rejects the range; equal bounds
            // pass.
            if ((Long) pnlTransportadora.getIdentificadorCodigoFinal() < (Long) pnlTransportadora.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Transportadora Inicial não pode ser maior que Transportadora Final");
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps the ordering choice in step with the report type: analytic enables the ordering panel
     * and resets it to Id. Produto, dropping any earlier ordering choice; synthetic clears the
     * group so no ordering radio is selected, then disables the panel.
     */
    private void enableTipoOrdenacao() {
        if (rdbAnalitico.isSelected()) {
            this.pnlTipoOrdenacao.setEnabled(true);
            rdbIdProduto.setSelected(true);
        } else {
            // Clearing the group makes getTipoOrdenacao fall through to its default for as long as
            // Sintético stays chosen.
            groupTipoOrdenacao.clearSelection();
            this.pnlTipoOrdenacao.setEnabled(false);
        }
    }

    /**
     * Maps the selected ordering radio to the fragment sent as TIPO_ORDENACAO; the checks run in
     * the order shown and the first selected radio wins. Menor Valor gives l.valorTotal, Maior
     * Valor adds desc, Id. Produto and Nome Produto give r.identificador and r.nome.
     */
    private String getTipoOrdenacao() {
        if (rdbMenorValor.isSelected()) {
            return " l.valorTotal ";
        }

        if (rdbMaiorValor.isSelected()) {
            return " l.valorTotal desc ";
        }

        if (rdbIdProduto.isSelected()) {
            return " r.identificador ";
        }

        if (rdbNomeProduto.isSelected()) {
            return " r.nome ";
        }

        // Reached when no ordering radio is selected, as after enableTipoOrdenacao clears the
        // group for the synthetic report; it matches the Id. Produto fragment.
        return " r.identificador ";
    }

    /**
     * Replaces the combo model with eleven fixed labels; their order matters because
     * getTipoEstoque maps codes by index, not by text, so inserting or moving an entry shifts the
     * code of every entry after it.
     */
    private void setTipoEstoque() {
        List lista = new ArrayList();
        lista.add("Movimentos Convencionais");
        lista.add("Saída - Para Terceiros");
        lista.add("Saída - Retorno para Terceiros");
        lista.add("Saída - Envio por conta e ordem");
        lista.add("Entrada - De Terceiros");
        lista.add("Entrada - Envio para Terceiros por conta e ordem");
        lista.add("Entrada - Retorno em poder de terceiros");
        lista.add("Entrada - Entrega Futura Simples Faturamento (Nota Mãe)");
        lista.add("Entrada - Entrega Futura Transmissão Mercadoria (Nota Filha)");
        lista.add("Saída - Entrega Futura Simples Faturamento (Nota Mãe)");
        lista.add("Saída - Entrega Futura Transmissão Mercadoria (Nota Filha)");
        cmbTipoEstoque.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * Turns the combo index into the boxed short sent as TIPO_ESTOQUE. Indices 0-6 map to the same
     * numbers and 7-10 to 8-11, so 7 is never produced; example: index 7, the first Entrega Futura
     * entrada label, yields 8. Any other index, including -1 when nothing is selected, returns
     * null, which print turns into FILTRAR_TIPO_ESTOQUE 0.
     */
    private Object getTipoEstoque() {
        int position = cmbTipoEstoque.getSelectedIndex();

        if (position == 0) {
            return (short) 0;
        }
        if (position == 1) {
            return (short) 1;
        }
        if (position == 2) {
            return (short) 2;
        }
        if (position == 3) {
            return (short) 3;
        }
        if (position == 4) {
            return (short) 4;
        }
        if (position == 5) {
            return (short) 5;
        }
        if (position == 6) {
            return (short) 6;
        }
        if (position == 7) {
            return (short) 8;
        }
        if (position == 8) {
            return (short) 9;
        }
        if (position == 9) {
            return (short) 10;
        }
        if (position == 10) {
            return (short) 11;
        }
        return null;
    }
}
