/*
 * Builds a Swing form for a report on CTe records and asks a core service to generate it. The form
 * filters by emission date, company, service taker, sender, recipient, freight component and
 * plate, and also offers display, sort and report-type choices. The constructor first creates the
 * filter panels and lays them out in one GridBagLayout column. It then links checkboxes to the
 * panels they control and gives each range finder its DAO. The panel registers itself as listener
 * of its PrintReportPanel. isValidBeforePrint checks the ticked filters, and print copies the
 * widget values into a CoreRequestContext, runs the service operation and exports the returned
 * JasperPrint, or shows a dialog when nothing comes back.
 */
package mentor.gui.frame.transportador.relatorios.listagemcteremdestcidade;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.FixedLengthDocument;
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
 * Acts as both the report form and its own PrintReportListener, so the validation and printing
 * callbacks read this panel's widgets directly instead of receiving filter values from the caller.
 */
public class ListagemCteRemetenteDestinatarioFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to record a service failure with its message and stack
     * trace after the user has been shown a generic error.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButtonGroup Impressao;
    /**
     * Radio group for sort order. print maps Número CTe, Data de Emissão, Remetente and
     * Destinatário to ORDENACAO 0, 1, 2 and 3 in that order.
     */
    private ContatoButtonGroup Ordenacao;
    private ContatoCheckBox chkExibirCarga;
    private ContatoCheckBox chkExibirComponenteFrete;
    private ContatoCheckBox chkExibirSomentePlacaPrincipal;
    private ContatoCheckBox chkFiltrarComponenteFrete;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDestinatario;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarPlaca;
    private ContatoCheckBox chkFiltrarRemetente;
    private ContatoCheckBox chkFiltrarTomadorServico;
    private ContatoCheckBox chkQuebrarPlaca;
    /**
     * Supplies the closing text that print sends to the service as the FECHO attribute through
     * getResult.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoList contatoList1;
    private JScrollPane jScrollPane1;
    /**
     * Each RangeEntityFinderFrame holds an initial and a final identifier code. Its DAO is set in
     * initFields, and print forwards both ends of the range under the matching _INICIAL and _FINAL
     * attribute names.
     */
    private RangeEntityFinderFrame pnlComponenteFrete;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlDataEmissaoCte;
    private RangeEntityFinderFrame pnlDestinatario;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlExibirCarga;
    private ContatoPanel pnlExibirComponenteFrete;
    private ContatoPanel pnlExibirSomentePlacaPrincipal;
    private ContatoPanel pnlFiltrarComponenteFrete;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDestinatario;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarPlaca;
    private ContatoPanel pnlFiltrarRemetente;
    private ContatoPanel pnlFiltrarTomadorServico;
    private ContatoPanel pnlImpressao;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPlaca;
    private ContatoPanel pnlQuebrarPlaca;
    private RangeEntityFinderFrame pnlRemetente;
    private ContatoPanel pnlTipoImpressao;
    private RangeEntityFinderFrame pnlTomadorServico;
    /**
     * Receives this panel as its listener in initFields. The PrintReportListener methods
     * implemented below, isValidBeforePrint and print, are what it is given to call.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCteComFatura;
    private ContatoRadioButton rdbCteSemFatura;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDestinatario;
    private ContatoRadioButton rdbNumeroCte;
    private ContatoRadioButton rdbRemetente;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * Groups the Sintético and Analítico radios. print sets TIPO_RELATORIO to 0 or 1 from them,
     * and sets no value at all when neither is selected.
     */
    private ContatoButtonGroup tipoRelatorio;
    /**
     * Plate entry field. It is backed by a FixedLengthDocument built with 7, and when the plate
     * filter is ticked, isValidBeforePrint rejects text that is empty or shorter than 7 characters
     * after trimming.
     */
    private ContatoTextField txtPlaca;

    /**
     * The order of these calls matters. initComponents creates every widget, and initFields
     * dereferences those widgets, so swapping the two calls would throw a NullPointerException at
     * the first field access.
     */
    public ListagemCteRemetenteDestinatarioFrame() {
        initComponents();
        initFields();
    }

    /**
     * Finishes setup once the widgets exist. It registers this panel as the print listener, sets
     * the ACCESS client property, pairs checkboxes with the panels they control, gives each range
     * finder its DAO and picks the default radio buttons.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Each checkbox is registered with the panel it controls, and the pairings chain.
        // chkExibirComponenteFrete controls the strip holding chkFiltrarComponenteFrete, which in
        // turn controls pnlComponenteFrete. chkQuebrarPlaca controls both the Filtrar Placa strip
        // and the main-plate-only strip, and chkFiltrarPlaca then controls pnlPlaca.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoCte, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkFiltrarTomadorServico.addComponentToControlVisibility(pnlTomadorServico, true);
        chkFiltrarRemetente.addComponentToControlVisibility(pnlRemetente, true);
        chkFiltrarDestinatario.addComponentToControlVisibility(pnlDestinatario, true);
        chkExibirComponenteFrete.addComponentToControlVisibility(pnlFiltrarComponenteFrete, true);
        chkFiltrarComponenteFrete.addComponentToControlVisibility(pnlComponenteFrete, true);
        chkQuebrarPlaca.addComponentToControlVisibility(pnlFiltrarPlaca, true);
        chkQuebrarPlaca.addComponentToControlVisibility(pnlExibirSomentePlacaPrincipal, true);
        chkFiltrarPlaca.addComponentToControlVisibility(pnlPlaca, true);
        // Each finder looks entities up through the DAO given here. pnlRemetente and
        // pnlDestinatario both receive the PessoaTransporte DAO, so they search the same kind of
        // record. pnlTomadorServico uses the Cliente DAO and pnlEmpresa uses the Empresa DAO.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlTomadorServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
        pnlDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
        pnlComponenteFrete.setBaseDAO(CoreDAOFactory.getInstance().getDAOComponenteFrete());
        // These defaults mean that a user who prints without touching the radios sends IMPRESSAO
        // 2, ORDENACAO 0 and TIPO_RELATORIO 1.
        rdbTodos.setSelected(true);
        rdbNumeroCte.setSelected(true);
        rdbAnalitico.setSelected(true);
    }

    /**
     * Constructs every widget first, then configures and places them. The main panel is one
     * GridBagLayout column in which each filter is a bordered strip 652 pixels wide. Where a range
     * or value applies, the checkbox strip is followed on the next row by the finder or field it
     * controls.
     */
    private void initComponents() {

        Impressao = new ContatoButtonGroup();
        Ordenacao = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        contatoList1 = new ContatoList();
        tipoRelatorio = new ContatoButtonGroup();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissaoCte = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarTomadorServico = new ContatoPanel();
        chkFiltrarTomadorServico = new ContatoCheckBox();
        pnlTomadorServico = new RangeEntityFinderFrame();
        pnlFiltrarRemetente = new ContatoPanel();
        chkFiltrarRemetente = new ContatoCheckBox();
        pnlRemetente = new RangeEntityFinderFrame();
        pnlFiltrarDestinatario = new ContatoPanel();
        chkFiltrarDestinatario = new ContatoCheckBox();
        pnlDestinatario = new RangeEntityFinderFrame();
        pnlExibirComponenteFrete = new ContatoPanel();
        chkExibirComponenteFrete = new ContatoCheckBox();
        pnlFiltrarComponenteFrete = new ContatoPanel();
        chkFiltrarComponenteFrete = new ContatoCheckBox();
        pnlComponenteFrete = new RangeEntityFinderFrame();
        pnlExibirCarga = new ContatoPanel();
        chkExibirCarga = new ContatoCheckBox();
        pnlQuebrarPlaca = new ContatoPanel();
        chkQuebrarPlaca = new ContatoCheckBox();
        pnlExibirSomentePlacaPrincipal = new ContatoPanel();
        chkExibirSomentePlacaPrincipal = new ContatoCheckBox();
        pnlFiltrarPlaca = new ContatoPanel();
        chkFiltrarPlaca = new ContatoCheckBox();
        pnlPlaca = new ContatoPanel();
        txtPlaca = new ContatoTextField();
        pnlImpressao = new ContatoPanel();
        rdbCteSemFatura = new ContatoRadioButton();
        rdbCteComFatura = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroCte = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbRemetente = new ContatoRadioButton();
        rdbDestinatario = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlTipoImpressao = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();

        contatoList1.setModel(new AbstractListModel() {

            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            @Override
            public int getSize() {
                return strings.length;
            }

            @Override
            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jScrollPane1.setViewportView(contatoList1);

        // Every row below shares this single-column grid. The explicit gridy values, from 0 up to
        // 22, fix the vertical order no matter in which order add is called.
        setLayout(new GridBagLayout());

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");

        // Inner strips all reuse one pattern. The checkbox fills horizontally with weightx 1.0,
        // anchors at the first line start and has a 5-pixel left inset, so its label sits flush
        // left inside the 652-pixel strip instead of centered.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        // No gridx or gridy is set here, so both keep their RELATIVE default. As the first
        // component added to this panel, it lands in cell 0,0, and the later explicit gridy values
        // continue from row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The date range gets its own bordered row directly under its checkbox strip. Its width of
        // 652 matches the strips, so the column edges stay aligned.
        pnlDataEmissaoCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoCte.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissaoCte.setPreferredSize(new Dimension(652, 43));

        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissaoCte.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataEmissaoCte, gridBagConstraints);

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
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Most checkbox rows use a 5-pixel top gap while the rows they control use 3, which keeps
        // each finder visually attached to the checkbox above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTomadorServico, gridBagConstraints);

        pnlFiltrarRemetente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRemetente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarRemetente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarRemetente.setText("Filtrar Remetente");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarRemetente.add(chkFiltrarRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlRemetente, gridBagConstraints);
        pnlFiltrarDestinatario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDestinatario.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDestinatario.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDestinatario.setText("Filtrar Destinatário");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDestinatario.add(chkFiltrarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDestinatario, gridBagConstraints);

        // Rows 10 to 12 form a nested group: the Exibir strip, then the Filtrar strip it controls,
        // then the finder that the Filtrar strip in turn controls.
        pnlExibirComponenteFrete.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirComponenteFrete.setMinimumSize(new Dimension(652, 30));
        pnlExibirComponenteFrete.setPreferredSize(new Dimension(652, 30));

        chkExibirComponenteFrete.setText("Exibir Componente de Frete");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirComponenteFrete.add(chkExibirComponenteFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);

        add(pnlExibirComponenteFrete, gridBagConstraints);

        pnlFiltrarComponenteFrete.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarComponenteFrete.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarComponenteFrete.setPreferredSize(new Dimension(652, 30));

        chkFiltrarComponenteFrete.setText("Filtrar Componente de Frete");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarComponenteFrete.add(chkFiltrarComponenteFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarComponenteFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlComponenteFrete, gridBagConstraints);

        // Exibir Carga is not registered to control any panel. It only feeds the EXIBIR_CARGA flag
        // in print.
        pnlExibirCarga.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirCarga.setMinimumSize(new Dimension(652, 30));
        pnlExibirCarga.setPreferredSize(new Dimension(652, 30));

        chkExibirCarga.setText("Exibir Carga");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirCarga.add(chkExibirCarga, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(pnlExibirCarga, gridBagConstraints);

        // Rows 14 to 17 are the plate group: Quebrar por Placa, then the two strips it controls,
        // then the plate field controlled by Filtrar Placa.
        pnlQuebrarPlaca.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarPlaca.setMinimumSize(new Dimension(652, 30));
        pnlQuebrarPlaca.setPreferredSize(new Dimension(652, 30));

        chkQuebrarPlaca.setText("Quebrar por Placa");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuebrarPlaca.add(chkQuebrarPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarPlaca, gridBagConstraints);

        pnlExibirSomentePlacaPrincipal.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirSomentePlacaPrincipal.setMinimumSize(new Dimension(652, 30));
        pnlExibirSomentePlacaPrincipal.setPreferredSize(new Dimension(652, 30));

        chkExibirSomentePlacaPrincipal.setText("Exibir Somente Placa Principal");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirSomentePlacaPrincipal.add(chkExibirSomentePlacaPrincipal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlExibirSomentePlacaPrincipal, gridBagConstraints);

        pnlFiltrarPlaca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPlaca.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarPlaca.setPreferredSize(new Dimension(652, 30));

        chkFiltrarPlaca.setText("Filtrar Placa");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarPlaca.add(chkFiltrarPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarPlaca, gridBagConstraints);

        pnlPlaca.setBorder(BorderFactory.createTitledBorder(""));
        pnlPlaca.setMinimumSize(new Dimension(652, 30));
        pnlPlaca.setPreferredSize(new Dimension(652, 30));

        txtPlaca.setMinimumSize(new Dimension(100, 18));
        txtPlaca.setPreferredSize(new Dimension(100, 18));
        txtPlaca.putClientProperty("ACCESS", 1);
        // isValidBeforePrint applies its own separate check on this field, requiring at least 7
        // trimmed characters whenever the plate filter is ticked.
        txtPlaca.setDocument(new FixedLengthDocument(7));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlPlaca.add(txtPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPlaca, gridBagConstraints);

        // The three invoice radios are added to the Impressao group in this order. print reads
        // them by testing each radio's selection in turn rather than asking the group.
        pnlImpressao.setBorder(BorderFactory.createTitledBorder(null, "Impressão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlImpressao.setMinimumSize(new Dimension(652, 45));
        pnlImpressao.setPreferredSize(new Dimension(652, 45));

        Impressao.add(rdbCteSemFatura);
        rdbCteSemFatura.setText("CTe sem Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpressao.add(rdbCteSemFatura, gridBagConstraints);

        Impressao.add(rdbCteComFatura);
        rdbCteComFatura.setText("CTe com Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlImpressao.add(rdbCteComFatura, gridBagConstraints);

        Impressao.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlImpressao.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlImpressao, gridBagConstraints);

        // The four sort radios are added to the Ordenacao group. Their left-to-right order here
        // matches the codes 0 to 3 that print assigns.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMinimumSize(new Dimension(652, 45));
        pnlOrdenacao.setPreferredSize(new Dimension(652, 45));

        Ordenacao.add(rdbNumeroCte);
        rdbNumeroCte.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbNumeroCte, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbRemetente);
        rdbRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbRemetente, gridBagConstraints);

        Ordenacao.add(rdbDestinatario);
        rdbDestinatario.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // Rows 21 and 22 hold the closing-text editor and the print controls. printReportPanel1
        // carries weighty 1.0, so it takes most of any spare height and the rows above stay packed
        // toward the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Although this panel is built last, it is placed at gridy 20, between the sort panel at
        // 19 and the closing text at 21.
        pnlTipoImpressao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoImpressao.setMinimumSize(new Dimension(652, 45));
        pnlTipoImpressao.setPreferredSize(new Dimension(652, 45));

        tipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        rdbSintetico.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlTipoImpressao.add(rdbSintetico, gridBagConstraints);

        tipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        pnlTipoImpressao.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Its weighty of 0.1 against the print panel's 1.0 splits any extra height in proportion.
        // About 1/11 goes to this row and 10/11 to the print row.
        gridBagConstraints.weighty = 0.1;
        add(pnlTipoImpressao, gridBagConstraints);
    }

    private void rdbSinteticoActionPerformed(ActionEvent evt) {
    }

    private void rdbAnaliticoActionPerformed(ActionEvent evt) {
    }

    /**
     * Gathers the form into a CoreRequestContext and runs gerarListagemCteRemetenteDestinatario on
     * the listing service. It then exports the JasperPrint through RelatorioService using op,
     * which selects the export action. The name argument is not read. Only ExceptionService is
     * caught: it leads to an error dialog plus a log entry, and any other exception propagates to
     * the caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            // Range bounds are sent whether or not their checkbox is ticked. Only the FILTRAR_
            // flag beside each range records whether the user chose to filter by it.
            requestContext.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            requestContext.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            requestContext.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            requestContext.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            requestContext.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            requestContext.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_TOMADOR_SERVICO", chkFiltrarTomadorServico.isSelectedFlag());
            requestContext.setAttribute("TOMADOR_SERVICO_INICIAL", pnlTomadorServico.getIdentificadorCodigoInicial());
            requestContext.setAttribute("TOMADOR_SERVICO_FINAL", pnlTomadorServico.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_REMETENTE", chkFiltrarRemetente.isSelectedFlag());
            requestContext.setAttribute("REMETENTE_INICIAL", pnlRemetente.getIdentificadorCodigoInicial());
            requestContext.setAttribute("REMETENTE_FINAL", pnlRemetente.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_DESTINATARIO", chkFiltrarDestinatario.isSelectedFlag());
            requestContext.setAttribute("DESTINATARIO_INICIAL", pnlDestinatario.getIdentificadorCodigoInicial());
            requestContext.setAttribute("DESTINATARIO_FINAL", pnlDestinatario.getIdentificadorCodigoFinal());
            requestContext.setAttribute("EXIBIR_COMPONENTE_FRETE", chkExibirComponenteFrete.isSelectedFlag());
            requestContext.setAttribute("FILTRAR_COMPONENTE_FRETE", chkFiltrarComponenteFrete.isSelectedFlag());
            requestContext.setAttribute("COMPONENTE_FRETE_INICIAL", pnlComponenteFrete.getIdentificadorCodigoInicial());
            requestContext.setAttribute("COMPONENTE_FRETE_FINAL", pnlComponenteFrete.getIdentificadorCodigoFinal());
            requestContext.setAttribute("EXIBIR_CARGA", chkExibirCarga.isSelectedFlag());
            requestContext.setAttribute("QUEBRAR_PLACA", chkQuebrarPlaca.isSelectedFlag());
            requestContext.setAttribute("EXIBIR_SOMENTE_PLACA_PRINCIPAL", chkExibirSomentePlacaPrincipal.isSelectedFlag());
            requestContext.setAttribute("FILTRAR_PLACA", chkFiltrarPlaca.isSelectedFlag());
            // The plate is upper-cased before sending, so "abc1234" is sent as "ABC1234". With the
            // filter off, the text is still sent and may be empty.
            requestContext.setAttribute("PLACA", txtPlaca.getText().toUpperCase());
            if (rdbCteSemFatura.isSelected()) {
                requestContext.setAttribute("IMPRESSAO", Short.valueOf("0"));
            } else if (rdbCteComFatura.isSelected()) {
                requestContext.setAttribute("IMPRESSAO", Short.valueOf("1"));
            } else {
                requestContext.setAttribute("IMPRESSAO", Short.valueOf("2"));
            }
            // Sort codes run from 0 to 3. The final else covers Destinatário and also any state in
            // which none of the first three radios is selected.
            if (rdbNumeroCte.isSelected()) {
                requestContext.setAttribute("ORDENACAO", Short.valueOf("0"));
            } else if (rdbDataEmissao.isSelected()) {
                requestContext.setAttribute("ORDENACAO", Short.valueOf("1"));
            } else if (rdbRemetente.isSelected()) {
                requestContext.setAttribute("ORDENACAO", Short.valueOf("2"));
            } else {
                requestContext.setAttribute("ORDENACAO", Short.valueOf("3"));
            }
            // Unlike the two chains above, this one has no final else. If neither radio is
            // selected, TIPO_RELATORIO is left out of the context entirely.
            if (rdbSintetico.isSelected()) {
                requestContext.setAttribute("TIPO_RELATORIO", Short.valueOf("0"));
            } else if (rdbAnalitico.isSelected()) {
                requestContext.setAttribute("TIPO_RELATORIO", Short.valueOf("1"));
            }
            // FECHO, NODO and PARAMETROS carry the closing text, the menu node currently selected
            // in MenuDispatcher, and the default report parameters built with a null argument.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            requestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The service's result is cast to JasperPrint. A null result passes through the cast
            // and is handled by the branch below.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemCteRemetenteDestinatario().execute(requestContext, "gerarListagemCteRemetenteDestinatario");
            // A null print is treated as a report with no pages. The user gets an info dialog
            // suggesting other filters rather than an error.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            // The user sees only a generic message, while the log keeps the exception's message
            // and stack trace.
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the ticked filters in a fixed order and stops at the first incomplete one, showing
     * its message and returning false; the name argument is not read. A range filter fails when
     * either end is null, so ticking Empresa with only the initial code filled blocks printing.
     * Unticked filters are never checked, whatever their fields hold.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarDataEmissao.isSelected() && (pnlDataEmissao.getDataInicial() == null || pnlDataEmissao.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        } else if (chkFiltrarEmpresa.isSelected() && (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        } else if (chkFiltrarTomadorServico.isSelected() && (pnlTomadorServico.getIdentificadorCodigoInicial() == null || pnlTomadorServico.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Tomador de Serviço Inicial e Final!");
            return false;
        } else if (chkFiltrarRemetente.isSelected() && (pnlRemetente.getIdentificadorCodigoInicial() == null || pnlRemetente.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Remetente Inicial e Final!");
            return false;
        } else if (chkFiltrarDestinatario.isSelected() && (pnlDestinatario.getIdentificadorCodigoInicial() == null || pnlDestinatario.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Destinatario Inicial e Final!");
            return false;
        } else if (chkFiltrarComponenteFrete.isSelected() && (pnlComponenteFrete.getIdentificadorCodigoInicial() == null || pnlComponenteFrete.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Componente de Frete Inicial e Final!");
            return false;
        } else if (chkFiltrarPlaca.isSelected() && (txtPlaca.getText() == null || txtPlaca.getText().trim().length() <= 0)) {
            DialogsHelper.showError("Primeiro informe a Placa!");
            return false;
        } else if (chkFiltrarPlaca.isSelected() && txtPlaca.getText().trim().length() < 7) {
            DialogsHelper.showError("A Placa deverá conter três letras e quatro números!");
            return false;
        }
        // Reached only when every ticked filter has the values it requires.
        return true;
    }
}
