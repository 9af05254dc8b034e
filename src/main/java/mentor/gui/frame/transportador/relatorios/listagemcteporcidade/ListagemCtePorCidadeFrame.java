/*
 * Builds a Swing form for a CTe listing report grouped by city and runs that report when the print
 * component calls back. The constructor lays out the widgets, then wires the listener, the data
 * access objects and the default radio choices. Each optional filter pairs a checkbox with a date
 * range or a code-range finder. isValidBeforePrint makes sure every ticked filter has both bounds.
 * print copies every filter flag, bound and radio choice into a CoreRequestContext, runs the
 * report service by method name and exports the resulting JasperPrint, or tells the user that
 * nothing was produced.
 */
package mentor.gui.frame.transportador.relatorios.listagemcteporcidade;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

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
 * Acts as its own print listener: initFields registers this instance with printReportPanel1, which
 * is the only link shown between the print button panel and the two callbacks at the end of the
 * class.
 */
public class ListagemCtePorCidadeFrame extends JPanel implements PrintReportListener{

    /**
     * Used only in print's catch block, to record the ExceptionService message together with its
     * stack trace.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    /**
     * Each button group makes its radio buttons mutually exclusive. Ordenacao holds rdbNumeroCte
     * and rdbDataEmissao. QuebraCidade holds the three city grouping choices plus
     * rdbCidadeSemQuebra.
     */
    private ContatoButtonGroup Ordenacao;
    private ContatoButtonGroup QuebraCidade;
    /**
     * Each chk field pairs with a like-named pnl field. The checkbox state is sent as a FILTRAR_*
     * flag next to that panel's bounds, and when it is ticked, isValidBeforePrint demands both
     * bounds.
     */
    private ContatoCheckBox chkFiltrarCidadeDestinatario;
    private ContatoCheckBox chkFiltrarCidadeRemetente;
    private ContatoCheckBox chkFiltrarCidadeTomadorServico;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarEmpresa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private RangeEntityFinderFrame pnlCidadeDestinatario;
    private RangeEntityFinderFrame pnlCidadeRemetente;
    private RangeEntityFinderFrame pnlCidadeTomadorServico;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlDataEmissaoCte;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCidadeDestinatario;
    private ContatoPanel pnlFiltrarCidadeRemetente;
    private ContatoPanel pnlFiltrarCidadeTomadorServico;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlQuebraCidade;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCidadeSemQuebra;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbNumeroCte;
    private ContatoRadioButton rdbQuebraCidadeDestinatario;
    private ContatoRadioButton rdbQuebraCidadeRemetente;
    private ContatoRadioButton rdbQuebraCidadeTomadorServico;
    
    
    /**
     * initComponents must run first, because initFields dereferences fields that only
     * initComponents creates; with the order reversed, construction would fail with a
     * NullPointerException.
     */
    public ListagemCtePorCidadeFrame() {
        initComponents();
        initFields();
    }
    
    /**
     * Runs once, after the widgets exist, to give them behaviour: listener registration, checkbox
     * to panel pairing, DAOs and default selections.
     */
    private void initFields(){
        
        printReportPanel1.setListener(this);
        // Stores the value on this panel's client properties; nothing in this class reads it back.
        this.putClientProperty("ACCESS", -10);
        // Controla as visibilidades dos paineis
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoCte, true);     
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);    
        chkFiltrarCidadeTomadorServico.addComponentToControlVisibility(pnlCidadeTomadorServico, true);
        chkFiltrarCidadeRemetente.addComponentToControlVisibility(pnlCidadeRemetente, true);
        chkFiltrarCidadeDestinatario.addComponentToControlVisibility(pnlCidadeDestinatario, true);
        // DAOS
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlCidadeTomadorServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidadeRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidadeDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());

        // These defaults mean an untouched form sends QUEBRA_CIDADE 3 (no grouping) and ORDENACAO
        // 0 (by CTe number). Without the second call, neither ordering button would be selected
        // and print would send no ORDENACAO at all.
        rdbCidadeSemQuebra.setSelected(true);
        rdbNumeroCte.setSelected(true);
    }
    
    /**
     * Lays everything out in a single-column GridBagLayout on this panel. Each filter is a thin
     * strip holding its checkbox, followed by the panel that carries the filter's range. After
     * these come the grouping radios, the ordering radios, the closing-text component and the
     * print panel.
     */
    private void initComponents() {

        // Every component is created before any is configured or added, so the later steps can
        // reference any of them in any order.
        Ordenacao = new ContatoButtonGroup();
        QuebraCidade = new ContatoButtonGroup();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissaoCte = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarCidadeTomadorServico = new ContatoPanel();
        chkFiltrarCidadeTomadorServico = new ContatoCheckBox();
        pnlCidadeTomadorServico = new RangeEntityFinderFrame();
        pnlFiltrarCidadeRemetente = new ContatoPanel();
        chkFiltrarCidadeRemetente = new ContatoCheckBox();
        pnlCidadeRemetente = new RangeEntityFinderFrame();
        pnlFiltrarCidadeDestinatario = new ContatoPanel();
        chkFiltrarCidadeDestinatario = new ContatoCheckBox();
        pnlCidadeDestinatario = new RangeEntityFinderFrame();
        pnlQuebraCidade = new ContatoPanel();
        rdbQuebraCidadeTomadorServico = new ContatoRadioButton();
        rdbQuebraCidadeRemetente = new ContatoRadioButton();
        rdbQuebraCidadeDestinatario = new ContatoRadioButton();
        rdbCidadeSemQuebra = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroCte = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        // The checkbox fills horizontally with weight 1.0, so it sits left-aligned across the
        // 652-pixel strip, 5 pixels in from the border.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        // No gridx or gridy is set, so both stay RELATIVE; as the first child added, this strip
        // lands in row 0, directly above the date panel placed explicitly in row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissaoCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoCte.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissaoCte.setPreferredSize(new Dimension(652, 43));

        // The range date field is the date panel's only child, anchored at the top of its single
        // cell.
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

        // Rows alternate from here on: an even row holds a checkbox strip and the next odd row
        // holds its range panel. Empresa takes rows 2 and 3, Tomador rows 4 and 5, Remetente rows
        // 6 and 7, and Destinatário rows 8 and 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Unlike the date range, the finder is added straight to this panel with no titled
        // wrapper. Its size comes from the finder itself, because no minimum or preferred size is
        // set here.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarCidadeTomadorServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeTomadorServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeTomadorServico.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeTomadorServico.setText("Filtrar Cidade Tomador do Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeTomadorServico.add(chkFiltrarCidadeTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeTomadorServico, gridBagConstraints);

        pnlFiltrarCidadeRemetente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeRemetente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeRemetente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeRemetente.setText("Filtrar Cidade Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeRemetente.add(chkFiltrarCidadeRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeRemetente, gridBagConstraints);

        pnlFiltrarCidadeDestinatario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeDestinatario.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeDestinatario.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeDestinatario.setText("Filtrar Cidade Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeDestinatario.add(chkFiltrarCidadeDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeDestinatario, gridBagConstraints);

        // The grouping radios sit side by side in gridx 0 to 3 of one row. Their insets leave 3
        // pixels of space on each side between neighbours, and none at the outer edges.
        pnlQuebraCidade.setBorder(BorderFactory.createTitledBorder(null, "Quebra por Cidade", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlQuebraCidade.setMinimumSize(new Dimension(652, 45));
        pnlQuebraCidade.setPreferredSize(new Dimension(652, 45));

        QuebraCidade.add(rdbQuebraCidadeTomadorServico);
        rdbQuebraCidadeTomadorServico.setText("Cidade Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlQuebraCidade.add(rdbQuebraCidadeTomadorServico, gridBagConstraints);

        QuebraCidade.add(rdbQuebraCidadeRemetente);
        rdbQuebraCidadeRemetente.setText("Cidade Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlQuebraCidade.add(rdbQuebraCidadeRemetente, gridBagConstraints);

        QuebraCidade.add(rdbQuebraCidadeDestinatario);
        rdbQuebraCidadeDestinatario.setText("Cidade Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlQuebraCidade.add(rdbQuebraCidadeDestinatario, gridBagConstraints);

        QuebraCidade.add(rdbCidadeSemQuebra);
        rdbCidadeSemQuebra.setText("Sem Quebra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlQuebraCidade.add(rdbCidadeSemQuebra, gridBagConstraints);

        // Rows jump from 9 to 12. GridBagLayout gives rows with no components zero height, so no
        // visible gap results.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebraCidade, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMinimumSize(new Dimension(652, 45));
        pnlOrdenacao.setPreferredSize(new Dimension(652, 45));

        Ordenacao.add(rdbNumeroCte);
        rdbNumeroCte.setText("Número CTe");
        // With gridx left RELATIVE, each ordering radio is placed to the right of the previous one
        // in the panel's single row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbNumeroCte, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This is the only constraint with vertical weight, so any extra height goes to this last
        // row and the form stays packed against the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        
    }

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            
            // The bounds are sent even when the box is unticked and may then be null; the
            // FILTRAR_* flag is what tells the service whether to apply them. The flag comes from
            // isSelectedFlag, not isSelected, so its type is whatever that method returns.
            request.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            request.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            request.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            
            request.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            // The finders contribute their initial and final code identifiers, not entity objects;
            // each range is sent as a pair of codes.
            request.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            request.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            
            request.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", chkFiltrarCidadeTomadorServico.isSelectedFlag());
            request.setAttribute("CIDADE_TOMADOR_SERVICO_INICIAL", pnlCidadeTomadorServico.getIdentificadorCodigoInicial());
            request.setAttribute("CIDADE_TOMADOR_SERVICO_FINAL", pnlCidadeTomadorServico.getIdentificadorCodigoFinal());
            
            request.setAttribute("FILTRAR_CIDADE_REMETENTE", chkFiltrarCidadeRemetente.isSelectedFlag());
            request.setAttribute("CIDADE_REMETENTE_INICIAL", pnlCidadeRemetente.getIdentificadorCodigoInicial());
            request.setAttribute("CIDADE_REMETENTE_FINAL", pnlCidadeRemetente.getIdentificadorCodigoFinal());
            
            request.setAttribute("FILTRAR_CIDADE_DESTINATARIO", chkFiltrarCidadeDestinatario.isSelectedFlag());
            request.setAttribute("CIDADE_DESTINATARIO_INICIAL", pnlCidadeDestinatario.getIdentificadorCodigoInicial());
            request.setAttribute("CIDADE_DESTINATARIO_FINAL", pnlCidadeDestinatario.getIdentificadorCodigoFinal());
            
            // Maps the grouping radio to a Short code: Tomador gives 0, Remetente 1 and
            // Destinatário 2. Any other state falls to 3, so with the default rdbCidadeSemQuebra
            // selected, QUEBRA_CIDADE is 3. Even a group with nothing selected would still send 3.
            if (rdbQuebraCidadeTomadorServico.isSelected()) {
                request.setAttribute("QUEBRA_CIDADE", Short.valueOf("0"));
            } else if (rdbQuebraCidadeRemetente.isSelected()) {
                request.setAttribute("QUEBRA_CIDADE", Short.valueOf("1"));
            } else if (rdbQuebraCidadeDestinatario.isSelected()) {
                request.setAttribute("QUEBRA_CIDADE", Short.valueOf("2"));
            } else {
                request.setAttribute("QUEBRA_CIDADE", Short.valueOf("3"));
            }
            
            // Número CTe gives ORDENACAO 0 and Data de Emissão gives 1. There is no else branch,
            // so if neither were selected, the attribute would simply be absent from the request.
            if (rdbNumeroCte.isSelected()) {
                request.setAttribute("ORDENACAO", Short.valueOf("0"));
            } else if (rdbDataEmissao.isSelected()) {
                request.setAttribute("ORDENACAO", Short.valueOf("1"));
            }
            
            // Adds the closing text from completaFechoRelatorioFrame1, the menu node currently
            // selected in MenuDispatcher, and the default report parameters, obtained by passing
            // null to getDefaultParams.
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            request.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        
            // The service operation is chosen by the method-name string, and its result is cast to
            // JasperPrint. A result of another type would raise ClassCastException, which the
            // catch below does not handle.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorCidade().execute(request, "gerarListagemCtePorCidade");
            // A null result is treated as an empty report and shown as an informational message,
            // not an error. A non-null print is handed to RelatorioService.export with the op code
            // unchanged from the caller.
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

    @Override
    public boolean isValidBeforePrint(String name) {
        // This reads isSelected, while print sends isSelectedFlag; both come from the same
        // checkbox.
        if (chkFiltrarDataEmissao.isSelected()){
            // Only presence is checked. A start date later than the end date passes, as does an
            // initial code above the final code in the finder checks below.
            if ((pnlDataEmissao.getDataInicial() == null) || (pnlDataEmissao.getDataFinal() == null)){
                DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelected()){
            if(pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null){
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarCidadeTomadorServico.isSelected()){
            if(pnlCidadeTomadorServico.getIdentificadorCodigoInicial() == null || pnlCidadeTomadorServico.getIdentificadorCodigoFinal() == null){
                DialogsHelper.showError("Primeiro informe o Tomador de Serviço Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarCidadeRemetente.isSelected()){
            if(pnlCidadeRemetente.getIdentificadorCodigoInicial() == null || pnlCidadeRemetente.getIdentificadorCodigoFinal() == null){
                DialogsHelper.showError("Primeiro informe o Remetente Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarCidadeDestinatario.isSelected()){
            if(pnlCidadeDestinatario.getIdentificadorCodigoInicial() == null || pnlCidadeDestinatario.getIdentificadorCodigoFinal() == null){
                DialogsHelper.showError("Primeiro informe o Destinatario Inicial e Final!");
                return false;
            }
        }
        
        // Reached only when every ticked filter has both bounds, or when no filter is ticked at
        // all.
        return true;
    }

}
