/*
 * Builds a Swing form for a report of technical-assistance records grouped by diagnosis type, and
 * hands the chosen filters to a diagnosis service that returns a JasperPrint for export. The
 * constructor lays out the widgets first and then wires them: data lookups for the three range
 * finders, the print panel's listener, and the check boxes that govern the filter panels. Before
 * printing, isValidBeforePrint checks each ticked filter in a fixed order and stops at the first
 * problem. print then copies every filter flag and bound into a CoreRequestContext, adds display
 * flags to a nested parameter map, calls the service by method name and passes the result to
 * RelatorioService.export.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemassistenciaportipodiagnostico;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemAssistenciaporTipoDiagnosticoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Shared by all instances; print uses it to record a failed report before showing the error
     * dialog.
     */
    private static final TLogger logger = TLogger.get(ListagemAssistenciaporTipoDiagnosticoFrame.class);

    public ListagemAssistenciaporTipoDiagnosticoFrame() {
        // Order matters here: initFields dereferences the panels, finders and check boxes that
        // initComponents creates, so calling it first would throw a NullPointerException.
        initComponents();
        initFields();
    }

    private void initComponents() {

        // All widgets are created before any layout work, because later steps add them to panels
        // and to this container in an order unrelated to their creation.
        groupTipoRelatorio = new ContatoButtonGroup();
        pnlDataPrevInicio = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataPrevInicioInicial = new ContatoDateTextField();
        txtDataPrevInicioFinal = new ContatoDateTextField();
        pnlSubespecie = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarDataPrevInicio = new ContatoCheckBox();
        chcFiltrarDataPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataPrevFechamentoInicial = new ContatoDateTextField();
        txtDataPrevFechamentoFinal = new ContatoDateTextField();
        chcFiltrarDataFechamento = new ContatoCheckBox();
        pnlDataFech = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataFechamentoInicial = new ContatoDateTextField();
        txtDataFechamentoFinal = new ContatoDateTextField();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarSubespecie = new ContatoCheckBox();
        chcFiltrarEspecie = new ContatoCheckBox();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlDatasEmissao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataCadastroInicial = new ContatoDateTextField();
        txtDataCadastroFinal = new ContatoDateTextField();
        chcFiltrarDataDiagnostico = new ContatoCheckBox();
        pnlDatasEmissao1 = new ContatoPanel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtDataDiagnosticoInicial = new ContatoDateTextField();
        txtDataDiagnosticoFinal = new ContatoDateTextField();
        chcFiltrarTipoDiagnostico = new ContatoCheckBox();
        pnlTipoDiagnosticoOS = new RangeEntityFinderFrame();
        chcExibirTiposDiagnosticos = new ContatoCheckBox();
        chcExibirCelulasMateriais = new ContatoCheckBox();
        chcExibirGraficoTipoDiagnostico = new ContatoCheckBox();
        chcExibirGraficoDiagnostico = new ContatoCheckBox();

        // The form is one GridBagLayout column (gridx 0 throughout), and the explicit gridy values
        // below set the top-to-bottom order, not the order of the add calls. GridBagLayout gives
        // empty rows no height, so gaps such as 3 to 7 or 12 to 17 take no space.
        setLayout(new java.awt.GridBagLayout());

        // Each date range panel uses the same two-by-two grid. The labels are added with default
        // constraints, whose RELATIVE gridx and gridy put the first at column 0, row 0 and the
        // next beside it. The two date fields are then placed explicitly at row 1 under their
        // labels.
        pnlDataPrevInicio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoLabel1.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The 3-pixel left inset separates the "Data Final" column from the "Data Inicial" column;
        // the matching date field at row 1 uses the same inset so the two stay aligned.
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevInicio.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(txtDataPrevInicioInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevInicio.add(txtDataPrevInicioFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // Row 8 sits directly under its check box at row 7, so ticking and unticking reveals the
        // panel in place.
        add(pnlDataPrevInicio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        // The range finder for subespécie takes row 20, directly under its check box at row 19.
        add(pnlSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        // This is the only component with a non-zero weighty, so when the form is taller than
        // needed, all the extra vertical space goes to row 33. PAGE_START keeps the print buttons
        // at the top of that row instead of centering them in the spare space.
        add(printReportPanel1, gridBagConstraints);

        // Each filter check box goes in the row just above the panel it controls; the pairings
        // themselves are made in initFields.
        chcFiltrarDataPrevInicio.setText("Filtrar por data Previsão de inicio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarDataPrevInicio, gridBagConstraints);

        chcFiltrarDataPrevFechamento.setText("Filtrar por data Previsão de fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarDataPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevFechamento.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevFechamento.add(txtDataPrevFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataPrevFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The previsão de fechamento panel occupies row 10, right after its check box at row 9.
        gridBagConstraints.gridy = 10;
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDataFechamento.setText("Filtrar por data Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(chcFiltrarDataFechamento, gridBagConstraints);

        pnlDataFech.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataFech.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFech.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataFech.add(txtDataFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFech.add(txtDataFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The fechamento panel goes in row 12, after its check box at row 11. This is the last
        // date block before the entity range finders starting at row 17.
        gridBagConstraints.gridy = 12;
        add(pnlDataFech, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        // The espécie finder at row 18 follows its check box at row 17, ahead of the subespécie
        // pair at 19 and 20.
        add(pnlEspecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar por subespécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(chcFiltrarSubespecie, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar por espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(chcFiltrarEspecie, gridBagConstraints);

        chcFiltrarDataCadastro.setText("Filtrar por data de cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarDataCadastro, gridBagConstraints);

        // pnlDatasEmissao holds the cadastro date fields (txtDataCadastroInicial and
        // txtDataCadastroFinal), and is placed at row 3 under its check box at row 2.
        pnlDatasEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoLabel9.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao.add(txtDataCadastroInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao.add(txtDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDatasEmissao, gridBagConstraints);

        chcFiltrarDataDiagnostico.setText("Filtrar por data de diagnóstico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Row 0 makes the data de diagnóstico filter the first thing on the form. Its panel is
        // pnlDatasEmissao1, added at row 1.
        add(chcFiltrarDataDiagnostico, gridBagConstraints);

        // pnlDatasEmissao1 holds the diagnosis date fields that print sends under the
        // DATA_DIAGNOSTICO keys and that isValidBeforePrint checks first.
        pnlDatasEmissao1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoLabel13.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao1.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao1.add(txtDataDiagnosticoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao1.add(txtDataDiagnosticoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatasEmissao1, gridBagConstraints);

        chcFiltrarTipoDiagnostico.setText("Filtrar por Tipo Diagnóstico OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(chcFiltrarTipoDiagnostico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        // Row 23 leaves row 22 empty, which adds no height, so the tipo de diagnóstico finder
        // appears directly under its check box at row 21.
        add(pnlTipoDiagnosticoOS, gridBagConstraints);

        // Rows 25 to 28 hold display options, not filters. None of them is linked to a panel, and
        // print puts their values into the report parameter map instead of the request context.
        chcExibirTiposDiagnosticos.setText("Exibir Tipos de diagnóstico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        add(chcExibirTiposDiagnosticos, gridBagConstraints);

        chcExibirCelulasMateriais.setText("Exibir celulas/materiais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        add(chcExibirCelulasMateriais, gridBagConstraints);

        chcExibirGraficoTipoDiagnostico.setText("Exibir gráfico por Tipo de diagnóstico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        add(chcExibirGraficoTipoDiagnostico, gridBagConstraints);

        chcExibirGraficoDiagnostico.setText("Exibir gráfico por diagnóstico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcExibirGraficoDiagnostico, gridBagConstraints);
    }

    private void initFields() {
        // Each range finder gets the DAO it searches and resolves codes against.
        // getIdentificadorCodigoInicial and getIdentificadorCodigoFinal, used by print and by
        // validation, read values chosen through these finders.
        pnlTipoDiagnosticoOS.setBaseDAO(DAOFactory.getInstance().getDAOTipoDiagnosticoOS());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        putClientProperty("ACCESS", -10);
        // Registers this frame as the PrintReportListener, the interface whose print and
        // isValidBeforePrint methods are implemented below.
        printReportPanel1.setListener(this);

        // Eight filter check boxes are each paired with the one panel or finder that holds their
        // bounds. The same pairs appear in isValidBeforePrint and in the FILTRAR_ keys of print,
        // so a new filter needs an entry in all three places.
        chcFiltrarTipoDiagnostico.addComponentToControlVisibility(pnlTipoDiagnosticoOS);
        chcFiltrarDataDiagnostico.addComponentToControlVisibility(pnlDatasEmissao1);
        chcFiltrarDataFechamento.addComponentToControlVisibility(pnlDataFech);
        chcFiltrarDataPrevFechamento.addComponentToControlVisibility(pnlDataPrevFechamento);
        chcFiltrarDataPrevInicio.addComponentToControlVisibility(pnlDataPrevInicio);
        chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDatasEmissao);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
    }

    @Override
    public void print(String tipo, int orientation) {

        // Only ExceptionService is caught here. Any other exception thrown while building the
        // context, running the service or exporting leaves this method without the error dialog.
        try {

            // The request context is the single object handed to the service. It carries one
            // boolean flag plus a lower and upper bound per filter, along with the node and the
            // parameter map.
            CoreRequestContext requestContext = new CoreRequestContext();

            // The diagnosis date flag uses the bare key FILTRAR_DATA, not a name built from
            // DIAGNOSTICO like its bounds. Keys are plain strings, so any rename must match the
            // service side exactly.
            requestContext.setAttribute("FILTRAR_DATA", chcFiltrarDataDiagnostico.isSelectedFlag());
            // Bounds are set whether or not the box is ticked; an unticked filter may carry empty
            // dates, and only the FILTRAR_ flag beside them tells an active range from an inactive
            // one.
            requestContext.setAttribute("DATA_DIAGNOSTICO_INICIAL", txtDataDiagnosticoInicial.getCurrentDate());
            requestContext.setAttribute("DATA_DIAGNOSTICO_FINAL", txtDataDiagnosticoFinal.getCurrentDate());

            requestContext.setAttribute("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
            requestContext.setAttribute("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getCurrentDate());
            requestContext.setAttribute("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getCurrentDate());

            requestContext.setAttribute("FILTRAR_DATA_PREV_INICIO", chcFiltrarDataPrevInicio.isSelectedFlag());
            requestContext.setAttribute("DATA_PREV_INICIO_INICIAL", txtDataPrevInicioInicial.getCurrentDate());
            requestContext.setAttribute("DATA_PREV_INICIO_FINAL", txtDataPrevInicioFinal.getCurrentDate());

            requestContext.setAttribute("FILTRAR_DATA_PREV_FECH", chcFiltrarDataPrevFechamento.isSelectedFlag());
            requestContext.setAttribute("DATA_PREV_FECH_INICIAL", txtDataPrevFechamentoInicial.getCurrentDate());
            requestContext.setAttribute("DATA_PREV_FECH_FINAL", txtDataPrevFechamentoFinal.getCurrentDate());

            requestContext.setAttribute("FILTRAR_DATA_FECH", chcFiltrarDataFechamento.isSelectedFlag());
            requestContext.setAttribute("DATA_FECH_INICIAL", txtDataFechamentoInicial.getCurrentDate());
            requestContext.setAttribute("DATA_FECH_FINAL", txtDataFechamentoFinal.getCurrentDate());

            requestContext.setAttribute("FILTRAR_TIPO_DIAGNOSTICO", chcFiltrarTipoDiagnostico.isSelectedFlag());
            // For entity filters the identifiers of the first and last chosen records are sent,
            // not the records themselves. Validation requires both to be present and ordered only
            // when the box is ticked.
            requestContext.setAttribute("ID_TIPO_DIAGNOSTICO_INICIAL", pnlTipoDiagnosticoOS.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_TIPO_DIAGNOSTICO_FINAL", pnlTipoDiagnosticoOS.getIdentificadorCodigoFinal());

            requestContext.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            requestContext.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            requestContext.setAttribute("FILTRAR_SUBESPECIE", chcFiltrarSubespecie.isSelectedFlag());
            requestContext.setAttribute("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());

            // Records the menu node currently selected in MenuDispatcher at the moment of
            // printing, so the request reflects the screen the report was launched from.
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());

            // Report parameters travel separately from the filters. The default parameters are
            // loaded first, and the four display flags are put afterwards, so HashMap.put would
            // replace any default that shares one of those keys.
            HashMap params = new HashMap();
            RelatorioService.getDefaultParams(params);
            params.put("EXIBIR_TIPOS_DIAGNOSTICO", chcExibirTiposDiagnosticos.isSelectedFlag());
            params.put("EXIBIR_CELULAS_MATERIAIS", chcExibirCelulasMateriais.isSelectedFlag());
            params.put("EXIBIR_GRAFICO_TIPO_DIAG", chcExibirGraficoTipoDiagnostico.isSelectedFlag());
            params.put("EXIBIR_GRAFICO_DIAGNOSTICO", chcExibirGraficoDiagnostico.isSelectedFlag());

            // The parameter map is nested inside the request context under PARAMS, not merged into
            // it, so the report parameters stay apart from the filter attributes.
            requestContext.setAttribute("PARAMS", params);

            // The service method is picked by the string
            // "gerarRelatorioAssistenciaTipoDiagnostico", so renaming it on the service side
            // breaks only at runtime. The result is cast to JasperPrint before export.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceDiagnosticoOS().execute(requestContext, "gerarRelatorioAssistenciaTipoDiagnostico");
            // The orientation passed in by the caller goes straight to the export, which is the
            // final step of a successful print.
            RelatorioService.export(orientation, jasperPrint);

        } catch (ExceptionService ex) {
            // The exception is logged with its class and stack before the user sees a generic
            // message, so the log is the only place the actual cause is kept.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String tipo) {
        // Eight filter blocks run in a fixed order: diagnosis date, cadastro, previsão de início,
        // previsão de fechamento, fechamento, tipo de diagnóstico, espécie, subespécie. The first
        // failure shows a message, moves focus to the offending field and returns false, so later
        // filters are not examined. With only the diagnosis box ticked and its final date empty,
        // the second branch fires and returns false, and the cadastro block never runs.
        if (chcFiltrarDataDiagnostico.isSelected()) {
            if (!TextValidation.validateRequired(txtDataDiagnosticoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Diagnóstico inicial é obrigatorio.");
                txtDataDiagnosticoInicial.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataDiagnosticoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Diagnóstico Final é obrigatório.");
                txtDataDiagnosticoFinal.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataDiagnosticoInicial.getCurrentDate(), txtDataDiagnosticoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Diagnóstico Final deve ser maior ou igual a data diagnóstico inicial.");
                txtDataDiagnosticoFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDataCadastro.isSelected()) {
            if (!TextValidation.validateRequired(txtDataCadastroInicial.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro inicial é obrigatorio.");
                txtDataCadastroInicial.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro Final é obrigatório.");
                txtDataCadastroFinal.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataCadastroInicial.getCurrentDate(), txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro Final deve ser maior ou igual a data cadastro inicial.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }
        }

        // The previsão de início check runs after the cadastro check, so when both boxes are
        // ticked and both are incomplete, only the cadastro message is shown.
        if (chcFiltrarDataPrevInicio.isSelected()) {
            if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. Inicio inicial é obrigatorio.");
                txtDataPrevInicioInicial.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataPrevInicioFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. Inicio Final é obrigatório.");
                txtDataPrevInicioFinal.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getCurrentDate(), txtDataPrevInicioFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. Inicio Final deve ser maior ou igual a Data Prev. inicio inicial.");
                txtDataPrevInicioFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataPrevFechamento.isSelected()) {
            if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. fechamento inicial é obrigatorio.");
                txtDataPrevFechamentoInicial.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. fechamento Final é obrigatório.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getCurrentDate(), txtDataPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. fechamento final deve ser maior ou igual a data previsão fechamento inicial.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }
        }

        // The fechamento date check is the last of the five date checks. The three entity checks
        // that follow compare identifiers instead of dates.
        if (chcFiltrarDataFechamento.isSelected()) {
            if (!TextValidation.validateRequired(txtDataFechamentoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data fechamento inicial é obrigatorio.");
                txtDataFechamentoInicial.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data fechamento Final é obrigatório.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(txtDataFechamentoInicial.getCurrentDate(), txtDataFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Fechamento Final deve ser maior ou igual a data fechamento inicial.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarTipoDiagnostico.isSelected()) {
            if (!TextValidation.validateRequired(pnlTipoDiagnosticoOS.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Tipo Diagnóstico inicial é obrigatorio.");
                // Focus goes to the whole range finder rather than to one of its fields, since
                // validation only sees the finder through its identifier getters.
                pnlTipoDiagnosticoOS.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(pnlTipoDiagnosticoOS.getIdentificadorCodigoFinal())) {
                DialogsHelper.showError("Tipo Diagnóstico Final é obrigatório.");
                pnlTipoDiagnosticoOS.requestFocus();
                return false;
            } else if ((Long) pnlTipoDiagnosticoOS.getIdentificadorCodigoFinal() < (Long) pnlTipoDiagnosticoOS.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Tipo Diagnóstico Final deve ser maior ou igual a Tipo Diagnóstico inicial.");
                pnlTipoDiagnosticoOS.requestFocus();
                return false;
            }
        }

        if (chcFiltrarEspecie.isSelected()) {
            if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Especie inicial é obrigatorio.");
                pnlEspecie.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoFinal())) {
                DialogsHelper.showError("Especie Final é obrigatório.");
                pnlEspecie.requestFocus();
                return false;
            } else if ((Long) pnlEspecie.getIdentificadorCodigoFinal() < (Long) pnlEspecie.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Especie Final deve ser maior ou igual a Especie inicial.");
                pnlEspecie.requestFocus();
                return false;
            }
        }

        if (chcFiltrarSubespecie.isSelected()) {
            if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Subespecie inicial é obrigatorio.");
                pnlSubespecie.requestFocus();
                return false;
            } else if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoFinal())) {
                DialogsHelper.showError("Subespecie Final é obrigatório.");
                pnlSubespecie.requestFocus();
                return false;
            } else if ((Long) pnlSubespecie.getIdentificadorCodigoFinal() < (Long) pnlSubespecie.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError("Subespecie Final deve ser maior ou igual a Subespecie inicial.");
                pnlSubespecie.requestFocus();
                return false;
            }
        }

        // Reached only when every ticked filter passed all its checks; unticked filters are never
        // inspected, whatever their fields hold.
        return true;
    }

    /**
     * The four Exibir check boxes feed the report parameter map. The eight Filtrar check boxes
     * feed the FILTRAR_ flags in the request context and control which panels are shown.
     */
    private ContatoCheckBox chcExibirCelulasMateriais;
    private ContatoCheckBox chcExibirGraficoDiagnostico;
    private ContatoCheckBox chcExibirGraficoTipoDiagnostico;
    private ContatoCheckBox chcExibirTiposDiagnosticos;
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataDiagnostico;
    private ContatoCheckBox chcFiltrarDataFechamento;
    private ContatoCheckBox chcFiltrarDataPrevFechamento;
    private ContatoCheckBox chcFiltrarDataPrevInicio;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarSubespecie;
    private ContatoCheckBox chcFiltrarTipoDiagnostico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoButtonGroup groupTipoRelatorio;
    /**
     * These date panels only group the date fields for layout and visibility. The values are
     * always read from the ContatoDateTextField fields themselves.
     */
    private ContatoPanel pnlDataFech;
    private ContatoPanel pnlDataPrevFechamento;
    private ContatoPanel pnlDataPrevInicio;
    private ContatoPanel pnlDatasEmissao;
    private ContatoPanel pnlDatasEmissao1;
    /**
     * The three range finders get their DAOs in initFields, and their initial and final
     * identifiers are read by both print and isValidBeforePrint.
     */
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlSubespecie;
    private RangeEntityFinderFrame pnlTipoDiagnosticoOS;
    /**
     * The print panel is linked to this frame through setListener in initFields.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Each date field is read with getCurrentDate in two places: validation checks presence and
     * order, and print forwards the value under its matching key.
     */
    private ContatoDateTextField txtDataCadastroFinal;
    private ContatoDateTextField txtDataCadastroInicial;
    private ContatoDateTextField txtDataDiagnosticoFinal;
    private ContatoDateTextField txtDataDiagnosticoInicial;
    private ContatoDateTextField txtDataFechamentoFinal;
    private ContatoDateTextField txtDataFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoFinal;
    private ContatoDateTextField txtDataPrevFechamentoInicial;
    private ContatoDateTextField txtDataPrevInicioFinal;
    private ContatoDateTextField txtDataPrevInicioInicial;
}
