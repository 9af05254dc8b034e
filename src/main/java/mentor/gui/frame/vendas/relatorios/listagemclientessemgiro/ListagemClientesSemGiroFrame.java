/*
 * A Swing filter panel for a report whose data comes from the service call
 * "gerarListagemClientesSemGiro". The constructor builds the widgets and then wires them.
 * afterShow fills the federative-unit combo, and each change of that combo reloads the city combo
 * through itemStateChanged and pesquisarCidade. isValidBeforePrint and print both read the same
 * widget fields: the first rejects incomplete filters, and the second copies every value into a
 * CoreRequestContext and exports the returned JasperPrint. Each optional filter is sent as a
 * FILTRAR_* flag next to its values, so the service decides which ranges apply.
 */
package mentor.gui.frame.vendas.relatorios.listagemclientessemgiro;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as the print panel's listener (validation and printing), as the frame's after-show hook
 * (loading federative units) and as the item listener of the federative-unit combo. All three
 * roles work on the widget fields declared below.
 */
public class ListagemClientesSemGiroFrame extends JPanel implements PrintReportListener, AfterShow, ItemListener {

    /**
     * Used by print and pesquisarCidade to record service exceptions before an error dialog is
     * shown.
     */
    private TLogger logger = TLogger.get(ListagemClientesSemGiroFrame.class);

    private ContatoCheckBox chcConsiderarApenasNotasReceitaVenda;
    private ContatoCheckBox chcConsiderarClienteAtivo;
    private ContatoCheckBox chcExibirEnderecoCompleto;
    private ContatoCheckBox chkFiltrarCidade;
    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarDataPeriodoCompras;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarUnidadeFederativa;
    /**
     * Its model is replaced by pesquisarCidade each time the federative-unit combo changes, so its
     * contents always belong to the last unit that was queried.
     */
    private ContatoComboBox cmbCidade;
    /**
     * Empty until afterShow installs a model holding every federative unit returned by the DAO.
     */
    private ContatoComboBox cmbUnidadeFederativa;
    /**
     * Its getResult value is passed to the service under the key FECHO.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel pnlCidade;
    private RangeEntityFinderFrame pnlCliente;
    private ContatoRangeDateField pnlDataPeriodoCompras;
    private ContatoRangeDateField pnlDataPeriodoSemGiro;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCidade;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarDataPeriodoCompras;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarUnidadeFederativa;
    private ContatoPanel pnlPeriodoCompras;
    private ContatoPanel pnlPeriodoSemGiro;
    private RangeEntityFinderFrame pnlRepresentante;
    private ContatoPanel pnlUnidadeFederativa;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run first because initFields dereferences fields that only
     * initComponents creates; swapping the two calls would throw a NullPointerException.
     */
    public ListagemClientesSemGiroFrame() {
        initComponents();
        initFields();
    }

    /**
     * Runs once, after the widgets exist, to link checkboxes to their input panels, give the range
     * finders their DAOs and set the default state of the flags.
     */
    private void initFields(){
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Pairs each optional-filter checkbox with the panel that holds that filter's inputs
        // through addComponentToControlVisibility.
        chkFiltrarDataPeriodoCompras.addComponentToControlVisibility(pnlPeriodoCompras, true);
        chkFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        chkFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkFiltrarUnidadeFederativa.addComponentToControlVisibility(pnlUnidadeFederativa, true);
        // The federative-unit checkbox is paired with pnlFiltrarCidade as well as with its own
        // panel, because the city list only makes sense once a unit is chosen (pesquisarCidade
        // queries cities by unit).
        chkFiltrarUnidadeFederativa.addComponentToControlVisibility(pnlFiltrarCidade, true);
        chkFiltrarCidade.addComponentToControlVisibility(pnlCidade, true);

        // Each RangeEntityFinderFrame searches through the DAO given here. print and
        // isValidBeforePrint later read its initial and final codes.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());

        // Registers this panel so that selection changes on the unit combo reach itemStateChanged
        // and reload the cities.
        cmbUnidadeFederativa.addItemListener(this);
        // Both flags start selected. print sends them as apenasReceitaVenda and
        // apenasClienteAtivo, so by default the report is built with both restrictions on.
        chcConsiderarApenasNotasReceitaVenda.setSelected(true);
        chcConsiderarClienteAtivo.setSelected(true);
    }

    /**
     * Lays out a single GridBagLayout column. Vertical order follows gridy, not the order of add
     * calls. Rows with no component collapse to zero height, so the gaps in the gridy numbers (13,
     * 15, 16, 18, 19) leave no empty space.
     */
    private void initComponents() {

        pnlPeriodoSemGiro = new ContatoPanel();
        pnlDataPeriodoSemGiro = new ContatoRangeDateField();
        pnlFiltrarDataPeriodoCompras = new ContatoPanel();
        chkFiltrarDataPeriodoCompras = new ContatoCheckBox();
        pnlPeriodoCompras = new ContatoPanel();
        pnlDataPeriodoCompras = new ContatoRangeDateField();
        pnlCliente = new RangeEntityFinderFrame();
        pnlFiltrarCliente = new ContatoPanel();
        chkFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarRepresentante = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarUnidadeFederativa = new ContatoPanel();
        chkFiltrarUnidadeFederativa = new ContatoCheckBox();
        pnlUnidadeFederativa = new ContatoPanel();
        cmbUnidadeFederativa = new ContatoComboBox();
        pnlFiltrarCidade = new ContatoPanel();
        chkFiltrarCidade = new ContatoCheckBox();
        pnlCidade = new ContatoPanel();
        cmbCidade = new ContatoComboBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcExibirEnderecoCompleto = new ContatoCheckBox();
        chcConsiderarApenasNotasReceitaVenda = new ContatoCheckBox();
        chcConsiderarClienteAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The required period panel gets a centred title; the other filter panels below use
        // empty-titled borders that draw only a frame.
        pnlPeriodoSemGiro.setBorder(BorderFactory.createTitledBorder(null, "Data de Período Sem Giro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlPeriodoSemGiro.setMinimumSize(new Dimension(654, 50));
        pnlPeriodoSemGiro.setPreferredSize(new Dimension(654, 50));

        pnlDataPeriodoSemGiro.setMinimumSize(new Dimension(652, 80));

        // Inside pnlPeriodoSemGiro the date range sits alone in cell 0,0, anchored to the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlPeriodoSemGiro.add(pnlDataPeriodoSemGiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 0 of the main column; the 5-pixel top inset separates it from the panel edge.
        add(pnlPeriodoSemGiro, gridBagConstraints);

        // Each filter header panel has a fixed 652x30 size so that all checkbox rows line up to
        // the same width.
        pnlFiltrarDataPeriodoCompras.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataPeriodoCompras.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPeriodoCompras.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataPeriodoCompras.setText("Filtrar Data de Período de Compras");

        gridBagConstraints = new GridBagConstraints();
        // fill HORIZONTAL together with weightx 1.0 stretches the checkbox across the fixed-width
        // header, and FIRST_LINE_START with a 5-pixel left inset keeps its text at the left edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataPeriodoCompras.add(chkFiltrarDataPeriodoCompras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataPeriodoCompras, gridBagConstraints);

        pnlPeriodoCompras.setBorder(BorderFactory.createTitledBorder(""));
        pnlPeriodoCompras.setMinimumSize(new Dimension(652, 43));
        pnlPeriodoCompras.setPreferredSize(new Dimension(652, 43));

        pnlDataPeriodoCompras.setMinimumSize(new Dimension(652, 80));

        // Same arrangement as the no-turnover period: the purchase date range sits alone at the
        // top of its own bordered panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlPeriodoCompras.add(pnlDataPeriodoCompras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // The purchase period panel is row 2, directly below its checkbox header at row 1.
        add(pnlPeriodoCompras, gridBagConstraints);

        // pnlCliente is added before its checkbox header but placed at gridy 4, one row below the
        // header at gridy 3, so on screen it still appears under its checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCliente.setText("Filtrar Cliente");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCliente.add(chkFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(652, 30));

        chkFiltrarRepresentante.setText("Filtrar Representante");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarRepresentante.add(chkFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Representative header at row 5, its finder at row 6. The company header and finder
        // follow at rows 7 and 8 in the same pattern.
        add(pnlFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarUnidadeFederativa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarUnidadeFederativa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarUnidadeFederativa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarUnidadeFederativa.setText("Filtrar Unidade Federativa");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarUnidadeFederativa.add(chkFiltrarUnidadeFederativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarUnidadeFederativa, gridBagConstraints);

        // Rows 9 to 12 hold the unit checkbox, the unit combo, the city checkbox and the city
        // combo. The combos are stretched horizontally with 5-pixel side insets inside 652x45
        // panels.
        pnlUnidadeFederativa.setBorder(BorderFactory.createTitledBorder(""));
        pnlUnidadeFederativa.setMinimumSize(new Dimension(652, 45));
        pnlUnidadeFederativa.setPreferredSize(new Dimension(652, 45));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlUnidadeFederativa.add(cmbUnidadeFederativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlUnidadeFederativa, gridBagConstraints);

        pnlFiltrarCidade.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidade.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidade.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidade.setText("Filtrar Cidade");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidade.add(chkFiltrarCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidade, gridBagConstraints);

        pnlCidade.setBorder(BorderFactory.createTitledBorder(""));
        pnlCidade.setMinimumSize(new Dimension(652, 45));
        pnlCidade.setPreferredSize(new Dimension(652, 45));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlCidade.add(cmbCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidade, gridBagConstraints);

        // The report-ending panel sits at row 18, after the three standalone checkboxes at rows
        // 13, 15 and 16.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 is set only on this last row, so it takes all extra vertical space and every
        // row above stays packed toward the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // The three option checkboxes are added straight to the main panel without a header,
        // left-aligned with a 5-pixel left inset.
        chcExibirEnderecoCompleto.setText("Exibir Endereço Completo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcExibirEnderecoCompleto, gridBagConstraints);

        chcConsiderarApenasNotasReceitaVenda.setText("Considerar somente notas de vendas para análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcConsiderarApenasNotasReceitaVenda, gridBagConstraints);

        chcConsiderarClienteAtivo.setText("Considerar somente clientes ativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcConsiderarClienteAtivo, gridBagConstraints);
    }

    /**
     * Builds the request from the current widget state and asks the service for a JasperPrint.
     * Every filter value is set even when its checkbox is off, so the range and combo values can
     * be null or stale; the matching FILTRAR_* flag tells the service whether to use them. Only
     * ExceptionService is caught here, and any other exception leaves the method.
     */
    @Override
    public void print(String reportName, int reportType) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            // The no-turnover period has no flag and is always sent. isValidBeforePrint requires
            // both of its dates.
            requestContext.setAttribute("DATA_PERIODO_SEM_GIRO_INICIAL", pnlDataPeriodoSemGiro.getDataInicial());
            requestContext.setAttribute("DATA_PERIODO_SEM_GIRO_FINAL", pnlDataPeriodoSemGiro.getDataFinal());
            requestContext.setAttribute("FILTRAR_DATA_PERIODO_COMPRAS", chkFiltrarDataPeriodoCompras.isSelectedFlag());
            requestContext.setAttribute("DATA_PERIODO_COMPRAS_INICIAL", pnlDataPeriodoCompras.getDataInicial());
            requestContext.setAttribute("DATA_PERIODO_COMPRAS_FINAL", pnlDataPeriodoCompras.getDataFinal());
            requestContext.setAttribute("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag());
            requestContext.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            requestContext.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag());
            requestContext.setAttribute("REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            requestContext.setAttribute("REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            requestContext.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            requestContext.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_UNIDADE_FEDERATIVA", chkFiltrarUnidadeFederativa.isSelectedFlag());
            // The selected federative-unit object itself is sent, not an identifier. CIDADE below
            // works the same way with the city combo.
            requestContext.setAttribute("UNIDADE_FEDERATIVA", cmbUnidadeFederativa.getSelectedItem());
            requestContext.setAttribute("FILTRAR_CIDADE", chkFiltrarCidade.isSelectedFlag());
            requestContext.setAttribute("CIDADE", cmbCidade.getSelectedItem());
            requestContext.setAttribute("EXIBIR_ENDERECO", chcExibirEnderecoCompleto.isSelectedFlag());
            // Passes the ending-panel result, the currently selected menu node and the default
            // report parameters built with a null argument along with the filters.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            requestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // These two keys use a different naming style from the upper-case keys above; the
            // service reads them by these exact strings.
            requestContext.setAttribute("apenasReceitaVenda", this.chcConsiderarApenasNotasReceitaVenda.isSelectedFlag());
            requestContext.setAttribute("apenasClienteAtivo", this.chcConsiderarClienteAtivo.isSelectedFlag());

            // The service result is cast to JasperPrint, so the service must return that type or
            // null for this call to succeed.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemClientesSemGiro().execute(requestContext, "gerarListagemClientesSemGiro");

            // A null result is treated as an empty report. The user is asked to try other filters,
            // and nothing is exported.
            if (jasperPrint != null) {
                // reportType chooses the export format inside RelatorioService.export.
                RelatorioService.export(reportType, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }

        } catch (ExceptionService ex) {
            // The user sees a generic error while the exception's message and stack trace go to
            // the logger.
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check shows its own message and returns
     * false. Only the no-turnover dates are always required; every other check applies only while
     * its checkbox is selected. For example, with "Filtrar Cliente" checked, an initial code and
     * no final code, the dialog "Primeiro informe o Cliente Inicial e Final!" appears and the
     * result is false.
     */
    @Override
    public boolean isValidBeforePrint(String reportName) {
        if ((pnlDataPeriodoSemGiro.getDataInicial() == null) || (pnlDataPeriodoSemGiro.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Período Sem Giro Inicial e Final!");
            return false;
        }
        // An unchecked purchase filter skips this check, so empty purchase dates are accepted and
        // are still sent to the service with FILTRAR_DATA_PERIODO_COMPRAS off.
        if ((chkFiltrarDataPeriodoCompras.isSelected())
                && ((pnlDataPeriodoCompras.getDataInicial() == null) || (pnlDataPeriodoCompras.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Período de Compras Inicial e Final!");
            return false;
        }
        if ((chkFiltrarCliente.isSelected()) && (pnlCliente.getIdentificadorCodigoInicial() == null || pnlCliente.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Cliente Inicial e Final!");
            return false;
        }
        if ((chkFiltrarRepresentante.isSelected()) && (pnlRepresentante.getIdentificadorCodigoInicial() == null || pnlRepresentante.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Representante Inicial e Final!");
            return false;
        }
        if ((chkFiltrarEmpresa.isSelected()) && (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }
        // A null unit or city selection is rejected only while the matching checkbox is on.
        if ((chkFiltrarUnidadeFederativa.isSelected()) && (cmbUnidadeFederativa.getSelectedItem() == null)) {
            DialogsHelper.showError("Primeiro informe a Unidade Federativa!");
            return false;
        }
        if ((chkFiltrarCidade.isSelected()) && (cmbCidade.getSelectedItem() == null)) {
            DialogsHelper.showError("Primeiro informe a Cidade!");
            return false;
        }

        // Reached only when every applicable filter has its required values.
        return true;
    }

    /**
     * Loads every federative unit from its DAO into the unit combo when the frame is shown. Items
     * keep their entity type, which itemStateChanged relies on when it casts the selection to
     * UnidadeFederativa.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List list = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUnidadeFederativa.setModel(new DefaultComboBoxModel<>(list.toArray()));
        } catch (ExceptionService ex) {
            // A lookup failure is rethrown as FrameDependenceException, so the caller showing the
            // frame learns that this panel could not be prepared.
            throw new FrameDependenceException("Erro ao pesquisar Unidade Federativa! ", ex);
        }
    }

    /**
     * This panel listens only to the unit combo, and the source check keeps any other item source
     * from triggering a city query.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbUnidadeFederativa)) {
            // The combo's current selection is read instead of the event item. The cast relies on
            // afterShow having filled the model with UnidadeFederativa objects.
            pesquisarCidade((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());
        }
    }

    /**
     * Queries the city DAO for rows whose "uf" equals the given unit, with "descricao" passed as
     * the ordering field, and installs the result as a new model of the city combo.
     */
    private void pesquisarCidade(UnidadeFederativa unidadeFederativa){
        try {
            List list = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCidade(), "uf", unidadeFederativa, 0, "descricao", true);
            cmbCidade.setModel(new DefaultComboBoxModel<>(list.toArray()));
        } catch (ExceptionService ex) {
            // On failure the city combo keeps its previous model, because setModel above is
            // reached only after the query succeeds. The error is logged and shown together with
            // the exception's message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Cidade! " + ex.getMessage());
        }
    }
}
