/*
 * Collects the settings for a report on how many days, on average, titles run late, and sends them
 * to a compiled Jasper report. The form has an evaluation date, optional date-range and
 * entity-range filters, print toggles, a title type, the due date to print and sort choices. The
 * constructor runs initComponents to create and lay out every widget, then initFields to wire and
 * default them. The class implements PrintReportListener: isValidBeforePrint checks that each
 * enabled filter is complete, and print reads every widget into a HashMap and passes it to
 * RelatorioService.exportSQL. Part of that map is a sort string built by a chain of three private
 * methods: representative, then person, then title.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * A Swing panel that acts as the listener of its own print panel. Its only state is the widgets
 * declared below. print and isValidBeforePrint read those widgets each time they are called, so
 * any default set in initFields holds until the user changes it.
 */
public class ListagemMediaDiasAtrasoTitFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, which logs a failed export with its stack trace before
     * showing the user a dialog.
     */
    private TLogger logger = TLogger.get(ListagemMediaDiasAtrasoTitFrame.class);

    /**
     * Each group makes its radio buttons mutually exclusive. Because of that, print can test a
     * single button of a two-button group and treat the other as chosen in the else branch.
     */
    private ContatoButtonGroup DataImpresso;
    private ContatoButtonGroup OrdenacaoPessoa;
    private ContatoButtonGroup OrdenacaoRepresentante;
    private ContatoButtonGroup OrdenacaoTitulo;
    private ContatoButtonGroup TipoTitulo;
    /**
     * Each chkFiltrar box pairs with one date range or entity finder. Its selected state goes to
     * the report as a FILTRAR_ flag, and isValidBeforePrint only demands complete bounds for the
     * boxes that are checked.
     */
    private ContatoCheckBox chkFiltrarCarteiraCobranca;
    private ContatoCheckBox chkFiltrarDataCadastro;
    private ContatoCheckBox chkFiltrarDataCompetencia;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarDataVencimentoBase;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarPessoa;
    private ContatoCheckBox chkFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarTipoDocumento;
    /**
     * The chkImprimir boxes feed the IMPRIMIR_ parameters. They also decide which columns the
     * ordenacao chain puts into the ORDENACAO sort string.
     */
    private ContatoCheckBox chkImprimirPessoa;
    private ContatoCheckBox chkImprimirRepresentante;
    private ContatoCheckBox chkImprimirTitulo;
    /**
     * Supplies the FECHO parameter through getResult. initFields gives it this panel to repaint.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Each entity finder is bound to a DAO in initFields. Its initial and final identifiers become
     * the _INICIAL and _FINAL range parameters.
     */
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDataAvaliacao;
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlDataCompetencia;
    /**
     * Each range field gives an initial and a final date. These go to the report as a pair of
     * parameters per filter.
     */
    private ContatoRangeDateField pnlDataDeCadastro;
    private ContatoRangeDateField pnlDataDeCompetencia;
    private ContatoRangeDateField pnlDataDeEmissao;
    private ContatoRangeDateField pnlDataDeVencimento;
    private ContatoRangeDateField pnlDataDeVencimentoBase;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataImpresso;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlDataVencimentoBase;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCarteiraCobranca;
    private ContatoPanel pnlFiltrarDataCadastro;
    private ContatoPanel pnlFiltrarDataCompetencia;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlFiltrarDataVencimentoBase;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarTipoDocumento;
    private ContatoPanel pnlImprimirPessoa;
    private ContatoPanel pnlImprimirRepresentante;
    private ContatoPanel pnlImprimirTitulo;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlOrdenacaoPessoa;
    private ContatoPanel pnlOrdenacaoRepresentante;
    private RangeEntityFinderFrame pnlPessoa;
    private RangeEntityFinderFrame pnlRepresentante;
    private RangeEntityFinderFrame pnlTipoDocumento;
    private ContatoPanel pnlTipoTitulo;
    /**
     * Hosts the print actions. initFields registers this panel as its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbIdentificadorPessoa;
    private ContatoRadioButton rdbIdentificadorRepresentante;
    /**
     * Choose which due date the report prints. DATA_IMPRESSO is 0 when rdbImpressoDataVencimento
     * is selected and 1 otherwise.
     */
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    /**
     * These two buttons join the other four in OrdenacaoTitulo, giving six title sort options.
     * ordenacaoTitulo reaches the larger-value option through its final else.
     */
    private ContatoRadioButton rdbMaiorValor;
    private ContatoRadioButton rdbMenorValor;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoRadioButton rdbNomeRepresentante;
    private ContatoRadioButton rdbNumeroTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    /**
     * The evaluation date. initFields sets it to the current moment, and isValidBeforePrint
     * refuses to print while it is empty.
     */
    private ContatoDateTextField txtDataAvaliacao;

    /**
     * The order matters. initComponents creates every field, and initFields calls methods on them.
     * Running initFields first would throw a NullPointerException on the first null widget.
     */
    public ListagemMediaDiasAtrasoTitFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires the created widgets to each other and to their data sources, then applies the default
     * selections the report starts from.
     */
    private void initFields() {
        // Routes the print panel's validation and print callbacks to this object.
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        // Stores an integer under the "ACCESS" client property of this panel, where code outside
        // this class can read it.
        this.putClientProperty("ACCESS", -10);

        // new Date() carries the current time as well as the day. That full value is what
        // DATA_AVALIACAO receives until the user edits the field.
        txtDataAvaliacao.setCurrentDate(new Date());

        // Pairs each filter check box with the panel or finder that holds its inputs, through
        // addComponentToControlVisibility. There is one pairing per filter, ten in all.
        chkFiltrarDataCadastro.addComponentToControlVisibility(pnlDataCadastro, true);
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataVencimento, true);
        chkFiltrarDataVencimentoBase.addComponentToControlVisibility(pnlDataVencimentoBase, true);
        chkFiltrarDataCompetencia.addComponentToControlVisibility(pnlDataCompetencia, true);
        chkFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        chkFiltrarPessoa.addComponentToControlVisibility(pnlPessoa, true);
        chkFiltrarCarteiraCobranca.addComponentToControlVisibility(pnlCarteiraCobranca, true);
        chkFiltrarTipoDocumento.addComponentToControlVisibility(pnlTipoDocumento, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);

        // Binds each finder to the DAO of its own entity type, so a lookup in a finder searches
        // only that type.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlTipoDocumento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());

        // Default selections. Only person is printed, the type is Pagamento, and identifiers and
        // title number are chosen for sorting. With these defaults the sort chain yields just
        // "P.id_pessoa": the representative and title boxes are off, so only the person column is
        // added.
        chkImprimirPessoa.setSelected(true);
        // With this default, print sends TIPO_TITULO 0 until the user picks Recebimento.
        rdbPagamento.setSelected(true);
        rdbIdentificadorRepresentante.setSelected(true);
        rdbIdentificadorPessoa.setSelected(true);
        rdbNumeroTitulo.setSelected(true);
        // Data Vencimento is preselected, so DATA_IMPRESSO starts at 0.
        rdbImpressoDataVencimento.setSelected(true);        
    }



    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every widget is created before any is configured, so the layout code below can refer to
        // any of them. The form is one column in a GridBagLayout: gridx is 0 throughout and gridy
        // gives the top-to-bottom order, rows 0 to 30.
        TipoTitulo = new ContatoButtonGroup();
        OrdenacaoRepresentante = new ContatoButtonGroup();
        OrdenacaoPessoa = new ContatoButtonGroup();
        OrdenacaoTitulo = new ContatoButtonGroup();
        DataImpresso = new ContatoButtonGroup();
        pnlDataAvaliacao = new ContatoPanel();
        txtDataAvaliacao = new ContatoDateTextField();
        pnlFiltrarDataCadastro = new ContatoPanel();
        chkFiltrarDataCadastro = new ContatoCheckBox();
        pnlDataCadastro = new ContatoPanel();
        pnlDataDeCadastro = new ContatoRangeDateField();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        pnlDataDeEmissao = new ContatoRangeDateField();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        pnlDataDeVencimento = new ContatoRangeDateField();
        pnlFiltrarDataVencimentoBase = new ContatoPanel();
        chkFiltrarDataVencimentoBase = new ContatoCheckBox();
        pnlDataVencimentoBase = new ContatoPanel();
        pnlDataDeVencimentoBase = new ContatoRangeDateField();
        pnlFiltrarDataCompetencia = new ContatoPanel();
        chkFiltrarDataCompetencia = new ContatoCheckBox();
        pnlDataCompetencia = new ContatoPanel();
        pnlDataDeCompetencia = new ContatoRangeDateField();
        pnlFiltrarRepresentante = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlFiltrarPessoa = new ContatoPanel();
        chkFiltrarPessoa = new ContatoCheckBox();
        pnlPessoa = new RangeEntityFinderFrame();
        pnlFiltrarCarteiraCobranca = new ContatoPanel();
        chkFiltrarCarteiraCobranca = new ContatoCheckBox();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();
        pnlFiltrarTipoDocumento = new ContatoPanel();
        chkFiltrarTipoDocumento = new ContatoCheckBox();
        pnlTipoDocumento = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlImprimirRepresentante = new ContatoPanel();
        chkImprimirRepresentante = new ContatoCheckBox();
        pnlImprimirPessoa = new ContatoPanel();
        chkImprimirPessoa = new ContatoCheckBox();
        pnlImprimirTitulo = new ContatoPanel();
        chkImprimirTitulo = new ContatoCheckBox();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlDataImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlOrdenacaoRepresentante = new ContatoPanel();
        rdbIdentificadorRepresentante = new ContatoRadioButton();
        rdbNomeRepresentante = new ContatoRadioButton();
        pnlOrdenacaoPessoa = new ContatoPanel();
        rdbIdentificadorPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroTitulo = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        rdbMenorValor = new ContatoRadioButton();
        rdbMaiorValor = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // The panel's own layout. Rows are placed by gridy, not by the order of the add calls,
        // which is why the closing panel at row 29 can be added after row 30.
        setLayout(new GridBagLayout());

        // Row 0 holds the evaluation date, with a centred title at the top of its border.
        pnlDataAvaliacao.setBorder(BorderFactory.createTitledBorder(null, "Data da Avaliação", TitledBorder.CENTER, TitledBorder.TOP));
        // 652 pixels is the width given to most rows. Keeping it the same lines the column up.
        pnlDataAvaliacao.setMinimumSize(new Dimension(652, 45));
        pnlDataAvaliacao.setPreferredSize(new Dimension(652, 45));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A fresh GridBagConstraints is built for every add. This way no setting from one
        // component carries over into the next.
        pnlDataAvaliacao.add(txtDataAvaliacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataAvaliacao, gridBagConstraints);

        // From here each filter uses two rows. A 30-pixel header panel holds the check box, and
        // the row below holds its input panel or finder. The date filters take rows 1 to 10 and
        // the entity filters rows 11 to 20.
        pnlFiltrarDataCadastro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCadastro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataCadastro.setText("Filtrar Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        // HORIZONTAL fill with weightx 1 stretches the check box across the header. The 5-pixel
        // left inset then places its label near the left edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataCadastro.add(chkFiltrarDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // PAGE_START keeps the header at the top of its cell when the row is taller than the
        // panel.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCadastro, gridBagConstraints);

        pnlDataCadastro.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataCadastro.setMinimumSize(new Dimension(652, 43));
        pnlDataCadastro.setPreferredSize(new Dimension(652, 43));
        pnlDataDeCadastro.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // NORTH pins the range field to the top of its bordered panel.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataCadastro.add(pnlDataDeCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Input rows sit 3 pixels below their header, while each header sits 5 pixels below the
        // block above. This visually groups every header with its inputs.
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataCadastro, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Emission filter: header at row 3, range at row 4.
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissao.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissao.setPreferredSize(new Dimension(652, 43));
        pnlDataDeEmissao.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissao.add(pnlDataDeEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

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
        // Due-date filter: rows 5 and 6.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimento.setMinimumSize(new Dimension(652, 43));
        pnlDataVencimento.setPreferredSize(new Dimension(652, 43));
        pnlDataDeVencimento.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataVencimento.add(pnlDataDeVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        pnlFiltrarDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataVencimentoBase.setText("Filtrar Data de Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimentoBase.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Base due-date filter: rows 7 and 8.
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        pnlDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimentoBase.setMinimumSize(new Dimension(652, 43));
        pnlDataVencimentoBase.setPreferredSize(new Dimension(652, 43));
        pnlDataDeVencimentoBase.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataVencimentoBase.add(pnlDataDeVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataVencimentoBase, gridBagConstraints);

        pnlFiltrarDataCompetencia.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCompetencia.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataCompetencia.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataCompetencia.setText("Filtrar Data de Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataCompetencia.add(chkFiltrarDataCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Competence-date filter: rows 9 and 10.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCompetencia, gridBagConstraints);

        pnlDataCompetencia.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataCompetencia.setMinimumSize(new Dimension(652, 43));
        pnlDataCompetencia.setPreferredSize(new Dimension(652, 43));
        pnlDataDeCompetencia.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataCompetencia.add(pnlDataDeCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataCompetencia, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(652, 30));

        // The label warns about titles that do not come from orders. This class only forwards
        // FILTRAR_REPRESENTANTE and the identifier range; any omission of titles is done by the
        // report.
        chkFiltrarRepresentante.setText("Filtrar Representante (Irá omitir títulos avulsos, não proveniente de pedidos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarRepresentante.add(chkFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        // Entity finders are added straight to the form, not wrapped in a bordered panel as the
        // date ranges are.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarPessoa.setText("Filtrar Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarPessoa.add(chkFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Person filter: rows 13 and 14.
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCarteiraCobranca.setText("Filtrar Carteira de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCarteiraCobranca.add(chkFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Collection-portfolio filter: rows 15 and 16.
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        pnlFiltrarTipoDocumento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocumento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoDocumento.setPreferredSize(new Dimension(652, 30));

        chkFiltrarTipoDocumento.setText("Filtrar Tipo de Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTipoDocumento.add(chkFiltrarTipoDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Document-type filter: rows 17 and 18.
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTipoDocumento, gridBagConstraints);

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
        // Company filter: rows 19 and 20.
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Rows 21 to 23 are the print toggles. Each sets an IMPRIMIR_ parameter and also feeds the
        // sort chain.
        pnlImprimirRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirRepresentante.setMinimumSize(new Dimension(652, 30));
        pnlImprimirRepresentante.setPreferredSize(new Dimension(652, 30));

        chkImprimirRepresentante.setText("Imprimir Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirRepresentante.add(chkImprimirRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirRepresentante, gridBagConstraints);

        pnlImprimirPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirPessoa.setMinimumSize(new Dimension(652, 30));
        pnlImprimirPessoa.setPreferredSize(new Dimension(652, 30));

        chkImprimirPessoa.setText("Imprimir Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirPessoa.add(chkImprimirPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirPessoa, gridBagConstraints);

        pnlImprimirTitulo.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirTitulo.setMinimumSize(new Dimension(652, 30));
        pnlImprimirTitulo.setPreferredSize(new Dimension(652, 30));

        chkImprimirTitulo.setText("Imprimir Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirTitulo.add(chkImprimirTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirTitulo, gridBagConstraints);

        // Row 24 holds the title type. Its title sits in the default position of the border, while
        // most other bordered rows put theirs at the top.
        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Título", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoTitulo.setMinimumSize(new Dimension(652, 45));
        pnlTipoTitulo.setPreferredSize(new Dimension(652, 45));

        rdbPagamento.setText("Pagamento");
        TipoTitulo.add(rdbPagamento);
        gridBagConstraints = new GridBagConstraints();
        // gridx is left at its RELATIVE default here, so each button is placed after the previous
        // one in the same row. The 3-pixel insets leave a 6-pixel gap between the two buttons.
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbPagamento, gridBagConstraints);

        rdbRecebimento.setText("Recebimento");
        TipoTitulo.add(rdbRecebimento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoTitulo, gridBagConstraints);

        // Row 25 chooses which due date is printed, sent as DATA_IMPRESSO.
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que será impresso", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new Dimension(652, 45));

        rdbImpressoDataVencimento.setText("Data Vencimento");
        DataImpresso.add(rdbImpressoDataVencimento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        DataImpresso.add(rdbImpressoDataVencimentoBase);
        gridBagConstraints = new GridBagConstraints();
        // The second button sets gridx 1 explicitly, while the first relies on the default. The
        // result is the same side-by-side placement.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        // Row 26 holds the representative sort key. ordenacaoRepresentante reads it only while
        // chkImprimirRepresentante is selected.
        pnlOrdenacaoRepresentante.setBorder(BorderFactory.createTitledBorder(null, "Ordenação Representante", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacaoRepresentante.setMinimumSize(new Dimension(652, 45));
        pnlOrdenacaoRepresentante.setPreferredSize(new Dimension(652, 45));

        rdbIdentificadorRepresentante.setText("Identificador Representante");
        OrdenacaoRepresentante.add(rdbIdentificadorRepresentante);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacaoRepresentante.add(rdbIdentificadorRepresentante, gridBagConstraints);

        rdbNomeRepresentante.setText("Nome da Representante");
        OrdenacaoRepresentante.add(rdbNomeRepresentante);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacaoRepresentante.add(rdbNomeRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        // HORIZONTAL fill widens the sort panels to the width of the column.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacaoRepresentante, gridBagConstraints);

        // Row 27 holds the person sort key. It is used when person is printed, and also when no
        // representative column came before it.
        pnlOrdenacaoPessoa.setBorder(BorderFactory.createTitledBorder(null, "Ordenação Pessoa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacaoPessoa.setMinimumSize(new Dimension(652, 45));
        pnlOrdenacaoPessoa.setPreferredSize(new Dimension(652, 45));

        rdbIdentificadorPessoa.setText("Identificador Pessoa");
        OrdenacaoPessoa.add(rdbIdentificadorPessoa);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacaoPessoa.add(rdbIdentificadorPessoa, gridBagConstraints);

        rdbNomePessoa.setText("Nome da Pessoa");
        OrdenacaoPessoa.add(rdbNomePessoa);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacaoPessoa.add(rdbNomePessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacaoPessoa, gridBagConstraints);

        // Row 28 holds the title sort key. Its preferred size is only 230 by 80, and the
        // HORIZONTAL fill stretches it to the column's width.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação Título", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(230, 80));
        pnlOrdenacao.setPreferredSize(new Dimension(230, 80));

        rdbNumeroTitulo.setText("Número do Título");
        // The six buttons form a 3-by-2 grid. Column 0 has title number and emission date, column
        // 1 the due and base due dates, and column 2 smaller and larger value.
        OrdenacaoTitulo.add(rdbNumeroTitulo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbNumeroTitulo, gridBagConstraints);

        rdbDataEmissao.setText("Data de Emissão");
        OrdenacaoTitulo.add(rdbDataEmissao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        rdbDataVencimento.setText("Data de Vencimento");
        OrdenacaoTitulo.add(rdbDataVencimento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        OrdenacaoTitulo.add(rdbDataVencimentoBase);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        rdbMenorValor.setText("Menor Valor");
        OrdenacaoTitulo.add(rdbMenorValor);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMenorValor, gridBagConstraints);

        rdbMaiorValor.setText("Maior Valor");
        OrdenacaoTitulo.add(rdbMaiorValor);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbMaiorValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // weighty 1 gives all extra height to row 30. With the NORTH anchor, the print panel stays
        // just under the form, which stays packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Row 29 holds the closing-text panel, which sits above the print panel whatever order the
        // two are added in.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }// </editor-fold>


    /**
     * Builds the parameter map from the current widget state and exports the report. The name
     * argument is not read, and op is passed to exportSQL as given. It reads the widgets without
     * checking them, so any checking depends on isValidBeforePrint having passed beforehand.
     */
    @Override
    public void print(String name, int op) {
        try {
            // A raw HashMap keyed by strings. The spelling of each key is the only link between a
            // value and its use downstream, so keys must be kept as they are when editing.
            HashMap parametros = new HashMap();

            // Sent on every print, which is why isValidBeforePrint makes this date mandatory.
            parametros.put("DATA_AVALIACAO", txtDataAvaliacao.getCurrentDate());

            // Each range is sent even when its box is unchecked, and its bounds may then be null.
            // Only the paired FILTRAR_ flag tells whether the range applies.
            parametros.put("FILTRAR_DATA_CADASTRO", chkFiltrarDataCadastro.isSelectedFlag());
            parametros.put("DATA_CADASTRO_INICIAL", pnlDataDeCadastro.getDataInicial());
            parametros.put("DATA_CADASTRO_FINAL", pnlDataDeCadastro.getDataFinal());

            parametros.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            parametros.put("DATA_EMISSAO_INICIAL", pnlDataDeEmissao.getDataInicial());
            parametros.put("DATA_EMISSAO_FINAL", pnlDataDeEmissao.getDataFinal());

            parametros.put("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
            parametros.put("DATA_VENCIMENTO_INICIAL", pnlDataDeVencimento.getDataInicial());
            parametros.put("DATA_VENCIMENTO_FINAL", pnlDataDeVencimento.getDataFinal());

            parametros.put("FILTRAR_DATA_VENCIMENTO_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag());
            parametros.put("DATA_VENCIMENTO_BASE_INICIAL", pnlDataDeVencimentoBase.getDataInicial());
            parametros.put("DATA_VENCIMENTO_BASE_FINAL", pnlDataDeVencimentoBase.getDataFinal());

            parametros.put("FILTRAR_DATA_COMPETENCIA", chkFiltrarDataCompetencia.isSelectedFlag());
            parametros.put("DATA_COMPETENCIA_INICIAL", pnlDataDeCompetencia.getDataInicial());
            parametros.put("DATA_COMPETENCIA_FINAL", pnlDataDeCompetencia.getDataFinal());

            parametros.put("FILTRAR_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag());
            // The entity ranges carry the identifiers of the chosen records, not the records
            // themselves. They can be null whenever the filter is off.
            parametros.put("REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            parametros.put("REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());

            parametros.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
            parametros.put("PESSOA_INICIAL", pnlPessoa.getIdentificadorCodigoInicial());
            parametros.put("PESSOA_FINAL", pnlPessoa.getIdentificadorCodigoFinal());

            parametros.put("FILTRAR_CARTEIRA_COBRANCA", chkFiltrarCarteiraCobranca.isSelectedFlag());
            parametros.put("CARTEIRA_COBRANCA_INICIAL", pnlCarteiraCobranca.getIdentificadorCodigoInicial());
            parametros.put("CARTEIRA_COBRANCA_FINAL", pnlCarteiraCobranca.getIdentificadorCodigoFinal());

            parametros.put("FILTRAR_TIPO_DOCUMENTO", chkFiltrarTipoDocumento.isSelectedFlag());
            parametros.put("TIPO_DOCUMENTO_INICIAL", pnlTipoDocumento.getIdentificadorCodigoInicial());
            parametros.put("TIPO_DOCUMENTO_FINAL", pnlTipoDocumento.getIdentificadorCodigoFinal());

            parametros.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            parametros.put("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            parametros.put("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            // The three print flags sent here are the same boxes the sort chain consults.
            parametros.put("IMPRIMIR_REPRESENTANTE", chkImprimirRepresentante.isSelectedFlag());
            parametros.put("IMPRIMIR_PESSOA", chkImprimirPessoa.isSelectedFlag());
            parametros.put("IMPRIMIR_TITULO", chkImprimirTitulo.isSelectedFlag());

            // Only two buttons share TipoTitulo and one is selected at start. So the else branch
            // stands for Recebimento: 0 means Pagamento and 1 means Recebimento.
            if (rdbPagamento.isSelected()) {
                parametros.put("TIPO_TITULO", 0);
            } else {
                parametros.put("TIPO_TITULO", 1);
            }

            // Same two-button reasoning. 0 selects the due date and 1 the base due date.
            parametros.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);
            // The chain ordenacaoRepresentante, then ordenacaoPessoa, then ordenacaoTitulo returns
            // a comma-separated list of columns. It is never empty.
            parametros.put("ORDENACAO", ordenacaoRepresentante());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report path is the listing directory from CoreReportUtil followed by the file
            // name. The map and op are handed over together.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_MEDIA_ATRASO_TITULOS.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório.");
        }
    }

    /**
     * Starts the sort string. A representative column goes first only while representatives are
     * printed: r.id_representante when sorting by identifier, prep.nome when sorting by name.
     * Otherwise the string stays empty. The result is passed on to the person step.
     */
    private String ordenacaoRepresentante() {
        String ordenacao = "";
        // virgula records whether a column is already in the string, so the next step knows to put
        // ", " before its own column.
        boolean virgula = false;
        if (chkImprimirRepresentante.isSelected()) {
            if (rdbIdentificadorRepresentante.isSelected()) {
                ordenacao = "r.id_representante";
            } else {
                ordenacao = "prep.nome";
            }
            virgula = true;
        }
        return ordenacaoPessoa(ordenacao, virgula);
    }

    /**
     * Appends the person column after any representative column when persons are printed. When
     * persons are not printed but the string is still empty, the person column becomes the only
     * key, so the string leaving this method is never empty. Example: representative not printed
     * and person not printed gives "P.id_pessoa" or "P.nome". Representative printed by name with
     * person not printed stays "prep.nome".
     */
    private String ordenacaoPessoa(String ordenacao, boolean virgula) {
        if (chkImprimirPessoa.isSelected()) {
            // Adds the separator only when a representative column came first. With representative
            // by identifier and person by name, the result is "r.id_representante, P.nome".
            ordenacao += (virgula ? ", " : "");
            if (rdbIdentificadorPessoa.isSelected()) {
                ordenacao += "P.id_pessoa";
            } else {
                ordenacao += "P.nome";
            }
            virgula = true;
        } else if (ordenacao == null || ordenacao.isEmpty()) {
            if (rdbIdentificadorPessoa.isSelected()) {
                ordenacao = "P.id_pessoa";
            } else {
                ordenacao = "P.nome";
            }
            virgula = true;
        }
        // On every path that reaches here, virgula is true, since the string is non-empty by now.
        return ordenacaoTitulo(ordenacao, virgula);
    }

    /**
     * Appends one title column, and only while titles are printed; otherwise the title radio
     * choice is ignored. Each option maps to one expression. The two value options carry their own
     * direction: asc for smaller first, desc for larger first. Example: "prep.nome" with titles
     * printed and Maior Valor chosen becomes "prep.nome, t.valor desc".
     */
    private String ordenacaoTitulo(String ordenacao, boolean virgula) {
        if (chkImprimirTitulo.isSelected()) {
            // Coming from ordenacaoPessoa, virgula is always true, so a title column is always
            // preceded by ", ".
            ordenacao += (virgula ? ", " : "");
            if (rdbNumeroTitulo.isSelected()) {
                ordenacao += "T.id_titulo";
            } else if (rdbDataEmissao.isSelected()) {
                ordenacao += "T.data_emissao";
            } else if (rdbDataVencimento.isSelected()) {
                ordenacao += "T.data_vencimento";
            } else if (rdbDataVencimentoBase.isSelected()) {
                ordenacao += "T.data_vencimento_base";
            } else if (rdbMenorValor.isSelected()) {
                ordenacao += "t.valor asc";
            } else {//Maior valor
                ordenacao += "t.valor desc";
            }
        }
        // Returned unchanged when titles are not printed, so the person or representative keys
        // alone decide the order.
        return ordenacao;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. It shows one error dialog
     * and returns false. The evaluation date is always required. A filter's two bounds are
     * required only while its box is checked, and the bounds are not compared with each other.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Checked first because DATA_AVALIACAO is sent on every print, whatever filters are
        // chosen.
        if (txtDataAvaliacao.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a Data da Avaliação!");
            return false;
        }
        // The date filters need both bounds. A range with only its start or only its end filled in
        // fails here.
        if (chkFiltrarDataCadastro.isSelected() && (pnlDataDeCadastro.getDataInicial() == null || pnlDataDeCadastro.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Cadastro Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataEmissao.isSelected() && (pnlDataDeEmissao.getDataInicial() == null || pnlDataDeEmissao.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataVencimento.isSelected() && (pnlDataDeVencimento.getDataInicial() == null || pnlDataDeVencimento.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataVencimentoBase.isSelected() && (pnlDataDeVencimentoBase.getDataInicial() == null || pnlDataDeVencimentoBase.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Vencimento Base Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataCompetencia.isSelected() && (pnlDataDeCompetencia.getDataInicial() == null || pnlDataDeCompetencia.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Competência Inicial e Final!");
            return false;
        }
        // The entity filters check the identifiers the finders return. These are null until a
        // record has been chosen for that end of the range.
        if (chkFiltrarRepresentante.isSelected() && (pnlRepresentante.getIdentificadorCodigoInicial() == null || pnlRepresentante.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Representante Inicial e Final!");
            return false;
        }
        if (chkFiltrarPessoa.isSelected() && (pnlPessoa.getIdentificadorCodigoInicial() == null || pnlPessoa.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Pessoa Inicial e Final!");
            return false;
        }
        if (chkFiltrarCarteiraCobranca.isSelected() && (pnlCarteiraCobranca.getIdentificadorCodigoInicial() == null || pnlCarteiraCobranca.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Carteira de Cobrança Inicial e Final!");
            return false;
        }
        if (chkFiltrarTipoDocumento.isSelected() && (pnlTipoDocumento.getIdentificadorCodigoInicial() == null || pnlTipoDocumento.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Tipo de Documento Inicial e Final!");
            return false;
        }
        // The company range is the last check, matching the order the filters appear on the form.
        if (chkFiltrarEmpresa.isSelected() && (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }
        // Reached only when the date is set and every checked filter has both bounds.
        return true;
    }
}
