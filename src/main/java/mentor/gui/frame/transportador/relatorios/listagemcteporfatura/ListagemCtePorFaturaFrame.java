/*
 * Builds a Swing form whose filters feed a report listing CTe records by invoice, then asks a core
 * service to produce a JasperReports print from them. The constructor first creates and lays out
 * every component, then ties each filter checkbox to its input panel, gives the three range
 * finders their DAOs, and registers this panel as listener of the print panel. Before printing,
 * isValidBeforePrint checks each ticked filter for complete and ordered input. print then reads
 * every checkbox and range field into a CoreRequestContext under fixed keys, runs
 * "gerarListagemCtePorFatura", and exports the result or reports an empty or failed run. The
 * component fields are the only state, and they are read only when validating and printing.
 */
package mentor.gui.frame.transportador.relatorios.listagemcteporfatura;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Serves as the PrintReportListener of printReportPanel1, registered in initFields, supplying both
 * the pre-print validation and the printing step for this form.
 */
public class ListagemCtePorFaturaFrame extends JPanel implements PrintReportListener {

    /**
     * Records the message and stack trace of any ExceptionService raised while the report is
     * generated in print.
     */
    private TLogger logger = TLogger.get(ListagemCtePorFaturaFrame.class);

    /**
     * initComponents must run first because initFields dereferences the components it creates;
     * swapping the two calls would throw a NullPointerException on printReportPanel1.
     */
    public ListagemCtePorFaturaFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wiring that the generated layout code cannot hold: listener registration, checkbox-to-panel
     * links, DAOs for the finders and a custom label.
     */
    private void initFields() {
        // Makes this panel the target of the print panel's callbacks, so isValidBeforePrint and
        // print below are reached through it.
        printReportPanel1.setListener(this);
        // Stores the value -10 on this panel as a client property under the key "ACCESS".
        this.putClientProperty("ACCESS", -10);

        // Each filter checkbox is linked to the panel holding that filter's inputs; the same call
        // is repeated for all seven filters, while the "Quebrar por Empresa" checkbox has no
        // linked panel because it carries no inputs.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataDeEmissao, true);
        chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataDeVencimento, true);
        chkFiltrarFaturaCte.addComponentToControlVisibility(pnlFaturaCte, true);
        chkFiltrarTitulo.addComponentToControlVisibility(pnlTitulo, true);
        chkFiltrarTomadorServico.addComponentToControlVisibility(pnlTomadorServico, true);
        chkFiltrarCidadeTomadorServico.addComponentToControlVisibility(pnlCidadeTomadorServico, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);

        // Each range finder gets the DAO of its own entity: clients for the service taker and
        // cities for its city, both from CoreDAOFactory, while companies come from the mentor
        // DAOFactory.
        pnlTomadorServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlCidadeTomadorServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());

        // Only the service-taker finder gets a custom caption; the city and company finders keep
        // whatever label RangeEntityFinderFrame shows by default.
        pnlTomadorServico.setLblCustom("Tomador do Serviço");

    }

    /**
     * Generated layout: everything sits in one GridBagLayout column, and the gridy value, not the
     * order of the add calls, decides the vertical position of each block.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataDeEmissao = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        pnlDataDeVencimento = new ContatoPanel();
        pnlDataVencimento = new ContatoRangeDateField();
        pnlFiltrarFaturaCte = new ContatoPanel();
        chkFiltrarFaturaCte = new ContatoCheckBox();
        pnlFaturaCte = new ContatoPanel();
        lblFaturaCteInicial = new ContatoLabel();
        lblFaturaCteFinal = new ContatoLabel();
        txtFaturaCteInicial = new ContatoLongTextField();
        txtFaturaCteFinal = new ContatoLongTextField();
        pnlFiltrarTitulo = new ContatoPanel();
        chkFiltrarTitulo = new ContatoCheckBox();
        pnlTitulo = new ContatoPanel();
        lblTituloInicial = new ContatoLabel();
        lblTituloFinal = new ContatoLabel();
        txtTituloInicial = new ContatoLongTextField();
        txtTituloFinal = new ContatoLongTextField();
        pnlFiltrarTomadorServico = new ContatoPanel();
        chkFiltrarTomadorServico = new ContatoCheckBox();
        pnlTomadorServico = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlQuebrarEmpresa = new ContatoPanel();
        chkQuebrarEmpresa = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarCidadeTomadorServico = new ContatoPanel();
        chkFiltrarCidadeTomadorServico = new ContatoCheckBox();
        pnlCidadeTomadorServico = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        // Every checkbox strip uses an empty titled border and a fixed 652x30 size, and every
        // input panel is 652 wide, so all blocks line up in one column of equal width.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The checkbox fills its strip horizontally with weightx 1.0 and a 5 pixel left inset, so
        // it stretches across the strip instead of being centred.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        // Row 0 of the form; strips get a 5 pixel top inset and the input panel under each gets 3,
        // which visually groups each checkbox with its inputs.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // Input panels are 43 high, taller than the 30 pixel checkbox strips, to hold the range
        // field or the label row plus the field row.
        pnlDataDeEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataDeEmissao.setMinimumSize(new Dimension(652, 43));
        pnlDataDeEmissao.setPreferredSize(new Dimension(652, 43));

        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataDeEmissao.add(pnlDataEmissao, gridBagConstraints);

        // Row 1, directly under the emission-date checkbox; the rows run in pairs: vencimento 2
        // and 3, fatura 4 and 5, título 6 and 7, tomador 8 and 9, cidade 10 and 11, empresa 12 and
        // 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataDeEmissao, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataDeVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataDeVencimento.setMinimumSize(new Dimension(652, 43));
        pnlDataDeVencimento.setPreferredSize(new Dimension(652, 43));

        pnlDataVencimento.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataDeVencimento.add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataDeVencimento, gridBagConstraints);

        pnlFiltrarFaturaCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFaturaCte.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarFaturaCte.setPreferredSize(new Dimension(652, 30));

        chkFiltrarFaturaCte.setText("Filtrar Fatura CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarFaturaCte.add(chkFiltrarFaturaCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFaturaCte, gridBagConstraints);

        pnlFaturaCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlFaturaCte.setMinimumSize(new Dimension(652, 43));
        pnlFaturaCte.setPreferredSize(new Dimension(652, 43));

        // The two labels keep the default relative placement, which puts them side by side in row
        // 0 above the text fields placed explicitly at columns 0 and 1 of row 1.
        lblFaturaCteInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        // The 3 pixel insets on the facing sides of the left and right columns leave a 6 pixel gap
        // between the initial and final values.
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFaturaCte.add(lblFaturaCteInicial, gridBagConstraints);

        lblFaturaCteFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFaturaCte.add(lblFaturaCteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFaturaCte.add(txtFaturaCteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFaturaCte.add(txtFaturaCteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFaturaCte, gridBagConstraints);

        pnlFiltrarTitulo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTitulo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTitulo.setPreferredSize(new Dimension(652, 30));

        chkFiltrarTitulo.setText("Filtrar Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTitulo.add(chkFiltrarTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTitulo, gridBagConstraints);

        // Same label-over-field layout as the invoice panel, here for the initial and final title
        // numbers.
        pnlTitulo.setBorder(BorderFactory.createTitledBorder(""));
        pnlTitulo.setMinimumSize(new Dimension(652, 43));
        pnlTitulo.setPreferredSize(new Dimension(652, 43));

        lblTituloInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTitulo.add(lblTituloInicial, gridBagConstraints);

        lblTituloFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTitulo.add(lblTituloFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTitulo.add(txtTituloInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTitulo.add(txtTituloFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTitulo, gridBagConstraints);

        pnlFiltrarTomadorServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTomadorServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTomadorServico.setPreferredSize(new Dimension(652, 30));

        chkFiltrarTomadorServico.setText("Filtrar Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTomadorServico.add(chkFiltrarTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTomadorServico, gridBagConstraints);

        // The range finder is added straight to the form at row 9 without a wrapper panel, unlike
        // the date and number filters, and is anchored NORTH.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTomadorServico, gridBagConstraints);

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
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Company finder at row 13, right under its checkbox strip at row 12.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlQuebrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlQuebrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkQuebrarEmpresa.setText("Quebrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuebrarEmpresa.add(chkQuebrarEmpresa, gridBagConstraints);

        // Row 14 holds a checkbox with no input panel; it only becomes the QUEBRAR_EMPRESA flag
        // sent by print.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarEmpresa, gridBagConstraints);

        // Rows 15 and 16 hold no component, and GridBagLayout gives empty rows no height, so the
        // closing-text frame sits directly under row 14.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // weighty 1.0 on the last row takes all spare vertical space, which keeps the filter
        // blocks packed at the top when the panel is taller than needed.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarCidadeTomadorServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeTomadorServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeTomadorServico.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeTomadorServico.setText("Filtrar Cidade Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeTomadorServico.add(chkFiltrarCidadeTomadorServico, gridBagConstraints);

        // Although created and added last, the city filter lands at rows 10 and 11, between the
        // service-taker rows 8 and 9 and the company rows 12 and 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeTomadorServico, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reached after isValidBeforePrint, so any ticked filter already has both ends filled; op is
     * handed on unchanged to RelatorioService.export.
     */
    @Override
    public void print(String name, int op) {
        try {
            // Every flag and every range value is set whether or not its checkbox is ticked; only
            // the paired FILTRAR_ flag tells the service which ranges apply.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            request.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            request.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            request.setAttribute("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
            request.setAttribute("DATA_VENCIMENTO_INICIAL", pnlDataVencimento.getDataInicial());
            request.setAttribute("DATA_VENCIMENTO_FINAL", pnlDataVencimento.getDataFinal());
            request.setAttribute("FILTRAR_FATURA_CTE", chkFiltrarFaturaCte.isSelectedFlag());
            // getLong can yield null here when the filter is unticked and the field is empty,
            // since validation only demands values for ticked filters.
            request.setAttribute("FATURA_CTE_INICIAL", txtFaturaCteInicial.getLong());
            request.setAttribute("FATURA_CTE_FINAL", txtFaturaCteFinal.getLong());
            request.setAttribute("FILTRAR_TITULO", chkFiltrarTitulo.isSelectedFlag());
            request.setAttribute("TITULO_INICIAL", txtTituloInicial.getLong());
            request.setAttribute("TITULO_FINAL", txtTituloFinal.getLong());
            request.setAttribute("FILTRAR_TOMADOR_SERVICO", chkFiltrarTomadorServico.isSelectedFlag());
            // The finders contribute identifier codes for the first and last entity of the range,
            // not the entities themselves.
            request.setAttribute("TOMADOR_SERVICO_INICIAL", pnlTomadorServico.getIdentificadorCodigoInicial());
            request.setAttribute("TOMADOR_SERVICO_FINAL", pnlTomadorServico.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", chkFiltrarCidadeTomadorServico.isSelectedFlag());
            request.setAttribute("CIDADE_TOMADOR_SERVICO_INICIAL", pnlCidadeTomadorServico.getIdentificadorCodigoInicial());
            request.setAttribute("CIDADE_TOMADOR_SERVICO_FINAL", pnlCidadeTomadorServico.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            request.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            request.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            // Sent as a plain flag with no range attached.
            request.setAttribute("QUEBRAR_EMPRESA", chkQuebrarEmpresa.isSelectedFlag());
            // Closing text from the form's fecho frame, the menu node currently selected, and the
            // default report parameters complete the request.
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            request.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // The service is looked up by name and its result is cast directly; a non-null result
            // of another type would raise a ClassCastException, which the catch below does not
            // handle.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorFatura().execute(request, "gerarListagemCtePorFatura");
            // A null result is treated as a report with no pages and shown as an information
            // message rather than an error.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time and must fix problems top-down.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Unticked filters are not checked at all; whatever their fields hold is still sent by
        // print but flagged off.
        if (chkFiltrarDataEmissao.isSelected()) {
            if (pnlDataEmissao.getDataInicial() == null || pnlDataEmissao.getDataFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
                return false;
            }
        }
        // Same rule for the due date: both ends of the range are required once the filter is
        // ticked.
        if (chkFiltrarDataVencimento.isSelected()) {
            if (pnlDataVencimento.getDataInicial() == null || pnlDataVencimento.getDataFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
                return false;
            }
        }
        // For the invoice number filter both ends must be present; this block has to stay before
        // the ordering check below.
        if (chkFiltrarFaturaCte.isSelected()) {
            if (txtFaturaCteInicial.getLong() == null || txtFaturaCteFinal.getLong() == null) {
                DialogsHelper.showError("Primeiro informe a Fatura CTe Inicial e Final!");
                return false;
            }
        }
        // The comparison unboxes both Long values, which is only safe because the block above has
        // already returned when either is null. Example: initial 50 and final 20 pass the null
        // check, then 50 > 20 triggers the error; 20 and 20 pass, since the test is strict.
        if (chkFiltrarFaturaCte.isSelected()) {
            if (txtFaturaCteInicial.getLong() > txtFaturaCteFinal.getLong()) {
                DialogsHelper.showError("Fatura CTe Inicial não pode ser maior que a Fatura CTe Final!");
                return false;
            }
        }
        // Title numbers follow the same two-step pattern as invoice numbers: presence first, then
        // ordering.
        if (chkFiltrarTitulo.isSelected()) {
            if (txtTituloInicial.getLong() == null || txtTituloFinal.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o Título Inicial e Final!");
                return false;
            }
        }
        // As with invoices, this relies on the null check above having run; initial 7 and final 3
        // are rejected, 3 and 7 pass.
        if (chkFiltrarTitulo.isSelected()) {
            if (txtTituloInicial.getLong() > txtTituloFinal.getLong()) {
                DialogsHelper.showError("Título Inicial não pode ser maior que o Título Final!");
                return false;
            }
        }
        // Entity range finders are checked only for the presence of both identifier codes.
        if (chkFiltrarTomadorServico.isSelected()) {
            if (pnlTomadorServico.getIdentificadorCodigoInicial() == null || pnlTomadorServico.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe o Tomador do Serviço Inicial e Final!");
                return false;
            }
        }
        // Same presence check for the city of the service taker.
        if (chkFiltrarCidadeTomadorServico.isSelected()) {
            if (pnlCidadeTomadorServico.getIdentificadorCodigoInicial() == null || pnlCidadeTomadorServico.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Cidade Tomador do Serviço Inicial e Final!");
                return false;
            }
        }
        // Same presence check for the company range; the "Quebrar por Empresa" option needs no
        // validation.
        if (chkFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
                return false;
            }
        }
        // Reached only when every ticked filter passed its checks, letting the print go ahead.
        return true;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chkFiltrarCidadeTomadorServico;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarFaturaCte;
    private ContatoCheckBox chkFiltrarTitulo;
    private ContatoCheckBox chkFiltrarTomadorServico;
    private ContatoCheckBox chkQuebrarEmpresa;
    /**
     * Supplies the closing text sent to the service under FECHO.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblFaturaCteFinal;
    private ContatoLabel lblFaturaCteInicial;
    private ContatoLabel lblTituloFinal;
    private ContatoLabel lblTituloInicial;
    /**
     * City range finder, backed by the city DAO set in initFields; its identifier codes go out
     * under the CIDADE_TOMADOR_SERVICO keys.
     */
    private RangeEntityFinderFrame pnlCidadeTomadorServico;
    private ContatoPanel pnlDataDeEmissao;
    private ContatoPanel pnlDataDeVencimento;
    /**
     * Emission-date range; its initial and final dates are required only while
     * chkFiltrarDataEmissao is ticked.
     */
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoRangeDateField pnlDataVencimento;
    /**
     * Company range finder, backed by the company DAO from DAOFactory.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFaturaCte;
    private ContatoPanel pnlFiltrarCidadeTomadorServico;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarFaturaCte;
    private ContatoPanel pnlFiltrarTitulo;
    private ContatoPanel pnlFiltrarTomadorServico;
    private ContatoPanel pnlQuebrarEmpresa;
    private ContatoPanel pnlTitulo;
    /**
     * Service-taker range finder, backed by the client DAO and shown with the custom "Tomador do
     * Serviço" caption.
     */
    private RangeEntityFinderFrame pnlTomadorServico;
    /**
     * Print panel whose listener is this form, set in initFields.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Upper bound of the invoice range; isValidBeforePrint rejects it when smaller than
     * txtFaturaCteInicial.
     */
    private ContatoLongTextField txtFaturaCteFinal;
    private ContatoLongTextField txtFaturaCteInicial;
    /**
     * Upper bound of the title range, validated against txtTituloInicial in the same way.
     */
    private ContatoLongTextField txtTituloFinal;
    private ContatoLongTextField txtTituloInicial;
    // End of variables declaration//GEN-END:variables
}
