/*
 * Builds a Swing panel where the user picks filters for a listing report of rental contracts, and
 * turns those choices into a report. The constructor lays out the components first and then wires
 * them up: each checkbox is paired with the range field it shows or hides, each entity finder gets
 * its DAO, and the panel registers itself as the print panel's listener. When a report is
 * requested, isValidBeforePrint rejects any enabled filter whose range is incomplete. print then
 * packs every field into a CoreRequestContext under fixed keys, runs the
 * "gerarListagemContratoLocacao" service operation and exports the JasperPrint it returns. The
 * only state shared between these methods is the components themselves.
 */
package mentor.gui.frame.locacao.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemContratoLocacaoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only in print, to record the ExceptionService that made report generation fail.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoCheckBox chcFiltrarBem;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDataFimVigencia;
    private ContatoCheckBox chcFiltrarDataInicioLocacao;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarTomador;
    private ContatoCheckBox chkFiltrarEmpresa;
    /**
     * Supplies the report's closing text; print sends its getResult() under the "FECHO" key.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Holds rdbAberto, rdbFechado and rdbTodos so that at most one is selected; print reads which
     * one to build the STATUS code.
     */
    private ContatoButtonGroup groupStatusContrato;
    private RangeEntityFinderFrame pnlBem;
    private RangeEntityFinderFrame pnlCliente;
    private ContatoRangeDateField pnlDataFimLocacao;
    private ContatoRangeDateField pnlDataInicioLocacao;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarBem;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarDataFimLocacao;
    private ContatoPanel pnlFiltrarDataInicioLocacao;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarTomador;
    private RangeEntityFinderFrame pnlRepresentante;
    private ContatoPanel pnlStatus;
    private RangeEntityFinderFrame pnlTomador;
    /**
     * Hosts the print controls. initFields registers this panel as its PrintReportListener so it
     * can call back isValidBeforePrint and print.
     */
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeEmpresa;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbFechado;
    private ContatoRadioButton rdbTodos;

    /**
     * initComponents must run before initFields, because initFields calls methods on the
     * components that initComponents creates; in the other order the first call in initFields
     * would throw a NullPointerException.
     */
    public ListagemContratoLocacaoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Stacks the groups in one column of a GridBagLayout, ordered by gridy rather than by the
     * order of the add calls: rows 0-1 start date, 2-3 end date, 4-5 borrower ("Tomador"), 6-7
     * client, 8 company, 9-10 asset, 11-12 representative, 14 status, 15 closing text, 16 print
     * controls.
     */
    private void initComponents() {

        groupStatusContrato = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlDataFimLocacao = new ContatoRangeDateField();
        pnlFiltrarDataFimLocacao = new ContatoPanel();
        chcFiltrarDataFimVigencia = new ContatoCheckBox();
        pnlDataInicioLocacao = new ContatoRangeDateField();
        pnlFiltrarDataInicioLocacao = new ContatoPanel();
        chcFiltrarDataInicioLocacao = new ContatoCheckBox();
        pnlStatus = new ContatoPanel();
        rdbAberto = new ContatoRadioButton();
        rdbFechado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlCliente = new RangeEntityFinderFrame();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarBem = new ContatoPanel();
        chcFiltrarBem = new ContatoCheckBox();
        pnlBem = new RangeEntityFinderFrame();
        pnlFiltrarRepresentante = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlTomador = new RangeEntityFinderFrame();
        pnlFiltrarTomador = new ContatoPanel();
        chcFiltrarTomador = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        rangeEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The print panel is the only component added to this outer panel with non-zero weightx
        // and weighty. It therefore takes all the extra space, which keeps the filter rows packed
        // at the top.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 16;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;

        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints1);
        GridBagConstraints gridBagConstraints;

        pnlDataFimLocacao.setMinimumSize(new java.awt.Dimension(652, 80));
        // A fresh GridBagConstraints is made before each add so that fill, weights or insets from
        // the previous component do not carry over into the next one.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataFimLocacao, gridBagConstraints);

        // Each "Filtrar..." strip is a bordered 652x30 panel with one checkbox. fill HORIZONTAL
        // and weightx let the checkbox span the strip's width.
        pnlFiltrarDataFimLocacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFimLocacao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataFimLocacao.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarDataFimVigencia.setText("Filtrar Data Fim Locação");

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFimLocacao.add(chcFiltrarDataFimVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataFimLocacao, gridBagConstraints);

        // Minimum height 80, like the end-date range, so the two date pickers keep their size when
        // the window is small.
        pnlDataInicioLocacao.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataInicioLocacao, gridBagConstraints);

        pnlFiltrarDataInicioLocacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataInicioLocacao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataInicioLocacao.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarDataInicioLocacao.setText("Filtrar Data Início Locação");

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataInicioLocacao.add(chcFiltrarDataInicioLocacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The start-date checkbox strip sits at row 0, the top of the form, even though it is
        // added after the end-date rows.
        add(pnlFiltrarDataInicioLocacao, gridBagConstraints);

        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));
        groupStatusContrato.add(rdbAberto);

        rdbAberto.setText("Aberto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // rdbAberto and rdbFechado keep the default RELATIVE grid position, so each is placed
        // after the previously added component in the same row; rdbTodos is pinned explicitly to
        // column 2 of row 0, which puts all three on one line.
        pnlStatus.add(rdbAberto, gridBagConstraints);

        groupStatusContrato.add(rdbFechado);

        rdbFechado.setText("Fechado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbFechado, gridBagConstraints);

        groupStatusContrato.add(rdbTodos);

        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlStatus.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Status goes in row 14 with a 5-pixel top inset. No component is given row 13, and
        // GridBagLayout gives an empty row no height.
        add(pnlStatus, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;

        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarBem.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarBem.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarBem.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarBem.setText("Filtrar Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The asset and representative checkboxes use weights of 0.1 instead of 1.0. Because each
        // is the only cell in its strip, any non-zero weight still lets it take the strip's spare
        // width.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltrarBem.add(chcFiltrarBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlBem, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltrarRepresentante.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;

        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTomador, gridBagConstraints);

        pnlFiltrarTomador.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarTomador.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarTomador.setText("Filtrar Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador.add(chcFiltrarTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTomador, gridBagConstraints);

        // The company finder is fixed at 710x138, wider than the 652-pixel strips elsewhere on the
        // form.
        rangeEmpresa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new java.awt.Dimension(710, 138));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        // The company finder goes inside pnlEmpresa, in row 1, below its own checkbox strip in row
        // 0. The whole pnlEmpresa block then fills row 8 of the outer form.
        pnlEmpresa.add(rangeEmpresa, gridBagConstraints3);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        chkFiltrarEmpresa.setMaximumSize(new Dimension(81, 23));
        chkFiltrarEmpresa.setMinimumSize(new Dimension(81, 23));
        chkFiltrarEmpresa.setPreferredSize(new Dimension(81, 23));
        // This listener forwards clicks to chkFiltrarEmpresaActionPerformed. Showing and hiding
        // rangeEmpresa is set up separately in initFields.
        chkFiltrarEmpresa.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints2);

        gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(pnlFiltrarEmpresa, gridBagConstraints3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlEmpresa, gridBagConstraints);
    }

    private void chkFiltrarEmpresaActionPerformed(ActionEvent evt) {

    }

    /**
     * Runs after initComponents, because every line here assumes the components already exist.
     */
    private void initFields() {
        // Without this registration, print and isValidBeforePrint are not called by the print
        // panel.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Each checkbox is paired with the range component it governs, passing true; the same
        // pairing is used for all seven filters. For the company filter the pairing targets
        // rangeEmpresa itself, not the pnlEmpresa panel that also holds the checkbox.
        chcFiltrarDataInicioLocacao.addComponentToControlVisibility(pnlDataInicioLocacao, true);
        chcFiltrarDataFimVigencia.addComponentToControlVisibility(pnlDataFimLocacao, true);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        chcFiltrarBem.addComponentToControlVisibility(pnlBem, true);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        chcFiltrarTomador.addComponentToControlVisibility(pnlTomador, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(rangeEmpresa, true);
        // Each range finder searches through its own DAO. The asset finder (pnlBem, sent as
        // ATIVO_* keys) is backed by the equipment DAO, and the borrower finder by the RPS
        // borrower/provider DAO.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlTomador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps());
        pnlBem.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());

        rdbTodos.setSelected(true);
    }

    /**
     * Every filter value is sent, whether or not its checkbox is ticked. The FILTRAR_* flags tell
     * the service which ranges to apply, so an unticked filter still sends its stale dates or
     * codes. reportType is passed through unchanged to the export step.
     */
    public void print(String reportRef, int reportType) {
        CoreRequestContext requestContext = new CoreRequestContext();
        // The date filters send raw start and end dates. Their ranges are not checked in
        // isValidBeforePrint, so either end may be empty or reversed when they reach the service.
        requestContext.setAttribute("FILTRAR_DATA_INICIAL", chcFiltrarDataInicioLocacao.isSelectedFlag());
        requestContext.setAttribute("DATA_INICIAL_INICIAL", pnlDataInicioLocacao.getDataInicial());
        requestContext.setAttribute("DATA_INICIAL_FINAL", pnlDataInicioLocacao.getDataFinal());
        requestContext.setAttribute("FILTRAR_DATA_FINAL", chcFiltrarDataFimVigencia.isSelectedFlag());
        requestContext.setAttribute("DATA_FINAL_INICIAL", pnlDataFimLocacao.getDataInicial());
        requestContext.setAttribute("DATA_FINAL_FINAL", pnlDataFimLocacao.getDataFinal());
        requestContext.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
        requestContext.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
        requestContext.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_TOMADOR", chcFiltrarTomador.isSelectedFlag());
        requestContext.setAttribute("TOMADOR_INICIAL", pnlTomador.getIdentificadorCodigoInicial());
        requestContext.setAttribute("TOMADOR_FINAL", pnlTomador.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_ATIVO", chcFiltrarBem.isSelectedFlag());
        requestContext.setAttribute("ATIVO_INICIAL", pnlBem.getIdentificadorCodigoInicial());
        requestContext.setAttribute("ATIVO_FINAL", pnlBem.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
        requestContext.setAttribute("REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
        requestContext.setAttribute("REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
        requestContext.setAttribute("STATUS", rdbAberto.isSelected() ? (short) 0 : rdbFechado.isSelected() ? (short) 1 : (short) 2);
        requestContext.setAttribute("FILTRAR_ABERTO", rdbAberto.isSelectedFlag());
        requestContext.setAttribute("FILTRAR_FECHADO", rdbFechado.isSelectedFlag());
        requestContext.setAttribute("P_FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
        // The casts to Long pass a null identifier through unchanged. A non-null value of any
        // other type would throw a ClassCastException here, before the service is called.
        requestContext.setAttribute("P_ID_EMPRESA_INICIAL", (Long) rangeEmpresa.getIdentificadorCodigoInicial());
        requestContext.setAttribute("P_ID_EMPRESA_FINAL", (Long) rangeEmpresa.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        // Passes the currently selected menu node and the logged company's default report
        // parameters along with the filters.
        requestContext.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
        requestContext.setAttribute("params", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        try {
            // The service result is cast straight to JasperPrint and then exported in the
            // requested reportType. Only ExceptionService is caught: the user sees a generic error
            // dialog and the cause is logged. Any other exception, including a failed cast,
            // propagates to the caller.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceContratoLocacao().execute(requestContext, "gerarListagemContratoLocacao");
            RelatorioService.export(reportType, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one message
     * at a time. For example, with both the client and borrower filters ticked and incomplete,
     * only the client message appears. Each filter is checked only when its checkbox is selected.
     */
    public boolean isValidBeforePrint(String reportRef) {
        // For client, borrower, asset and representative, both ends of the range must be non-null.
        // The order of the two codes is not checked, so a start code above the end code still
        // passes.
        if (chcFiltrarCliente.isSelected() && (pnlCliente.getIdentificadorCodigoInicial() == null || pnlCliente.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Cliente Inicial e Final!");
            return false;
        }
        if (chcFiltrarTomador.isSelected() && (pnlTomador.getIdentificadorCodigoInicial() == null || pnlTomador.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Tomador Inicial e Final!");
            return false;
        }
        if (chcFiltrarBem.isSelected() && (pnlBem.getIdentificadorCodigoInicial() == null || pnlBem.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Bem Inicial e Final!");
            return false;
        }
        if (chcFiltrarRepresentante.isSelected() && (pnlRepresentante.getIdentificadorCodigoInicial() == null || pnlRepresentante.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Representante Inicial e Final!");
            return false;
        }
        // The company filter is stricter than the others. It checks for missing ends and also
        // requires start ≤ end, and on failure it moves focus back to the finder.
        if (chkFiltrarEmpresa.isSelected()) {
            if ((rangeEmpresa.getIdentificadorCodigoInicial() == null) || (rangeEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o  de Meio Pagamento Inicial e Final.");
                rangeEmpresa.requestFocus();
                return false;
            } else if ((Long) rangeEmpresa.getIdentificadorCodigoInicial() > (Long) rangeEmpresa.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Meio Pagamento Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }
        // Returning true lets the print panel go on to print with the current field values.
        return true;
    }
}
