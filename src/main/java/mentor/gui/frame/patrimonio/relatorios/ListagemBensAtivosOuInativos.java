/*
 * Builds a Swing form whose checkboxes and range fields filter a listing of assets, then asks the
 * patrimony listings service to render that listing as a Jasper report and exports it. The
 * constructor lays out the components, registers the panel as the print panel's listener, gives
 * each entity finder its DAO, and ties each filter checkbox to the field it shows or hides. The
 * print panel calls back through isValidBeforePrint, which checks the selected ranges and the
 * depreciation type, and through print. print copies every filter into one CoreRequestContext,
 * sending bounds even for unchecked filters, and runs the service operation
 * "gerarListagemBensAtivosOuInativos".
 */
package mentor.gui.frame.patrimonio.relatorios;

import com.touchcomp.basementor.model.vo.TipoDepreciacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoCEPException;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRangeDateField;

import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemBensAtivosOuInativos extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Creates new form ListagemBensAtivosOuInativos
     */
    public ListagemBensAtivosOuInativos() {
        // initComponents must run first: initPropriets, setBaseDAO and addEvent all dereference
        // fields that are only created there, so moving it later would throw NullPointerException.
        initComponents();
        initPropriets();
        setBaseDAO();
        // addEvent runs after setBaseDAO, so each finder already has its DAO when the checkbox
        // visibility links are made.
        addEvent();
    }
    /**
     * Used only in the catch block of print, to log a failed report generation with its stack
     * trace.
     */
    private static TLogger logger = TLogger.get(ListagemBensAtivosOuInativos.class);
    private ContatoCheckBox chcFiltrarBem;
    private ContatoCheckBox chcFiltrarCTBDepreciacao;
    private ContatoCheckBox chcFiltrarCTBDespesas;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarDataAquisicao;
    private ContatoCheckBox chcFiltrarDataImobilizacao;
    private ContatoCheckBox chcFiltrarTaxa;
    private ContatoCheckBox chcFiltrarValor;
    private ContatoCheckBox chkFiltrarTipoDepreciacao;
    /**
     * Its getResult() value is passed to the report as the "FECHO" default parameter.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCEPException contatoCEPException1;
    private ContatoPanel contatoPanel1;
    private ContatoRangeDateField contatoRangeDateField1;
    private RangeEntityFinderFrame pnlBem;
    private RangeEntityFinderFrame pnlCTBDepreciacao;
    private RangeEntityFinderFrame pnlCTBDespesas;
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoRangeDateField pnlDataAquisicao;
    private ContatoRangeDateField pnlDataImobilizacao;
    private ContatoPanel pnlFiltrarBem;
    private ContatoPanel pnlFiltrarCTBContabil;
    /**
     * Holds the CTB Depreciação checkbox, not a second CTB Despesas one; the pairing is set in
     * initComponents.
     */
    private ContatoPanel pnlFiltrarCTBContabil1;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlFiltrarDataAquisicao;
    private ContatoPanel pnlFiltrarDataImobilizacao;
    private ContatoPanel pnlFiltrarTipoDepreciacao;
    private ContatoPanel pnlFiltrarValor;
    /**
     * Holds the Taxa de Depreciação checkbox, whose fields live in pnlTaxa.
     */
    private ContatoPanel pnlFiltrarValor1;
    private ContatoPanel pnlTaxa;
    private ContatoPanel pnlValor;
    private PrintReportPanel printReportPanel1;
    /**
     * print casts its current object to TipoDepreciacao and reads its identifier and description.
     */
    private SearchEntityFrame searchEntityTipoDep;
    /**
     * Supplies the only dates sent without a filter flag; print always sends its start and end
     * dates.
     */
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtTaxaFinal;
    private ContatoDoubleTextField txtTaxaInicial;
    private ContatoDoubleTextField txtValorFinal;
    private ContatoDoubleTextField txtValorInicial;

    /**
     * Puts every component in a single GridBagLayout column, with gridy setting the vertical
     * order. Each filter checkbox panel sits directly above the field it toggles: depreciation
     * type 1/2, asset 3/4, cost centre 5/6, acquisition date 7/8, immobilisation date 9/10, value
     * 11/12, CTB expenses 13/14. CTB depreciation is 15/17 and rate 19/20, while rows 16, 18 and
     * 21 stay empty. Below them come the report footer at 22 and the print panel at 23.
     */
    private void initComponents() {

        contatoRangeDateField1 = new ContatoRangeDateField();
        contatoCEPException1 = new ContatoCEPException();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        searchEntityTipoDep = new SearchEntityFrame();
        pnlDataAquisicao = new ContatoRangeDateField();
        pnlFiltrarDataAquisicao = new ContatoPanel();
        chcFiltrarDataAquisicao = new ContatoCheckBox();
        pnlDataImobilizacao = new ContatoRangeDateField();
        pnlFiltrarDataImobilizacao = new ContatoPanel();
        chcFiltrarDataImobilizacao = new ContatoCheckBox();
        pnlFiltrarCTBContabil = new ContatoPanel();
        chcFiltrarCTBDespesas = new ContatoCheckBox();
        pnlTaxa = new ContatoPanel();
        txtTaxaInicial = new ContatoDoubleTextField();
        txtTaxaFinal = new ContatoDoubleTextField();
        pnlFiltrarValor = new ContatoPanel();
        chcFiltrarValor = new ContatoCheckBox();
        pnlCTBDepreciacao = new RangeEntityFinderFrame();
        pnlFiltrarCTBContabil1 = new ContatoPanel();
        chcFiltrarCTBDepreciacao = new ContatoCheckBox();
        pnlCTBDespesas = new RangeEntityFinderFrame();
        pnlFiltrarValor1 = new ContatoPanel();
        chcFiltrarTaxa = new ContatoCheckBox();
        pnlValor = new ContatoPanel();
        txtValorInicial = new ContatoDoubleTextField();
        txtValorFinal = new ContatoDoubleTextField();
        pnlFiltrarBem = new ContatoPanel();
        chcFiltrarBem = new ContatoCheckBox();
        pnlBem = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        txtPeriodo = new ContatoPeriodTextField();
        pnlFiltrarCentroCusto = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new RangeEntityFinderFrame();
        pnlFiltrarTipoDepreciacao = new ContatoPanel();
        chkFiltrarTipoDepreciacao = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        // A 15-pixel top inset keeps the footer frame apart from the last filter row (the rate
        // fields at row 20).
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // Only the print panel has weighty, so it absorbs the extra vertical space, and PAGE_START
        // keeps it at the top of its cell so the form stays packed upward.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(searchEntityTipoDep, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlDataAquisicao, gridBagConstraints);

        // Every filter checkbox panel gets the same fixed 640x32 size so the column lines up
        // regardless of label length.
        pnlFiltrarDataAquisicao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataAquisicao.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarDataAquisicao.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarDataAquisicao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarDataAquisicao.setText("Filtrar Data de Aquisição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataAquisicao.add(chcFiltrarDataAquisicao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarDataAquisicao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlDataImobilizacao, gridBagConstraints);

        pnlFiltrarDataImobilizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataImobilizacao.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarDataImobilizacao.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarDataImobilizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarDataImobilizacao.setText("Filtrar Data de Imobilização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlFiltrarDataImobilizacao.add(chcFiltrarDataImobilizacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlFiltrarDataImobilizacao, gridBagConstraints);

        pnlFiltrarCTBContabil.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCTBContabil.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarCTBContabil.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarCTBDespesas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarCTBDespesas.setText("Filtrar CTB Despesas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlFiltrarCTBContabil.add(chcFiltrarCTBDespesas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarCTBContabil, gridBagConstraints);

        // pnlTaxa holds the lower and upper rate bounds; isValidBeforePrint rejects them when the
        // final value is below the initial one.
        pnlTaxa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlTaxa.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlTaxa.setPreferredSize(new java.awt.Dimension(640, 32));
        pnlTaxa.add(txtTaxaInicial, new java.awt.GridBagConstraints());
        pnlTaxa.add(txtTaxaFinal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlTaxa, gridBagConstraints);

        pnlFiltrarValor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarValor.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarValor.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarValor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarValor.setText("Filtrar Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlFiltrarValor.add(chcFiltrarValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        // The CTB depreciation finder sits at row 17, two rows under its checkbox panel at 15,
        // leaving row 16 empty.
        add(pnlCTBDepreciacao, gridBagConstraints);

        pnlFiltrarCTBContabil1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCTBContabil1.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarCTBContabil1.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarCTBDepreciacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarCTBDepreciacao.setText("Filtrar CTB Depreciação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlFiltrarCTBContabil1.add(chcFiltrarCTBDepreciacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarCTBContabil1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlCTBDespesas, gridBagConstraints);

        pnlFiltrarValor1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarValor1.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarValor1.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarTaxa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarTaxa.setText("Taxa de Depreciação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlFiltrarValor1.add(chcFiltrarTaxa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarValor1, gridBagConstraints);

        // pnlValor holds the lower and upper value bounds, shown or hidden by chcFiltrarValor and
        // read with getDouble in print.
        pnlValor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlValor.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlValor.setPreferredSize(new java.awt.Dimension(640, 32));
        pnlValor.add(txtValorInicial, new java.awt.GridBagConstraints());
        pnlValor.add(txtValorFinal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlValor, gridBagConstraints);

        pnlFiltrarBem.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarBem.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarBem.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarBem.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarBem.setText("Filtrar Bem");
        // This checkbox and the cost centre one fix their own preferred size at 100x32 inside the
        // 640-wide panel; the other checkboxes use their natural size.
        chcFiltrarBem.setPreferredSize(new java.awt.Dimension(100, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarBem.add(chcFiltrarBem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarBem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlBem, gridBagConstraints);

        // The period panel is taller (70) than the filter rows and has a centred "Periodo" title,
        // because its field is always used and has no toggle.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Periodo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(640, 70));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(640, 70));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        contatoPanel1.add(txtPeriodo, gridBagConstraints);

        // Unlike every other top-level component, this one is added without gridx or gridy, so
        // GridBagLayout places it by its RELATIVE defaults.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlFiltrarCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarCentroCusto.setPreferredSize(new java.awt.Dimension(640, 32));

        chcFiltrarCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        chcFiltrarCentroCusto.setPreferredSize(new java.awt.Dimension(100, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroCusto.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlCentroCusto, gridBagConstraints);

        pnlFiltrarTipoDepreciacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDepreciacao.setMinimumSize(new java.awt.Dimension(640, 32));
        pnlFiltrarTipoDepreciacao.setPreferredSize(new java.awt.Dimension(640, 32));

        // This checkbox has no titled border and uses LINE_START instead of NORTHWEST, so it lines
        // up differently from the other filter checkboxes.
        chkFiltrarTipoDepreciacao.setText("Filtrar Tipo Depreciação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoDepreciacao.add(chkFiltrarTipoDepreciacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFiltrarTipoDepreciacao, gridBagConstraints);
    }

    /**
     * Runs after initComponents. It makes this panel the print panel's listener, so its validation
     * and print methods are the ones invoked, and links the depreciation-type checkbox to its
     * finder.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        // This is the only visibility pairing made outside addEvent; the depreciation-type finder
        // follows chkFiltrarTipoDepreciacao just like the other filter fields follow their
        // checkboxes.
        chkFiltrarTipoDepreciacao.addComponentToControlVisibility(searchEntityTipoDep);
        this.putClientProperty("ACCESS", -10);
    }

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The period dates go out unconditionally, with no flag, unlike all other filters.
            request.setAttribute("dataInicialPeriodo", txtPeriodo.getInitialDate());
            request.setAttribute("dataFinalPeriodo", txtPeriodo.getFinalDate());

            // The service receives isSelectedFlag() as the filter flag, while isSelected() is what
            // decides the local branch below.
            request.setAttribute("filtrarTipoDepreciacao", chkFiltrarTipoDepreciacao.isSelectedFlag());
            // Starts at 0 so the key is always present, even when no depreciation type is chosen.
            // It is overwritten only when the checkbox is ticked. descTipoDep, by contrast, is set
            // only in that case.
            request.setAttribute("idTipoDep", 0);
            if (chkFiltrarTipoDepreciacao.isSelected()) {
                // Depends on a depreciation type being selected. isValidBeforePrint refuses a
                // ticked checkbox whose finder has no identifier.
                request.setAttribute("idTipoDep", ((TipoDepreciacao) searchEntityTipoDep.getCurrentObject()).getIdentificador().intValue());
                request.setAttribute("descTipoDep", ((TipoDepreciacao) searchEntityTipoDep.getCurrentObject()).getDescricao());
            }


            // From here on each filter sends its flag together with both bounds whatever the
            // flag's state, so the service must consult the flag to decide whether the bounds
            // apply.
            request.setAttribute("filtrarBem", chcFiltrarBem.isSelectedFlag());
            // The asset range comes from the finder's initial and final identifiers, cast to Long.
            request.setAttribute("bemInicial", ((Long) pnlBem.getIdentificadorCodigoInicial()));
            request.setAttribute("bemFinal", ((Long) pnlBem.getIdentificadorCodigoFinal()));

            request.setAttribute("filtrarCentroCusto", chcFiltrarCentroCusto.isSelectedFlag());
            request.setAttribute("centroCustoInicial", ((Long) pnlCentroCusto.getIdentificadorCodigoInicial()));
            request.setAttribute("centroCustoFinal", ((Long) pnlCentroCusto.getIdentificadorCodigoFinal()));

            request.setAttribute("filtrarDataAquisicao", chcFiltrarDataAquisicao.isSelectedFlag());
            // Date ranges come straight from the ContatoRangeDateField start and end getters.
            request.setAttribute("dataAquisicaoInicial", pnlDataAquisicao.getDataInicial());
            request.setAttribute("dataAquisicaoFinal", pnlDataAquisicao.getDataFinal());

            request.setAttribute("filtrarDataImobilizacao", chcFiltrarDataImobilizacao.isSelectedFlag());
            request.setAttribute("dataImobilizacaoInicial", pnlDataImobilizacao.getDataInicial());
            request.setAttribute("dataImobilizacaoFinal", pnlDataImobilizacao.getDataFinal());

            request.setAttribute("filtrarCtbDepreciacao", chcFiltrarCTBDepreciacao.isSelectedFlag());
            // The CTB depreciation and CTB expenses ranges both come from finders backed by the
            // same plan-of-accounts DAO (see setBaseDAO). They stay apart only through their
            // attribute names.
            request.setAttribute("ctbDepreciacaoInicial", ((Long)pnlCTBDepreciacao.getIdentificadorCodigoInicial()));
            request.setAttribute("ctbDepreciacaoFinal", ((Long)pnlCTBDepreciacao.getIdentificadorCodigoFinal()));

            request.setAttribute("filtrarCtbDespesas", chcFiltrarCTBDespesas.isSelectedFlag());
            request.setAttribute("ctbDespesasInicial", ((Long)pnlCTBDespesas.getIdentificadorCodigoInicial()));
            request.setAttribute("ctbDespesasFinal", ((Long)pnlCTBDespesas.getIdentificadorCodigoFinal()));

            request.setAttribute("filtrarValor", chcFiltrarValor.isSelectedFlag());
            // Value and rate bounds are read with getDouble and are only checked for order when
            // their filter is ticked.
            request.setAttribute("valorInicial", txtValorInicial.getDouble());
            request.setAttribute("valorFinal", txtValorFinal.getDouble());

            request.setAttribute("filtrarTaxa", chcFiltrarTaxa.isSelectedFlag());
            request.setAttribute("taxaInicial", txtTaxaInicial.getDouble());
            request.setAttribute("taxaFinal", txtTaxaFinal.getDouble());

            // Gets the default parameters for the logged company, passing null as the argument,
            // and casts them to HashMap so the footer can be added under "FECHO".
            HashMap defaultParams = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            defaultParams.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report parameters travel as a single nested "defaultParams" attribute, not as
            // separate request attributes.
            request.setAttribute("defaultParams", defaultParams);
            
            // The named operation on the patrimony listings service must return a JasperPrint,
            // since its result is cast directly to that type.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensPatrimonio().execute(request, "gerarListagemBensAtivosOuInativos");
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório");
            ex.printStackTrace();
            System.out.println("\n\n\n");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The test is strict, so equal bounds pass. Example: initial 10 and final 5 gives 5 < 10
        // and is rejected, while 10 and 10 is accepted.
        if (chcFiltrarTaxa.isSelected() && txtTaxaFinal.getDouble() < txtTaxaInicial.getDouble()) {
            DialogsHelper.showInfo("Percentual da Taxa inicial deve ser menor que o percentual da Taxa final");
            txtTaxaInicial.requestFocus();
            return false;
        }

        // A ticked depreciation-type filter needs a selected entity. The finder's identifier is
        // compared with null through ToolMethods.isEquals, and this check is what lets print cast
        // the current object safely.
        if (chkFiltrarTipoDepreciacao.isSelected() && ToolMethods.isEquals(searchEntityTipoDep.getValueIdentificadorCodigo(), null)) {
            DialogsHelper.showInfo("Informe o Tipo de Depreciação.");
            searchEntityTipoDep.requestFocus();
            return false;
        }

        // Same strict comparison as the rate: initial 200 with final 150 is rejected, while equal
        // values are allowed through.
        if (chcFiltrarValor.isSelected() && txtValorFinal.getDouble() < txtValorInicial.getDouble()) {
            DialogsHelper.showInfo("Valor inicial deve ser menor que o Valor final");
            txtValorInicial.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Gives each finder the DAO it searches. Both CTB finders share the plan-of-accounts DAO, so
     * they pick from the same accounts and differ only in the request key print uses.
     */
    private void setBaseDAO() {
        searchEntityTipoDep.setBaseDAO(DAOFactory.getInstance().getTipoDepreciacaoDAO());
        pnlCTBDespesas.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlCTBDepreciacao.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlBem.setBaseDAO(DAOFactory.getInstance().getBemDAO());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getDAOCentroCusto());
    }

    /**
     * Links each remaining checkbox to the field it shows or hides. The depreciation-type pair is
     * linked in initPropriets instead, so all nine filters have a toggle.
     */
    private void addEvent() {
        chcFiltrarBem.addComponentToControlVisibility(pnlBem);
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chcFiltrarDataAquisicao.addComponentToControlVisibility(pnlDataAquisicao);
        chcFiltrarDataImobilizacao.addComponentToControlVisibility(pnlDataImobilizacao);
        chcFiltrarValor.addComponentToControlVisibility(pnlValor);
        chcFiltrarCTBDespesas.addComponentToControlVisibility(pnlCTBDespesas);
        chcFiltrarCTBDepreciacao.addComponentToControlVisibility(pnlCTBDepreciacao);
        chcFiltrarTaxa.addComponentToControlVisibility(pnlTaxa);
    }
}
