/*
 * Provides a filter form for an analytic listing of sales by product and client, and generates
 * that report through a listing service. Most filters pair a checkbox with a code-range finder;
 * initFields ties each finder to its checkbox, gives it the DAO it searches and sets the defaults.
 * The form registers itself as the listener of its print panel, which calls back
 * isValidBeforePrint and print. isValidBeforePrint rejects a checked filter whose range is
 * incomplete or inverted. print copies every flag, range, the ordering choice and the closing text
 * into one request context, runs the service operation "gerarListagemVendasProdutoCliente" and
 * exports the resulting JasperPrint or reports that it is empty.
 */
package mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemvendasprodutocliente;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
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
 * Swing panel that is also the print callback target, so the same object holds both the filter
 * widgets and the logic that reads them.
 */
public class ListagemAnaliticoVendasProdutoClienteFrame extends JPanel implements PrintReportListener {

    /**
     * Logger used only in print, to record the ExceptionService raised by the report service
     * before the user sees a generic error.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Each chcFiltrar* checkbox switches one filter on; its flag is sent to the service as a
     * FILTRAR_ attribute, and in isValidBeforePrint its selection decides whether the matching
     * range is checked.
     */
    private ContatoCheckBox chcFiltrarClassProduto;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarFabricante;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarRamoAtividade;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private ContatoCheckBox chcFiltrarSupervisor;
    /**
     * When checked its flag goes out as BUSCAR_NOTAS_CFOP_VENDA; initFields turns it on by default
     * and it has no range finder of its own.
     */
    private ContatoCheckBox chkBuscarNotasCfopVenda;
    /**
     * Supplies the closing text of the report; its getResult value is sent as the FECHO attribute.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the two ordering radio buttons so that selecting one clears the other;
     * getTipoOrdenacao reads the outcome.
     */
    private ContatoButtonGroup groupOrdenacao;
    private ContatoPanel pnlBuscarNotasCfopVenda;
    /**
     * Each RangeEntityFinderFrame lets the user pick an initial and a final entity code; print
     * reads both ends through getIdentificadorCodigoInicial and getIdentificadorCodigoFinal.
     */
    private RangeEntityFinderFrame pnlClassProduto;
    private RangeEntityFinderFrame pnlCliente;
    /**
     * Start and end dates for the optional date filter, read directly by print and
     * isValidBeforePrint.
     */
    private ContatoRangeDateField pnlData1;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    /**
     * The pnlFiltrar* panels are bordered boxes that each hold one checkbox; their names do not
     * always match the checkbox inside, so initComponents is the place to see which box holds
     * which filter.
     */
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarData1;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarRepresentant;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarSituacaoPedidos;
    private ContatoPanel pnlFiltrarSituacaoPedidos1;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlFiltrarSubEspecie1;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlRamoAtividade;
    private RangeEntityFinderFrame pnlRepresentante;
    private RangeEntityFinderFrame pnlSubEspecie;
    private RangeEntityFinderFrame pnlSupervisor;
    /**
     * Titled box that holds the Maior Valor and Menor Valor radio buttons.
     */
    private ContatoPanel pnlTipoOrdenacao;
    /**
     * Print component placed at the bottom of the form; initFields makes this form its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbMaiorValor;
    private ContatoRadioButton rdbMenorValor;

    /**
     * initComponents must run first because initFields calls methods on the widgets it creates; in
     * the other order every widget field would still be null.
     */
    public ListagemAnaliticoVendasProdutoClienteFrame() {
        initComponents();
        initFields();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any of them is configured or added, so the layout code
        // below can refer to any field without ordering concerns.
        groupOrdenacao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarSituacaoPedidos = new ContatoPanel();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarRepresentante = new ContatoPanel();
        chcFiltrarRamoAtividade = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlRamoAtividade = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        pnlData1 = new ContatoRangeDateField();
        pnlFiltrarData1 = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlBuscarNotasCfopVenda = new ContatoPanel();
        chkBuscarNotasCfopVenda = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlSupervisor = new RangeEntityFinderFrame();
        pnlFiltrarSituacaoPedidos1 = new ContatoPanel();
        chcFiltrarSupervisor = new ContatoCheckBox();
        pnlTipoOrdenacao = new ContatoPanel();
        rdbMaiorValor = new ContatoRadioButton();
        rdbMenorValor = new ContatoRadioButton();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlClassProduto = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie1 = new ContatoPanel();
        chcFiltrarClassProduto = new ContatoCheckBox();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlFiltrarRepresentant = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();

        // The main panel stacks its sections in one column at gridx 0, ordered by gridy: rows 1 to
        // 21 alternate a filter checkbox box and its range finder, then CFOP at 22, ordering at
        // 23, closing text at 24 and the print panel at 25. No component uses row 7, and
        // GridBagLayout gives an empty row no height.
        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        // The print panel is the only child of the main panel with weighty 1, so all spare
        // vertical space goes to row 25 and, with the NORTH anchor, the filters stay packed at the
        // top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Six pixels of top inset separate the closing-text component from the ordering box above
        // it.
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This box, despite its name, holds the Fabricante checkbox; the 323 by 30 minimum and
        // preferred sizes give every checkbox box the same width so the column lines up.
        pnlFiltrarSituacaoPedidos.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSituacaoPedidos.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSituacaoPedidos.setPreferredSize(new Dimension(323, 30));

        chcFiltrarFabricante.setText("Filtrar por Fabricante");
        // No gridx or gridy is set because the checkbox is the only child of its box; weightx 1
        // lets its cell take the box's spare width and NORTHWEST pins it to the top-left corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSituacaoPedidos.add(chcFiltrarFabricante, gridBagConstraints);

        // Row 5 holds the Fabricante checkbox box; its range finder follows in row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSituacaoPedidos, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(323, 30));

        chcFiltrarCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new GridBagConstraints();
        // The gridy 8 here only positions the checkbox inside its own box, where it is the sole
        // child, so it does not interact with the main panel's rows.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        // Client filter comes first in the column: checkbox box in row 1, range finder in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarCliente, gridBagConstraints);

        // Despite its name, this box holds the Ramo de Atividade checkbox, placed in row 8 with
        // its finder in row 9.
        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(323, 30));

        chcFiltrarRamoAtividade.setText("Filtrar por Ramo de Atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chcFiltrarRamoAtividade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCliente, gridBagConstraints);

        // Fabricante finder sits directly under its checkbox box in row 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRamoAtividade, gridBagConstraints);

        // The date range is given a 652-pixel minimum width, twice that of the checkbox boxes, and
        // is placed below its checkbox inside contatoPanel1 (row 3 under row 2).
        pnlData1.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlData1, gridBagConstraints);

        pnlFiltrarData1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData1.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData1.setPreferredSize(new Dimension(323, 30));

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        // FIRST_LINE_START plays the same role as NORTHWEST in the other boxes, putting the
        // checkbox at the top-left.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData1.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(pnlFiltrarData1, gridBagConstraints);

        // contatoPanel1 is added with default constraints, so gridx and gridy are RELATIVE and its
        // place comes from the order of addition rather than from an explicit row like the other
        // sections.
        add(contatoPanel1, new GridBagConstraints());

        // Empresa filter: checkbox box in row 10, finder in row 11.
        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(323, 30));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // CFOP option box in row 22, after all the range filters and before the ordering choice.
        pnlBuscarNotasCfopVenda.setBorder(BorderFactory.createTitledBorder(""));
        pnlBuscarNotasCfopVenda.setMinimumSize(new Dimension(323, 30));
        pnlBuscarNotasCfopVenda.setPreferredSize(new Dimension(323, 30));

        chkBuscarNotasCfopVenda.setText("Buscar Notas com CFOP de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlBuscarNotasCfopVenda.add(chkBuscarNotasCfopVenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlBuscarNotasCfopVenda, gridBagConstraints);

        // Produto finder in row 13, under its checkbox box in row 12; it has no anchor, so it is
        // centred in its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(323, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarProduto, gridBagConstraints);

        // Supervisor finder in row 4; its checkbox is held by pnlFiltrarSituacaoPedidos1 in row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSupervisor, gridBagConstraints);

        pnlFiltrarSituacaoPedidos1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSituacaoPedidos1.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSituacaoPedidos1.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSupervisor.setText("Filtrar por Supervisor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSituacaoPedidos1.add(chcFiltrarSupervisor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSituacaoPedidos1, gridBagConstraints);

        // Centred title over the two ordering options.
        pnlTipoOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // Both radio buttons join groupOrdenacao before being shown, so only one can be selected
        // at a time.
        groupOrdenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        pnlTipoOrdenacao.add(rdbMaiorValor, new GridBagConstraints());

        groupOrdenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        pnlTipoOrdenacao.add(rdbMenorValor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        // Five pixels of top inset separate the ordering box from the CFOP box above it.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoOrdenacao, gridBagConstraints);

        // Sub Espécie finder in row 17, under its checkbox box in row 16; Espécie uses rows 14 and
        // 15.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(323, 30));

        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        // Classificação de Produto finder in row 19; its checkbox is held by pnlFiltrarSubEspecie1
        // in row 18.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlClassProduto, gridBagConstraints);

        pnlFiltrarSubEspecie1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie1.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSubEspecie1.setPreferredSize(new Dimension(323, 30));

        chcFiltrarClassProduto.setText("Filtrar por Classificação de Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie1.add(chcFiltrarClassProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlFiltrarSubEspecie1, gridBagConstraints);

        // Representante finder in row 21, with its checkbox box in row 20, the last of the range
        // filters.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(pnlRepresentante, gridBagConstraints);

        pnlFiltrarRepresentant.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentant.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarRepresentant.setPreferredSize(new Dimension(323, 30));

        chcFiltrarRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentant.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlFiltrarRepresentant, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void print(String name, int op) {
        try {
	    // Each filter contributes a FILTRAR_ flag plus its two range ends; the ends are sent
	    // whether or not the flag is set, so the flag travels with the values. The attribute keys
	    // are the only link to the service call below, so renaming one changes what the service
	    // receives.
	    CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            r.setAttribute("DATA_INICIAL", pnlData1.getDataInicial());
            r.setAttribute("DATA_FINAL", pnlData1.getDataFinal());

            r.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
            r.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
            r.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_SUPERVISOR", chcFiltrarSupervisor.isSelectedFlag());
            r.setAttribute("ID_SUPERVISOR_INICIAL", pnlSupervisor.getIdentificadorCodigoInicial());
            r.setAttribute("ID_SUPERVISOR_FINAL", pnlSupervisor.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            r.setAttribute("ID_CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            r.setAttribute("ID_CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_RAMO_ATIVIDADE", chcFiltrarRamoAtividade.isSelectedFlag());
            r.setAttribute("ID_RAMO_ATIVIDADE_INICIAL", pnlRamoAtividade.getIdentificadorCodigoInicial());
            r.setAttribute("ID_RAMO_ATIVIDADE_FINAL", pnlRamoAtividade.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            r.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            r.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            r.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            r.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            r.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            r.setAttribute("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_CLASS_PRODUTO", chcFiltrarClassProduto.isSelectedFlag());
            r.setAttribute("ID_CLASS_PRODUTO_INICIAL", pnlClassProduto.getIdentificadorCodigoInicial());
            r.setAttribute("ID_CLASS_PRODUTO_FINAL", pnlClassProduto.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            r.setAttribute("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            r.setAttribute("ID_REPRESENTANTE_FILNAL", pnlRepresentante.getIdentificadorCodigoFinal());

            r.setAttribute("BUSCAR_NOTAS_CFOP_VENDA", chkBuscarNotasCfopVenda.isSelectedFlag());
            // 0 for Menor Valor, 1 for Maior Valor, as computed by getTipoOrdenacao.
            r.setAttribute("TIPO_ORDENACAO", getTipoOrdenacao());

            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

            // Adds the currently selected menu node and the default report parameters, built with
            // a null argument, alongside the filter values.
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

	    // Runs the named operation on the faturamento listings service; the returned object is
	    // cast to JasperPrint.
	    JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFaturamento().execute(r, "gerarListagemVendasProdutoCliente");
            // A null result is shown as an empty report, asking the user to try other filters,
            // instead of being exported.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The date filter needs both dates; either one missing blocks printing.
        if ((chcFiltrarData.isSelected())
                && ((pnlData1.getDataInicial() == null)
                || (pnlData1.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final.");
            return false;
        } else if ((chcFiltrarFabricante.isSelected())
                && ((pnlFabricante.getIdentificadorCodigoInicial() == null)
                || (pnlFabricante.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Fabricante Inicial e Fabricante Final!");
            return false;
        } else if ((chcFiltrarFabricante.isSelected() && ((Long) pnlFabricante.getIdentificadorCodigoInicial() > (Long) pnlFabricante.getIdentificadorCodigoFinal()))) {
            ContatoDialogsHelper.showError("Fabricante Inicial não pode ser maior que Fabricante Final!");
            return false;

        } else if ((chcFiltrarSupervisor.isSelected())
                && ((pnlSupervisor.getIdentificadorCodigoInicial() == null)
                || (pnlSupervisor.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Supervisor Inicial e Supervisor Final!");
            return false;
        } else if ((chcFiltrarSupervisor.isSelected() && ((Long) pnlSupervisor.getIdentificadorCodigoInicial() > (Long) pnlSupervisor.getIdentificadorCodigoFinal()))) {
            ContatoDialogsHelper.showError("Supervisor Inicial não pode ser maior que Supervisor Final!");
            return false;

        } else if ((chcFiltrarCliente.isSelected())
                && ((pnlCliente.getIdentificadorCodigoInicial() == null)
                || (pnlCliente.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Cliente Inicial e Cliente Final!");
            return false;
        } else if ((chcFiltrarCliente.isSelected() && ((Long) pnlCliente.getIdentificadorCodigoInicial() > (Long) pnlCliente.getIdentificadorCodigoFinal()))) {
            ContatoDialogsHelper.showError("Cliente Inicial não pode ser maior que Cliente Final!");
            return false;

        } else if ((chcFiltrarRamoAtividade.isSelected())
                && ((pnlRamoAtividade.getIdentificadorCodigoInicial() == null)
                || (pnlRamoAtividade.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Ramo de Atividade Inicial e Ramo de Atividade Final!");
            return false;
        } else if ((chcFiltrarRamoAtividade.isSelected() && ((Long) pnlRamoAtividade.getIdentificadorCodigoInicial() > (Long) pnlRamoAtividade.getIdentificadorCodigoFinal()))) {
            ContatoDialogsHelper.showError("Ramo de Atividade Inicial não pode ser maior que Ramo de Atividade Final!");
            return false;
        } else if ((chcFiltrarEmpresa.isSelected())
                && ((pnlEmpresa.getIdentificadorCodigoInicial() == null)
                || (pnlEmpresa.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Empresa Inicial e Empresa Final!");
            return false;

        } else if ((chcFiltrarEmpresa.isSelected() && ((Long) pnlEmpresa.getIdentificadorCodigoInicial() > (Long) pnlEmpresa.getIdentificadorCodigoFinal()))) {
            ContatoDialogsHelper.showError("Empresa Inicial não pode ser maior que Empresa Final!");
            return false;
        } else if ((chcFiltrarProduto.isSelected())
                && ((pnlProduto.getIdentificadorCodigoInicial() == null)
                || (pnlProduto.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Produto Inicial e Produto Final!");
            return false;
        } else if ((chcFiltrarEspecie.isSelected())
                && ((pnlEspecie.getIdentificadorCodigoInicial() == null)
                || (pnlEspecie.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Espécie Inicial e Espécie Final!");
            return false;
        } else if ((chcFiltrarSubEspecie.isSelected())
                && ((pnlSubEspecie.getIdentificadorCodigoInicial() == null)
                || (pnlSubEspecie.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Sub Espécie Inicial e Sub Espécie Final!");
            return false;

        } else if ((chcFiltrarClassProduto.isSelected())
                && ((pnlClassProduto.getIdentificadorCodigoInicial() == null)
                || (pnlClassProduto.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Classificação do Produto Inicial e Classificação do Produto Final!");
            return false;
        } else if ((chcFiltrarRepresentante.isSelected())
                && ((pnlRepresentante.getIdentificadorCodigoInicial() == null)
                || (pnlRepresentante.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe Representante Inicial e Representante Final!");
            return false;
        } else if (chcFiltrarProduto.isSelected()
                && ((Long) pnlProduto.getIdentificadorCodigoInicial() > (Long) pnlProduto.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Produto Inicial não pode ser maior que Produto Final!");
            return false;
        }
        // Reached only when no branch above returned, including the case where no filter is
        // checked.
        return true;
    }

    /**
     * Wires widgets after initComponents has built them and sets the defaults the user first sees.
     */
    private void initFields() {
        // Registers this form as the print panel's listener, making the print panel call
        // isValidBeforePrint and print on it.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Ties each range finder, and for dates the date field, to its checkbox; the last argument
        // is true in every call.
        chcFiltrarData.addComponentToControlVisibility(pnlData1, true);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante, true);
        chcFiltrarSupervisor.addComponentToControlVisibility(pnlSupervisor, true);
        chcFiltrarRamoAtividade.addComponentToControlVisibility(pnlRamoAtividade, true);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        chcFiltrarClassProduto.addComponentToControlVisibility(pnlClassProduto, true);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        // Gives each finder the DAO it searches. Supervisor and Representante both get the
        // representative DAO, so both ranges are codes looked up through that same DAO.
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        pnlSupervisor.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRamoAtividade.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        pnlClassProduto.setBaseDAO(DAOFactory.getInstance().getClassificacaoProdutosDAO());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        // The CFOP option starts checked, so BUSCAR_NOTAS_CFOP_VENDA is true unless the user
        // clears it.
        chkBuscarNotasCfopVenda.setSelected(true);
        // Menor Valor starts selected, so an untouched form sends TIPO_ORDENACAO 0.
        rdbMenorValor.setSelected(true);
    }

    /**
     * Maps the ordering choice to a code for the service: 0 when Menor Valor is selected,
     * otherwise 1. The int literals become Short because Java allows a constant that fits in a
     * short to be narrowed and boxed on return.
     */
    private Short getTipoOrdenacao() {
        if (rdbMenorValor.isSelected()) {
            // Menor Valor selected gives 0.
            return 0;
        } else {
            // Any other state gives 1. Menor Valor is selected at start and the group lets only
            // one button be on, so this branch means Maior Valor was chosen.
            return 1;
        }
    }
}
