/*
 * Builds a Swing filter form for a technical-assistance follow-up listing and turns the user's
 * choices into parameters for a compiled Jasper report. The constructor first creates and lays out
 * every component, then binds the three range finders to their DAOs and pairs each filter checkbox
 * with the panel it shows or hides. The panel registers itself as the print panel's listener.
 * isValidBeforePrint checks each enabled filter group for missing or reversed bounds. print copies
 * every flag and bound into one map, passes it through the report-options service and exports the
 * report file with it. All state lives in the Swing fields, which both callbacks read directly.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemacompassistenciatecnica;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own PrintReportListener, so validation and report generation sit next to the widgets
 * they read and need no separate controller or model object.
 */
public class ListagemAcompAssistenciaTecnicaFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to record the service exception before the user sees the
     * generic error dialog.
     */
    private final static TLogger logger = TLogger.get(ListagemAcompAssistenciaTecnicaFrame.class);

    /**
     * initComponents must run before initFields, because initFields calls methods on pnlPessoa,
     * pnlEspecie, pnlSubespecie, printReportPanel1 and the checkboxes, which stay null until
     * initComponents creates them. Reversing the two calls would throw a NullPointerException.
     */
    public ListagemAcompAssistenciaTecnicaFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and places it in a single GridBagLayout column. The vertical order
     * comes from each gridy value, not from the order of the statements: OS 0–1, document date
     * 3–4, registration date 5–6, expected start 7–8, expected closing 9–10, closing 11–12, person
     * 15–16, species 17–18, subspecies 19–20, open/closed choice 21, SubOS 22, events 23, print
     * panel 24. Unused rows such as 2, 13 and 14 hold no component, so they take no height.
     */
    private void initComponents() {

        // Holding the three radio buttons in one group lets the user pick only one of them. print
        // reads whichever button is selected to choose the report type.
        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlDataPrevInicio = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataPrevInicioInicial = new contato.swing.ContatoDateTextField();
        txtDataPrevInicioFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        pnlSubespecie = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chcFiltrarPessoa = new contato.swing.ContatoCheckBox();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlDatas = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarDataPrevInicio = new contato.swing.ContatoCheckBox();
        chcFiltrarDataPrevFechamento = new contato.swing.ContatoCheckBox();
        pnlDataPrevFechamento = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataPrevFechamentoInicial = new contato.swing.ContatoDateTextField();
        txtDataPrevFechamentoFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarDataFechamento = new contato.swing.ContatoCheckBox();
        pnlDataFech = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataFechamentoInicial = new contato.swing.ContatoDateTextField();
        txtDataFechamentoFinal = new contato.swing.ContatoDateTextField();
        chcExibirSubOS = new contato.swing.ContatoCheckBox();
        pnlPessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlEspecie = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chcFiltrarSubespecie = new contato.swing.ContatoCheckBox();
        chcFiltrarEspecie = new contato.swing.ContatoCheckBox();
        chcFiltrarDataCadastro = new contato.swing.ContatoCheckBox();
        pnlDatasEmissao = new contato.swing.ContatoPanel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtDataCadastroInicial = new contato.swing.ContatoDateTextField();
        txtDataCadastroFinal = new contato.swing.ContatoDateTextField();
        chcExibirEventos = new contato.swing.ContatoCheckBox();
        chcFiltrarOS = new contato.swing.ContatoCheckBox();
        pnlOS = new contato.swing.ContatoPanel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtOSInicial = new contato.swing.ContatoLongTextField();
        txtOSFinal = new contato.swing.ContatoLongTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbAbertas = new contato.swing.ContatoRadioButton();
        rdbFechadas = new contato.swing.ContatoRadioButton();
        rdbTodas = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // A titled border with an empty title draws only the frame line around each date pair. The
        // same pattern is used for every bounded-range panel below.
        pnlDataPrevInicio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel1.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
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

        // pnlDataPrevInicio is created first but placed at row 8, directly under its checkbox at
        // row 7. Moving a filter on screen means changing both gridy values together.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlDataPrevInicio, gridBagConstraints);

        // Despite its generic name, this checkbox is the document-date filter. initFields pairs it
        // with pnlDatas, and print sends its state as FILTRAR_DATA.
        chcFiltrarData.setText("Filtrar por data do documento fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlSubespecie, gridBagConstraints);

        chcFiltrarPessoa.setText("Filtrar por Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // This is the only constraint in the form with a nonzero weighty. Any extra vertical space
        // therefore goes to the last row, and PAGE_START pins the print panel to the top of that
        // row, keeping the whole form packed upward instead of spreading it out.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlDatas, gridBagConstraints);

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
        gridBagConstraints.gridy = 12;
        add(pnlDataFech, gridBagConstraints);

        chcExibirSubOS.setText("Exibir SubOS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        add(chcExibirSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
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
        gridBagConstraints.gridy = 5;
        add(chcFiltrarDataCadastro, gridBagConstraints);

        // Despite the pnlDatasEmissao name, this panel holds the registration-date fields. It is
        // paired with chcFiltrarDataCadastro and feeds DATA_CADASTRO_INICIAL and
        // DATA_CADASTRO_FINAL.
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
        gridBagConstraints.gridy = 6;
        add(pnlDatasEmissao, gridBagConstraints);

        chcExibirEventos.setText("Exibir Eventos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(chcExibirEventos, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar por OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(chcFiltrarOS, gridBagConstraints);

        pnlOS.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel11.setText("OS Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOS.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("OS Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOS.add(txtOSInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(txtOSFinal, gridBagConstraints);

        // The OS checkbox sits at row 0 and its range panel at row 1, so the OS filter is the
        // first group on the form, matching the first check in isValidBeforePrint.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlOS, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // None of the three radio buttons is set selected here. Unless the user clicks one, print
        // falls through to its final else branch and sends type 3.
        groupTipoRelatorio.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        contatoPanel1.add(rdbAbertas, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbFechadas);
        rdbFechadas.setText("Fechadas");
        contatoPanel1.add(rdbFechadas, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbTodas);
        rdbTodas.setText("Todas");
        contatoPanel1.add(rdbTodas, new java.awt.GridBagConstraints());

        // The report-type choice sits at row 21, between the subspecies finder and the two display
        // options.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Runs once, after the layout exists. It gives each range finder the DAO it uses to look up
     * entities, registers this panel for the print callbacks, and links each filter checkbox to
     * the one panel whose visibility it drives.
     */
    private void initFields() {

        // Each finder gets a different DAO, which decides what kind of entity its initial and
        // final codes refer to: people, species or subspecies.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());

        putClientProperty("ACCESS", -10);

        // Routes the print panel's callbacks to this object's print and isValidBeforePrint
        // methods. Without this call, the report button would have nothing to invoke.
        printReportPanel1.setListener(this);

        // Each checkbox controls exactly one panel. To add a filter, create the checkbox and
        // panel, link them here, and add matching blocks in print and isValidBeforePrint.
        chcFiltrarPessoa.addComponentToControlVisibility(pnlPessoa);

        // The document-date checkbox drives pnlDatas and the registration-date checkbox drives
        // pnlDatasEmissao. The pairings do not follow the panel names, so check them here before
        // renaming anything.
        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
        chcFiltrarDataFechamento.addComponentToControlVisibility(pnlDataFech);
        chcFiltrarDataPrevFechamento.addComponentToControlVisibility(pnlDataPrevFechamento);
        chcFiltrarDataPrevInicio.addComponentToControlVisibility(pnlDataPrevInicio);
        chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDatasEmissao);

        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        // With this call, the OS range panel appears only while the OS filter is ticked.
        chcFiltrarOS.addComponentToControlVisibility(pnlOS);

    }

    @Override
    public void print(String name, int op) {
        try {
            // A raw map whose string keys must match the report's parameter names exactly. A
            // misspelled key simply leaves that report parameter unset.
            HashMap params = new HashMap();

            // These two options only change what the report shows, not which records it selects.
            // Unlike the filters, they have no bounds.
            params.put("EXIBIR_SUBOS", chcExibirSubOS.isSelectedFlag());
            params.put("EXIBIR_EVENTOS", chcExibirEventos.isSelectedFlag());

            params.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            // The OS bounds are read directly from the long fields. When the OS filter is ticked,
            // isValidBeforePrint has already required both values and rejected initial > final.
            params.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            params.put("OS_INICIAL", txtOSInicial.getLong());
            params.put("OS_FINAL", txtOSFinal.getLong());

            params.put("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
            params.put("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getCurrentDate());
            params.put("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getCurrentDate());

            params.put("FILTRAR_DATA_PREV_INICIO", chcFiltrarDataPrevInicio.isSelectedFlag());
            params.put("DATA_PREV_INICIO_INICIAL", txtDataPrevInicioInicial.getCurrentDate());
            params.put("DATA_PREV_INICIO_FINAL", txtDataPrevInicioFinal.getCurrentDate());

            params.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDataPrevFechamento.isSelectedFlag());
            params.put("DATA_PREV_FECH_INICIAL", txtDataPrevFechamentoInicial.getCurrentDate());
            params.put("DATA_PREV_FECH_FINAL", txtDataPrevFechamentoFinal.getCurrentDate());

            params.put("FILTRAR_DATA_FECH", chcFiltrarDataFechamento.isSelectedFlag());
            params.put("DATA_FECH_INICIAL", txtDataFechamentoInicial.getCurrentDate());
            params.put("DATA_FECH_FINAL", txtDataFechamentoFinal.getCurrentDate());

            // The person, species and subspecies bounds are the finders' initial and final
            // identifiers. They are the same values isValidBeforePrint casts to Long and compares.
            params.put("FILTRAR_PESSOA", chcFiltrarPessoa.isSelectedFlag());
            params.put("ID_PESSOA_INICIAL", pnlPessoa.getIdentificadorCodigoInicial());
            params.put("ID_PESSOA_FINAL", pnlPessoa.getIdentificadorCodigoFinal());

            params.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            params.put("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            params.put("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            params.put("FILTRAR_SUBESPECIE", chcFiltrarSubespecie.isSelectedFlag());
            params.put("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            params.put("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());

            // 1 = abertas, 2 = fechadas, 3 = todas
            if (rdbAbertas.isSelected()) {
                // The cast makes the boxed map value a Short rather than the Integer a bare
                // literal would produce, so all three branches store the same type.
                params.put("TIPO_RELATORIO", (short) 1);
            } else if (rdbFechadas.isSelected()) {
                params.put("TIPO_RELATORIO", (short) 2);
            } else {
                params.put("TIPO_RELATORIO", (short) 3);
            }

            // Calls the options service's setarParametrosRelatorio operation with the map and the
            // currently selected menu node. It runs before the export and gets the same map
            // instance, so any entries the service puts into it are present when the report is
            // filled.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The report path is the configured reports root followed by fixed subfolders, joined
            // with File.separator. On a Unix-like system that gives root +
            // "manufatura/sobencomenda/assistenciatecnica/relatorios/listagemacompassistenciatecnica/LISTAGEM_ACOMP_ASSISTENCIA_TECNICA.jasper".
            // Moving the .jasper file means changing these segments.
            RelatorioService.exportHibernate(
                    CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                    + "manufatura" + File.separator
                    + "sobencomenda" + File.separator
                    + "assistenciatecnica" + File.separator
                    + "relatorios" + File.separator
                    + "listagemacompassistenciatecnica" + File.separator
                    + "LISTAGEM_ACOMP_ASSISTENCIA_TECNICA.jasper",
                    params, op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here. It is logged with its class and shown to the
            // user as one generic message. Any other exception from the service or the export
            // passes out of print to its caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Checks the filter groups in a fixed order: OS, document date, registration date, expected
     * start, expected closing, closing, person, species, subspecies. At the first failure it shows
     * one message, moves focus to the offending field and returns false, so the user sees one
     * error at a time. Unticked groups are skipped even if their fields hold values. name is not
     * used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // This method tests ticked groups with isSelected, while print sends isSelectedFlag. Both
        // read the same checkbox.
        if (chcFiltrarOS.isSelected()) {

            //Valida o campo OS Inicial.
            if (!TextValidation.validateRequired(txtOSInicial.getLong())) {
                DialogsHelper.showError("OS inicial é obrigatorio.");
                txtOSInicial.requestFocus();
                return false;
            }

            //Valida o campo OS Final.
            if (!TextValidation.validateRequired(txtOSFinal.getLong())) {
                DialogsHelper.showError("OS Final é obrigatório.");
                txtOSFinal.requestFocus();
                return false;
            }

            // Runs only after both required checks have passed, and compares the two values as
            // unboxed longs. Equal bounds are accepted: initial 10 and final 10 pass, while
            // initial 12 and final 10 fail and focus the final field.
            if (txtOSInicial.getLong() > txtOSFinal.getLong()) {
                DialogsHelper.showError("OS Final deve ser maior ou igual a OS inicial.");
                txtOSFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarData.isSelected()) {

            //Valida o campo Data Inicial.
            if (!TextValidation.validateRequired(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial é obrigatorio.");
                txtDataInicial.requestFocus();
                return false;
            }

            //Valida o campo Data Final.
            if (!TextValidation.validateRequired(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Final é obrigatório.");
                txtDataFinal.requestFocus();
                return false;
            }

            // A false result from the two-argument validateRequired overload is reported as a
            // final-before-initial error, and focus goes to the final date. The same three-step
            // pattern repeats for each date group below, each with its own fields and messages.
            if (!TextValidation.validateRequired(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a data inicial.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataCadastro.isSelected()) {

            //Valida o campo Data cadastro Inicial.
            if (!TextValidation.validateRequired(txtDataCadastroInicial.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro inicial é obrigatorio.");
                txtDataCadastroInicial.requestFocus();
                return false;
            }

            //Valida o campo Data cadastro Final.
            if (!TextValidation.validateRequired(txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro Final é obrigatório.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }

            // Same ordering check for the registration-date pair, which the user sees as the
            // pnlDatasEmissao panel.
            if (!TextValidation.validateRequired(txtDataCadastroInicial.getCurrentDate(), txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro Final deve ser maior ou igual a data cadastro inicial.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataPrevInicio.isSelected()) {

            //Valida o campo Data Prev. Inicio Inicial.
            if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. Inicio inicial é obrigatorio.");
                txtDataPrevInicioInicial.requestFocus();
                return false;
            }

            //Valida o campo Data Prev. Inicio Final.
            if (!TextValidation.validateRequired(txtDataPrevInicioFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. Inicio Final é obrigatório.");
                txtDataPrevInicioFinal.requestFocus();
                return false;
            }

            // Ordering check for the expected-start pair. Its failure message and focus target
            // both refer to the final expected-start date.
            if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getCurrentDate(), txtDataPrevInicioFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. Inicio Final deve ser maior ou igual a Data Prev. inicio inicial.");
                txtDataPrevInicioFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataPrevFechamento.isSelected()) {

            //Valida o campo Data Prev. fechamento Inicial.
            if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. fechamento inicial é obrigatorio.");
                txtDataPrevFechamentoInicial.requestFocus();
                return false;
            }

            //Valida o campo Data Prev. fechamento Final.
            if (!TextValidation.validateRequired(txtDataPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. fechamento Final é obrigatório.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }

            // Ordering check for the expected-closing pair, run only after both expected-closing
            // dates have passed their required checks.
            if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getCurrentDate(), txtDataPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Prev. fechamento final deve ser maior ou igual a data previsão fechamento inicial.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataFechamento.isSelected()) {

            //Valida o campo Data fechamento Inicial.
            if (!TextValidation.validateRequired(txtDataFechamentoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data fechamento inicial é obrigatorio.");
                txtDataFechamentoInicial.requestFocus();
                return false;
            }

            //Valida o campo Data fechamento Final.
            if (!TextValidation.validateRequired(txtDataFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data fechamento Final é obrigatório.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }

            // Ordering check for the closing-date pair, the last of the five date groups.
            if (!TextValidation.validateRequired(txtDataFechamentoInicial.getCurrentDate(), txtDataFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Fechamento Final deve ser maior ou igual a data fechamento inicial.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarPessoa.isSelected()) {

            //Valida o campo Pessoa Inicial.
            if (!TextValidation.validateRequired(pnlPessoa.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Pessoa inicial é obrigatorio.");
                // Focus goes to the whole finder panel, not to a single bound, so the user must
                // find the empty code inside it. The species and subspecies groups behave the same
                // way.
                pnlPessoa.requestFocus();
                return false;
            }

            //Valida o campo Pessoa Final.
            if (!TextValidation.validateRequired(pnlPessoa.getIdentificadorCodigoFinal())) {
                DialogsHelper.showError("Pessoa Final é obrigatório.");
                pnlPessoa.requestFocus();
                return false;
            }

            // Both identifiers are cast to Long and compared by unboxing. Equal codes pass:
            // initial 5 and final 5 are accepted, while initial 7 and final 3 fail. The species
            // and subspecies checks below repeat this rule.
            if (((Long) pnlPessoa.getIdentificadorCodigoFinal()) < ((Long) pnlPessoa.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Pessoa Final deve ser maior ou igual a pessoa inicial.");
                pnlPessoa.requestFocus();
                return false;
            }
        }

        if (chcFiltrarEspecie.isSelected()) {

            //Valida o campo Especie Inicial.
            if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Especie inicial é obrigatorio.");
                pnlEspecie.requestFocus();
                return false;
            }

            //Valida o campo Especie Final.
            if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoFinal())) {
                DialogsHelper.showError("Especie Final é obrigatório.");
                pnlEspecie.requestFocus();
                return false;
            }

            // Same Long comparison for the species range. It runs only when the species filter is
            // ticked and both codes are present.
            if (((Long) pnlEspecie.getIdentificadorCodigoFinal()) < ((Long) pnlEspecie.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Especie Final deve ser maior ou igual a Especie inicial.");
                pnlEspecie.requestFocus();
                return false;
            }
        }

        if (chcFiltrarSubespecie.isSelected()) {

            //Valida o campo Subespecie Inicial.
            if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Subespecie inicial é obrigatorio.");
                pnlSubespecie.requestFocus();
                return false;
            }

            //Valida o campo Subespecie Final.
            if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoFinal())) {
                DialogsHelper.showError("Subespecie Final é obrigatório.");
                pnlSubespecie.requestFocus();
                return false;
            }

            // Same Long comparison for the subspecies range, the last check before the method
            // succeeds.
            if (((Long) pnlSubespecie.getIdentificadorCodigoFinal()) < ((Long) pnlSubespecie.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError("Subespecie Final deve ser maior ou igual a Subespecie inicial.");
                pnlSubespecie.requestFocus();
                return false;
            }
        }

        // Reached only when every ticked group passed all its checks. It is also reached when no
        // filter is ticked at all, in which case the report gets every FILTRAR_* flag in its
        // unticked state.
        return true;
    }

    /**
     * Every widget field below is assigned once in initComponents. print and isValidBeforePrint
     * read them directly, so renaming a field means updating all three methods.
     */
    private contato.swing.ContatoCheckBox chcExibirEventos;
    private contato.swing.ContatoCheckBox chcExibirSubOS;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoCheckBox chcFiltrarDataCadastro;
    private contato.swing.ContatoCheckBox chcFiltrarDataFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarDataPrevFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarDataPrevInicio;
    private contato.swing.ContatoCheckBox chcFiltrarEspecie;
    private contato.swing.ContatoCheckBox chcFiltrarOS;
    private contato.swing.ContatoCheckBox chcFiltrarPessoa;
    private contato.swing.ContatoCheckBox chcFiltrarSubespecie;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    /**
     * This group holds rdbAbertas, rdbFechadas and rdbTodas. It is kept as a field even though
     * only the individual buttons are read when printing.
     */
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private contato.swing.ContatoPanel pnlDataFech;
    private contato.swing.ContatoPanel pnlDataPrevFechamento;
    private contato.swing.ContatoPanel pnlDataPrevInicio;
    private contato.swing.ContatoPanel pnlDatas;
    private contato.swing.ContatoPanel pnlDatasEmissao;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEspecie;
    private contato.swing.ContatoPanel pnlOS;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlPessoa;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlSubespecie;
    /**
     * The print panel triggers the two listener methods of this class once initFields has
     * registered this object as its listener.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAbertas;
    private contato.swing.ContatoRadioButton rdbFechadas;
    private contato.swing.ContatoRadioButton rdbTodas;
    private contato.swing.ContatoDateTextField txtDataCadastroFinal;
    private contato.swing.ContatoDateTextField txtDataCadastroInicial;
    private contato.swing.ContatoDateTextField txtDataFechamentoFinal;
    private contato.swing.ContatoDateTextField txtDataFechamentoInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoDateTextField txtDataPrevFechamentoFinal;
    private contato.swing.ContatoDateTextField txtDataPrevFechamentoInicial;
    private contato.swing.ContatoDateTextField txtDataPrevInicioFinal;
    private contato.swing.ContatoDateTextField txtDataPrevInicioInicial;
    private contato.swing.ContatoLongTextField txtOSFinal;
    private contato.swing.ContatoLongTextField txtOSInicial;
}
