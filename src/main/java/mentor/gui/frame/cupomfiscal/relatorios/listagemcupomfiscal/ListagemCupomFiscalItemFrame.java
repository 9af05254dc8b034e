/*
 * Builds a Swing filter panel for the itemised fiscal-receipt listing report and turns the user's
 * choices into report parameters. The constructor lays out the widgets, registers this panel with
 * the embedded print panel, ties each filter checkbox to the area it governs, gives every range
 * finder its DAO and then preselects the "all receipts" option. isValidBeforePrint vets the date
 * and COO ranges. print copies every filter flag and bound into a map, adds the logged company's
 * default parameters, hands the map to the report-options service and exports the compiled file
 * named by getReport.
 */
package mentor.gui.frame.cupomfiscal.relatorios.listagemcupomfiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so the embedded PrintReportPanel can call back with a report name
 * and output type. Both callbacks ignore the name argument and always work with the same .jasper
 * file.
 */
public class ListagemCupomFiscalItemFrame extends JPanel implements PrintReportListener {

    /**
     * Used only by print, to record an ExceptionService after the error dialog is shown.
     */
    private TLogger logger = TLogger.get(ListagemCupomFiscalItemFrame.class);
    /**
     * Each chkFiltrar box decides whether one filter applies. print sends its flag as a FILTRAR_
     * parameter, and initListeners links it to the matching detail panel or range finder.
     */
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarImpressoraFiscal;
    private ContatoCheckBox chkFiltrarNumeroCOO;
    private ContatoCheckBox chkFiltrarProdutos;
    private ContatoCheckBox chkFiltrarRepresentantes;
    /**
     * Not a filter: its flag goes out as QUEBRAR_REPRESENTANTE, and initListeners links no
     * component to it.
     */
    private ContatoCheckBox chkQuebrarRepresentante;
    /**
     * Holds the three cancellation radios so that only one can be selected at a time;
     * getTipoCupons reads which one.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblNumeroCOOFinal;
    private ContatoLabel lblNumeroCOOInicial;
    private ContatoPanel pnlDatasCupomFiscal;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarEmpresas;
    private ContatoPanel pnlFiltrarImpressorasFiscais;
    private ContatoPanel pnlFiltrarNumeroCOO;
    private ContatoPanel pnlFiltrarProdutos;
    private ContatoPanel pnlFiltrarRepresentantes;
    private ContatoPanel pnlNumeroCOOCupomFiscal;
    private ContatoPanel pnlPrintReport;
    private ContatoPanel pnlQuebrarRepresentante;
    private PrintReportPanel printReportMain;
    /**
     * Each range finder holds an initial and a final bound. print sends the identifier of the
     * loaded entity, or the finder's code when no entity is loaded.
     */
    private RangeEntityFinderFrame rangeEntityEmpresas;
    private RangeEntityFinderFrame rangeEntityImpressorasFiscais;
    private RangeEntityFinderFrame rangeEntityProdutos;
    private RangeEntityFinderFrame rangeEntityRepresentantes;
    /**
     * Cancellation choice, mapped by getTipoCupons to the TIPO_CUPONS code.
     */
    private ContatoRadioButton rdbCancelados;
    private ContatoRadioButton rdbNaoCancelados;
    private ContatoRadioButton rdbTodos;
    /**
     * Date bounds, required and checked for order only while chkFiltrarDataEmissao is ticked.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * COO number bounds, read as Long. They are required and checked for order only while
     * chkFiltrarNumeroCOO is ticked.
     */
    private ContatoLongTextField txtNumeroCOOFinal;
    private ContatoLongTextField txtNumeroCOOInicial;

    /**
     * Order matters: initComponents must run first because every later step dereferences the
     * widgets it creates. Selecting rdbTodos at the end makes the visible default match the code 2
     * that getTipoCupons returns anyway when no radio is set.
     */
    public ListagemCupomFiscalItemFrame() {
        initComponents();
        initFields();
        initListeners();
        initDAOs();
        
        rdbTodos.setSelected(true);

    }

    /**
     * Stacks everything in a single GridBagLayout column on this panel. Rows 0 to 11 alternate a
     * checkbox strip with the area it controls (dates, COO, products, representatives, printers,
     * companies). The split option is at row 12, the cancellation choice at 13 and the print panel
     * at 14.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDatasCupomFiscal = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltrarNumeroCOO = new ContatoPanel();
        chkFiltrarNumeroCOO = new ContatoCheckBox();
        pnlNumeroCOOCupomFiscal = new ContatoPanel();
        lblNumeroCOOInicial = new ContatoLabel();
        txtNumeroCOOInicial = new ContatoLongTextField();
        lblNumeroCOOFinal = new ContatoLabel();
        txtNumeroCOOFinal = new ContatoLongTextField();
        pnlFiltrarProdutos = new ContatoPanel();
        chkFiltrarProdutos = new ContatoCheckBox();
        rangeEntityProdutos = new RangeEntityFinderFrame();
        pnlPrintReport = new ContatoPanel();
        printReportMain = new PrintReportPanel();
        pnlFiltrarRepresentantes = new ContatoPanel();
        chkFiltrarRepresentantes = new ContatoCheckBox();
        rangeEntityRepresentantes = new RangeEntityFinderFrame();
        pnlQuebrarRepresentante = new ContatoPanel();
        chkQuebrarRepresentante = new ContatoCheckBox();
        pnlFiltrarImpressorasFiscais = new ContatoPanel();
        chkFiltrarImpressoraFiscal = new ContatoCheckBox();
        rangeEntityImpressorasFiscais = new RangeEntityFinderFrame();
        pnlFiltrarEmpresas = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        rangeEntityEmpresas = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        rdbTodos = new ContatoRadioButton();
        rdbNaoCancelados = new ContatoRadioButton();
        rdbCancelados = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 28));

        chkFiltrarDataEmissao.setText("Filtrar por Data de Emissão");
        // The strip checkboxes get weight 1.0 with FIRST_LINE_START, so each box sits at the
        // top-left of its bordered panel instead of being centred.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // No gridx or gridy is set, so this first component takes GridBagConstraints.RELATIVE and
        // lands in cell 0,0. Every later main-panel row gives explicit coordinates.
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The fixed 652-pixel width matches the checkbox strips, so the bordered blocks line up in
        // the column.
        pnlDatasCupomFiscal.setBorder(BorderFactory.createTitledBorder(null, "Data Emissão Cupom", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDatasCupomFiscal.setMaximumSize(new Dimension(652, 60));
        pnlDatasCupomFiscal.setMinimumSize(new Dimension(652, 60));
        pnlDatasCupomFiscal.setPreferredSize(new Dimension(652, 60));

        lblDataInicial.setText("Inicial");
        pnlDatasCupomFiscal.add(lblDataInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The two date fields share row 1 of the inner grid, in columns 0 and 1, with a 5-pixel
        // left inset before the second.
        pnlDatasCupomFiscal.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        pnlDatasCupomFiscal.add(lblDataFinal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasCupomFiscal.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDatasCupomFiscal, gridBagConstraints);

        pnlFiltrarNumeroCOO.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarNumeroCOO.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarNumeroCOO.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarNumeroCOO.setPreferredSize(new Dimension(652, 28));

        chkFiltrarNumeroCOO.setText("Filtrar por Numero COO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarNumeroCOO.add(chkFiltrarNumeroCOO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarNumeroCOO, gridBagConstraints);

        pnlNumeroCOOCupomFiscal.setBorder(BorderFactory.createTitledBorder(null, "Cupom Fiscal", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlNumeroCOOCupomFiscal.setMaximumSize(new Dimension(652, 60));
        pnlNumeroCOOCupomFiscal.setMinimumSize(new Dimension(652, 60));
        pnlNumeroCOOCupomFiscal.setPreferredSize(new Dimension(652, 60));

        lblNumeroCOOInicial.setText("COO Inicial");
        pnlNumeroCOOCupomFiscal.add(lblNumeroCOOInicial, new GridBagConstraints());

        // Minimum, maximum and preferred sizes are all 100x18, so the layout keeps the COO fields
        // at that size instead of shrinking them.
        txtNumeroCOOInicial.setMaximumSize(new Dimension(100, 18));
        txtNumeroCOOInicial.setMinimumSize(new Dimension(100, 18));
        txtNumeroCOOInicial.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNumeroCOOCupomFiscal.add(txtNumeroCOOInicial, gridBagConstraints);

        lblNumeroCOOFinal.setText("COO Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroCOOCupomFiscal.add(lblNumeroCOOFinal, gridBagConstraints);

        txtNumeroCOOFinal.setMaximumSize(new Dimension(100, 18));
        txtNumeroCOOFinal.setMinimumSize(new Dimension(100, 18));
        txtNumeroCOOFinal.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNumeroCOOCupomFiscal.add(txtNumeroCOOFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlNumeroCOOCupomFiscal, gridBagConstraints);

        pnlFiltrarProdutos.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProdutos.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarProdutos.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarProdutos.setPreferredSize(new Dimension(652, 28));

        chkFiltrarProdutos.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProdutos.add(chkFiltrarProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(rangeEntityProdutos, gridBagConstraints);

        // These constraints go to pnlPrintReport, not to this panel, so gridy 5 refers to the
        // inner panel's own grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPrintReport.add(printReportMain, gridBagConstraints);

        // Row 14 is the last row. It is also the only main-panel row with weighty 1.0 and
        // horizontal fill, so it absorbs the spare space while the NORTH anchors keep the rows
        // above it at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPrintReport, gridBagConstraints);

        pnlFiltrarRepresentantes.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentantes.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarRepresentantes.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarRepresentantes.setPreferredSize(new Dimension(652, 28));

        chkFiltrarRepresentantes.setText("Filtrar por Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarRepresentantes.add(chkFiltrarRepresentantes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentantes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(rangeEntityRepresentantes, gridBagConstraints);

        pnlQuebrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarRepresentante.setMaximumSize(new Dimension(652, 28));
        pnlQuebrarRepresentante.setMinimumSize(new Dimension(652, 28));
        pnlQuebrarRepresentante.setPreferredSize(new Dimension(652, 28));

        chkQuebrarRepresentante.setText("Quebrar por Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlQuebrarRepresentante.add(chkQuebrarRepresentante, gridBagConstraints);

        // The split-by-representative strip sits at row 12, below every filter row, rather than
        // next to the representative filter at rows 6 and 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarRepresentante, gridBagConstraints);

        pnlFiltrarImpressorasFiscais.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarImpressorasFiscais.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarImpressorasFiscais.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarImpressorasFiscais.setPreferredSize(new Dimension(652, 28));

        chkFiltrarImpressoraFiscal.setText("Filtrar por Impressora Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarImpressorasFiscais.add(chkFiltrarImpressoraFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarImpressorasFiscais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(rangeEntityImpressorasFiscais, gridBagConstraints);

        pnlFiltrarEmpresas.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresas.setMaximumSize(new Dimension(652, 28));
        pnlFiltrarEmpresas.setMinimumSize(new Dimension(652, 28));
        pnlFiltrarEmpresas.setPreferredSize(new Dimension(652, 28));

        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresas.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(rangeEntityEmpresas, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Imprimir", TitledBorder.CENTER, TitledBorder.TOP));

        // All three radios join contatoButtonGroup1, which makes them mutually exclusive.
        contatoButtonGroup1.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbTodos, gridBagConstraints);

        contatoButtonGroup1.add(rdbNaoCancelados);
        rdbNaoCancelados.setText("Não Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbNaoCancelados, gridBagConstraints);
        contatoButtonGroup1.add(rdbCancelados);
        rdbCancelados.setText("Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbCancelados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel1, gridBagConstraints);

    }


    /**
     * Stores -10 under the ACCESS client property for whatever reads it from this component. It
     * also registers this panel with printReportMain, so the print panel's callbacks reach print
     * and isValidBeforePrint below.
     */
    private void initFields() {
        putClientProperty("ACCESS", -10);
        printReportMain.setListener(this);
    }

    /**
     * Links each filter checkbox to the component it governs through
     * addComponentToControlVisibility, passing true each time. The date and COO checkboxes govern
     * inner panels, and the other four govern range finders.
     */
    private void initListeners() {
    	chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDatasCupomFiscal, true);
    	chkFiltrarNumeroCOO.addComponentToControlVisibility(pnlNumeroCOOCupomFiscal, true);
        chkFiltrarProdutos.addComponentToControlVisibility(rangeEntityProdutos, true);
        chkFiltrarRepresentantes.addComponentToControlVisibility(rangeEntityRepresentantes, true);
        chkFiltrarImpressoraFiscal.addComponentToControlVisibility(rangeEntityImpressorasFiscais, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(rangeEntityEmpresas, true);
    }

    /**
     * Gives each range finder the DAO it searches with. The representative DAO comes from
     * CoreDAOFactory and the other three come from DAOFactory. print casts each finder's current
     * objects to the entity type of that DAO, so the pairing here must match the casts there.
     */
    private void initDAOs() {
        rangeEntityProdutos.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        rangeEntityRepresentantes.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        rangeEntityImpressorasFiscais.setBaseDAO(DAOFactory.getInstance().getDAOImpressoraFiscal());
        rangeEntityEmpresas.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    @Override
    public void print(String name, int tipo) {
        // Raw HashMap keyed by the parameter names the compiled report reads. Every bound is put
        // in whatever its filter flag says, so some values may be null.
        HashMap parameters = new HashMap();

        parameters.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
        // Dates may be null here when the date filter is off, because isValidBeforePrint requires
        // them only while it is on.
        parameters.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
        parameters.put("DATA_FINAL", txtDataFinal.getCurrentDate());
        parameters.put("FILTRAR_NUMERO_COO", chkFiltrarNumeroCOO.isSelectedFlag());
        // The same applies to the COO numbers: getLong values go in unchecked while
        // chkFiltrarNumeroCOO is off.
        parameters.put("NUMERO_COO_INICIAL", txtNumeroCOOInicial.getLong());
        parameters.put("NUMERO_COO_FINAL", txtNumeroCOOFinal.getLong());    	
        parameters.put("FILTRAR_PRODUTO", chkFiltrarProdutos.isSelectedFlag());
        // Prefers the identifier of the loaded entity and falls back to
        // getIdentificadorCodigoInicial when none is loaded. For example, a finder with product 15
        // loaded sends 15. The cast throws if the finder ever returns something other than a
        // Produto.
        parameters.put("PRODUTO_INICIAL", rangeEntityProdutos.getCurrentObjectInicial() != null ? ((Produto) rangeEntityProdutos.getCurrentObjectInicial()).getIdentificador() : rangeEntityProdutos.getIdentificadorCodigoInicial());
        parameters.put("PRODUTO_FINAL", rangeEntityProdutos.getCurrentObjectFinal() != null ? ((Produto) rangeEntityProdutos.getCurrentObjectFinal()).getIdentificador() : rangeEntityProdutos.getIdentificadorCodigoFinal());
        parameters.put("FILTRAR_REPRESENTANTE", chkFiltrarRepresentantes.isSelectedFlag());
        // Same pattern as the product bounds, with the cast to Representante matching the DAO set
        // in initDAOs.
        parameters.put("REPRESENTANTE_INICIAL", rangeEntityRepresentantes.getCurrentObjectInicial() != null ? ((Representante) rangeEntityRepresentantes.getCurrentObjectInicial()).getIdentificador() : rangeEntityRepresentantes.getIdentificadorCodigoInicial());
        parameters.put("REPRESENTANTE_FINAL", rangeEntityRepresentantes.getCurrentObjectFinal() != null ? ((Representante) rangeEntityRepresentantes.getCurrentObjectFinal()).getIdentificador() : rangeEntityRepresentantes.getIdentificadorCodigoFinal());
        parameters.put("FILTRAR_IMPRESSORA", chkFiltrarImpressoraFiscal.isSelectedFlag());
        // Same pattern for printers, cast to ImpressoraFiscal.
        parameters.put("IMPRESSORA_INICIAL", rangeEntityImpressorasFiscais.getCurrentObjectInicial() != null ? ((ImpressoraFiscal) rangeEntityImpressorasFiscais.getCurrentObjectInicial()).getIdentificador() : rangeEntityImpressorasFiscais.getIdentificadorCodigoInicial());
        parameters.put("IMPRESSORA_FINAL", rangeEntityImpressorasFiscais.getCurrentObjectFinal() != null ? ((ImpressoraFiscal) rangeEntityImpressorasFiscais.getCurrentObjectFinal()).getIdentificador() : rangeEntityImpressorasFiscais.getIdentificadorCodigoFinal());
        parameters.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
        // Same pattern for companies, cast to Empresa.
        parameters.put("EMPRESA_INICIAL", rangeEntityEmpresas.getCurrentObjectInicial() != null ? ((Empresa) rangeEntityEmpresas.getCurrentObjectInicial()).getIdentificador() : rangeEntityEmpresas.getIdentificadorCodigoInicial());
        parameters.put("EMPRESA_FINAL", rangeEntityEmpresas.getCurrentObjectFinal() != null ? ((Empresa) rangeEntityEmpresas.getCurrentObjectFinal()).getIdentificador() : rangeEntityEmpresas.getIdentificadorCodigoFinal());
        parameters.put("QUEBRAR_REPRESENTANTE", chkQuebrarRepresentante.isSelectedFlag());
        // getTipoCupons yields 0, 1 or 2 from the radio group.
        parameters.put("TIPO_CUPONS", getTipoCupons());

        // putAll runs after the filter entries, so a default parameter that shares a key with one
        // of them replaces the filter value in the map.
        parameters.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        // The report-options service is invoked with the map and the menu node selected in
        // MenuDispatcher before the export. An ExceptionService from it jumps to the catch, so no
        // export happens.
        try {
            ServiceFactory.getServiceOpcoesRelatorio().execute(
            		CoreRequestContext.newInstance().setAttribute("params", parameters).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), 
            		"setarParametrosRelatorio");
            // Exports the file from getReport with the map and the output type tipo passed in by
            // the print panel.
            RelatorioService.exportHibernate(getReport(), parameters, tipo);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatorio!");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Resolves the report against the JVM working directory rather than the classpath, so the file
     * is found only under the folder the process was started in. For example, user.dir /app gives
     * /app/reports/mercado/gestaovendas/cupomfiscal/vendas/LISTAGEM_CUPOM_FISCAL_ITEM.jasper.
     */
    public String getReport() {
        String path = System.getProperty("user.dir");

        path = path + File.separator + "reports" + File.separator + "mercado" + File.separator
               + "gestaovendas" + File.separator + "cupomfiscal" + File.separator + "vendas"
               + File.separator + "LISTAGEM_CUPOM_FISCAL_ITEM.jasper";

        return path;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a warning, moves focus to the
     * offending field and returns false. Only the date and COO filters are checked, and only while
     * their boxes are ticked, so range finders and the cancellation choice never block printing.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarDataEmissao.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showWarning("Favor informar a Data Inicial!");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showWarning("Favor informar a Data Final!");
                txtDataFinal.requestFocus();
                return false;
            }
            // after is strict, so equal dates pass: an initial date equal to the final date is
            // accepted, and one a day later is rejected.
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                ContatoDialogsHelper.showWarning("Data Inicial não pode ser maior que a Data Final!");
                txtDataInicial.requestFocus();
                return false;
            }
        }
        // Both COO values must be present before they are compared. This makes an empty bound a
        // warning instead of a null unboxing below.
        if (chkFiltrarNumeroCOO.isSelected()) {
            if (txtNumeroCOOInicial.getLong() == null) {
                ContatoDialogsHelper.showWarning("Favor informar o Numero COO Fnicial!");
                txtNumeroCOOInicial.requestFocus();
                return false;
            }
            if (txtNumeroCOOFinal.getLong() == null) {
                ContatoDialogsHelper.showWarning("Favor informar o Numero COO Final!");
                txtNumeroCOOFinal.requestFocus();
                return false;
            }
            // Equal numbers pass. An initial COO of 150 with a final COO of 100 is rejected, and
            // focus goes to the initial field.
            if (txtNumeroCOOFinal.getLong() < txtNumeroCOOInicial.getLong()) {
                ContatoDialogsHelper.showWarning("Numero COO Inicial não pode ser maior que o Numero COO Final!");
                txtNumeroCOOInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    private Integer getTipoCupons() {
        if (rdbNaoCancelados.isSelected()) {
            return 0;
        } else if (rdbCancelados.isSelected()) {
            return 1;
        }
        return 2;
    }

}
