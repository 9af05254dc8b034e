/*
 * Collects the filters, ordering and grouping choices for an analytic listing of product sales and
 * turns them into a report. The constructor builds the Swing form in initComponents, then
 * initFields sets the defaults, binds each lookup panel to its DAO and registers this panel as the
 * print listener. As a PrintReportListener, the panel offers a validation step,
 * isValidBeforePrint, that enforces the period and range rules. Its print method copies every
 * widget's state into a CoreRequestContext, runs the order service's
 * "gerarListagemAnaliticoVendasProduto" operation and exports the JasperPrint that comes back. The
 * two order-situation checkboxes share state through bloquearDesbloquearSitPedido: checking one
 * sets the other's flag to 0 and disables it.
 */
package mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendasproduto;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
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
 * Implements PrintReportListener so printReportPanel1 can call back into isValidBeforePrint and
 * print. Implements ActionListener so a single actionPerformed serves the checkboxes and radio
 * buttons registered with addActionListener(this).
 */
public class ListagemAnaliticoVendasProdutoFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * Written to only in print, when the service call throws ExceptionService.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Its flag is sent as CLIENTES_ATIVOS. Unlike the other filters it has no range panel and no
     * validation rule.
     */
    private ContatoCheckBox chcClientesAtivos;
    /**
     * Pairs with pnlCliente; when checked, both ends of the client range must be filled and
     * ordered.
     */
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarGrupoPessoas;
    /**
     * Kept exclusive with chcFiltrarSituacaoPedidos by bloquearDesbloquearSitPedido. When checked,
     * a single group from pnlGrupoSituacaoPedidos is required.
     */
    private ContatoCheckBox chcFiltrarGrupoSituacaoPedidos;
    /**
     * The three period checkboxes must be enabled in sequence: period 2 needs period 1, and period
     * 3 needs periods 1 and 2. isValidBeforePrint enforces this.
     */
    private ContatoCheckBox chcFiltrarPeriodo1;
    private ContatoCheckBox chcFiltrarPeriodo2;
    private ContatoCheckBox chcFiltrarPeriodo3;
    private ContatoCheckBox chcFiltrarProduto;
    /**
     * Pairs with pnlRepresentante; its flag becomes FILTRAR_REPRESENTANTE.
     */
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarSituacaoCliente;
    private ContatoCheckBox chcFiltrarSituacaoPedidos;
    private ContatoCheckBox chcFiltrarSubEspecie;
    /**
     * Pairs with pnlSupervisor, which looks up entities through the same DAO as pnlRepresentante.
     */
    private ContatoCheckBox chcFiltrarSupervisor;
    /**
     * Checked by default in initFields and registered to govern pnlQuebra. Its flag is sent as
     * QUEBRAR_REPRESENTANTE_CLIENTE, alongside the separate QUEBRA choice.
     */
    private ContatoCheckBox chcQuebrarRepresentanteCliente;
    /**
     * Supplies the FECHO attribute through getResult.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Holds the four date-type radios, whose selection print maps to TIPO_DATA values 0 to 3.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Holds the Id. Produto and Descrição Produto radios; getOrdenacao turns the choice into
     * ORDENACAO.
     */
    private ContatoButtonGroup groupOrdenacao;
    /**
     * Holds the Representante and Cliente radios; getQuebra turns the choice into QUEBRA.
     */
    private ContatoButtonGroup groupQuebra;
    /**
     * An identifier range from initial to final. print sends both ends whether or not
     * chcFiltrarCliente is checked.
     */
    private RangeEntityFinderFrame pnlCliente;
    private ContatoPanel pnlClientesAtivos;
    /**
     * Despite its name, this strip holds chcQuebrarRepresentanteCliente, not a client filter.
     */
    private ContatoPanel pnlClientesAtivos1;
    /**
     * Its two dates become DATA_INICIAL_1 and DATA_FINAL_1. Both must be set when
     * chcFiltrarPeriodo1 is checked.
     */
    private ContatoRangeDateField pnlData1;
    private ContatoRangeDateField pnlData2;
    private ContatoRangeDateField pnlData3;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarCliente;
    /**
     * Holds chcFiltrarPeriodo3; pnlFiltrarData1 and pnlFiltrarData2 hold the period 1 and period 2
     * checkboxes.
     */
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarData1;
    private ContatoPanel pnlFiltrarData2;
    private ContatoPanel pnlFiltrarEmpresa;
    /**
     * Holds chcFiltrarProduto. pnlFiltrarEmpresa2 holds the species checkbox and
     * pnlFiltrarEmpresa3 the sub-species checkbox.
     */
    private ContatoPanel pnlFiltrarEmpresa1;
    private ContatoPanel pnlFiltrarEmpresa2;
    private ContatoPanel pnlFiltrarEmpresa3;
    private ContatoPanel pnlFiltrarGrupoPessoas;
    private ContatoPanel pnlFiltrarGrupoSituacaoPedidos;
    private ContatoPanel pnlFiltrarRepresentante;
    /**
     * Hidden by initFields, so chcFiltrarSituacaoCliente cannot be toggled from this screen.
     */
    private ContatoPanel pnlFiltrarSituacaoCliente;
    private ContatoPanel pnlFiltrarSituacaoPedidos;
    private ContatoPanel pnlFiltrarSupervisor;
    private RangeEntityFinderFrame pnlGrupoPessoas;
    /**
     * A single-object search rather than a range. print sends the chosen group's identifier as
     * both ends of the group range.
     */
    private SearchEntityFrame pnlGrupoSituacaoPedidos;
    private ContatoPanel pnlOrdenacao;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlQuebra;
    private RangeEntityFinderFrame pnlRepresentante;
    private RangeEntityFinderFrame pnlSituacaoCliente;
    private RangeEntityFinderFrame pnlSituacaoPedidos;
    private RangeEntityFinderFrame pnlSubEspecie;
    /**
     * Uses the representative DAO but is labelled "Supervisor" in initFields, which tells it apart
     * from pnlRepresentante.
     */
    private RangeEntityFinderFrame pnlSupervisor;
    /**
     * Placed in the bottom row; initFields registers this panel as its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCliente;
    private ContatoRadioButton rdbDescricaoProduto;
    private ContatoRadioButton rdbDtEmissaoPed;
    private ContatoRadioButton rdbDtPrevSaiPEd;
    private ContatoRadioButton rdbEmissaoNota;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbPrevFaturamento;
    private ContatoRadioButton rdbRepresentante;

    /**
     * initComponents must run first, because initFields dereferences every component that it
     * creates.
     */
    public ListagemAnaliticoVendasProdutoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out a one-column GridBagLayout in which each filter's checkbox strip sits directly
     * above its range panel: situação pedidos 2/3, grupo 4/5, cliente 6/7, representante 8/9,
     * supervisor 10/11, situação cliente 12/13, grupo de pessoas 14/15, empresa 16/17, produto
     * 18/19, espécie 20/21, sub-espécie 22/23. Below them come clientes ativos (24), ordenação
     * (25), the quebra checkbox (26) and options (27), fecho (28) and the print panel (29).
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupQuebra = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbIdProduto = new ContatoRadioButton();
        rdbDescricaoProduto = new ContatoRadioButton();
        pnlFiltrarSituacaoPedidos = new ContatoPanel();
        chcFiltrarSituacaoPedidos = new ContatoCheckBox();
        pnlFiltrarGrupoSituacaoPedidos = new ContatoPanel();
        chcFiltrarGrupoSituacaoPedidos = new ContatoCheckBox();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarRepresentante = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();
        pnlSituacaoPedidos = new RangeEntityFinderFrame();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlClientesAtivos = new ContatoPanel();
        chcClientesAtivos = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        pnlData2 = new ContatoRangeDateField();
        pnlFiltrarData2 = new ContatoPanel();
        chcFiltrarPeriodo2 = new ContatoCheckBox();
        pnlData1 = new ContatoRangeDateField();
        pnlFiltrarData1 = new ContatoPanel();
        chcFiltrarPeriodo1 = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarPeriodo3 = new ContatoCheckBox();
        pnlData3 = new ContatoRangeDateField();
        contatoPanel2 = new ContatoPanel();
        rdbDtEmissaoPed = new ContatoRadioButton();
        rdbDtPrevSaiPEd = new ContatoRadioButton();
        rdbPrevFaturamento = new ContatoRadioButton();
        rdbEmissaoNota = new ContatoRadioButton();
        pnlFiltrarSituacaoCliente = new ContatoPanel();
        chcFiltrarSituacaoCliente = new ContatoCheckBox();
        pnlSituacaoCliente = new RangeEntityFinderFrame();
        pnlFiltrarGrupoPessoas = new ContatoPanel();
        chcFiltrarGrupoPessoas = new ContatoCheckBox();
        pnlGrupoPessoas = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlGrupoSituacaoPedidos = new SearchEntityFrame();
        pnlFiltrarEmpresa1 = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarSupervisor = new ContatoPanel();
        chcFiltrarSupervisor = new ContatoCheckBox();
        pnlSupervisor = new RangeEntityFinderFrame();
        pnlQuebra = new ContatoPanel();
        rdbRepresentante = new ContatoRadioButton();
        rdbCliente = new ContatoRadioButton();
        pnlClientesAtivos1 = new ContatoPanel();
        chcQuebrarRepresentanteCliente = new ContatoCheckBox();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa2 = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlFiltrarEmpresa3 = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();

        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        // A fresh GridBagConstraints per component resets every field to its default, so the
        // gridy, anchor, insets and weights of one component never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        // printReportPanel1 is the only top-level component with nonzero weights. Its row and
        // column therefore absorb all leftover space, and with the NORTH anchors the form stays
        // packed toward the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        // Minimum and preferred sizes are both fixed at 500x46, so the layout neither stretches
        // nor shrinks the ordering box.
        pnlOrdenacao.setMinimumSize(new Dimension(500, 46));
        pnlOrdenacao.setPreferredSize(new Dimension(500, 46));

        // Adding both radios to groupOrdenacao makes them alternatives; initFields preselects
        // Descrição Produto.
        groupOrdenacao.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        pnlOrdenacao.add(rdbIdProduto, new GridBagConstraints());

        groupOrdenacao.add(rdbDescricaoProduto);
        rdbDescricaoProduto.setText("Descrição Produto");
        pnlOrdenacao.add(rdbDescricaoProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The 5-pixel bottom inset separates the ordering box from the quebra checkbox strip below
        // it.
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarSituacaoPedidos.setBorder(BorderFactory.createTitledBorder(""));
        // Every filter checkbox strip uses the same fixed 323x30 size, which keeps the strips the
        // same width in the column.
        pnlFiltrarSituacaoPedidos.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSituacaoPedidos.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSituacaoPedidos.setText("Filtrar por Situação Pedidos");
        // Toggling this box runs bloquearDesbloquearSitPedido through actionPerformed.
        chcFiltrarSituacaoPedidos.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSituacaoPedidos.add(chcFiltrarSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSituacaoPedidos, gridBagConstraints);

        pnlFiltrarGrupoSituacaoPedidos.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoSituacaoPedidos.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarGrupoSituacaoPedidos.setPreferredSize(new Dimension(323, 30));

        chcFiltrarGrupoSituacaoPedidos.setText("Filtrar por Grupo de Situação Pedidos");
        // Registered like chcFiltrarSituacaoPedidos, so toggling either box re-evaluates the
        // exclusion between them.
        chcFiltrarGrupoSituacaoPedidos.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoSituacaoPedidos.add(chcFiltrarGrupoSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarGrupoSituacaoPedidos, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(323, 30));

        // No listener is registered here; the client box is only read later, in isValidBeforePrint
        // and print.
        chcFiltrarCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(323, 30));

        chcFiltrarRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRepresentante, gridBagConstraints);

        pnlClientesAtivos.setBorder(BorderFactory.createTitledBorder(""));
        pnlClientesAtivos.setMinimumSize(new Dimension(323, 30));
        pnlClientesAtivos.setPreferredSize(new Dimension(323, 30));

        // The checkbox carries its own empty titled border, inside the bordered strip.
        chcClientesAtivos.setBorder(BorderFactory.createTitledBorder(""));
        chcClientesAtivos.setText("Filtrar somente clientes ativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlClientesAtivos.add(chcClientesAtivos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        add(pnlClientesAtivos, gridBagConstraints);

        // Each date-range field gets a minimum width of 652, about twice a checkbox strip, so the
        // initial and final dates fit side by side.
        pnlData2.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The date area is a nested panel. Its rows are the date-type box, then period 1 checkbox
        // (2), dates (3), period 2 checkbox (4), dates (5), period 3 checkbox (6) and dates (7).
        contatoPanel1.add(pnlData2, gridBagConstraints);

        pnlFiltrarData2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData2.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData2.setPreferredSize(new Dimension(323, 30));

        chcFiltrarPeriodo2.setText("Filtrar Período 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData2.add(chcFiltrarPeriodo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(pnlFiltrarData2, gridBagConstraints);

        pnlData1.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlData1, gridBagConstraints);

        pnlFiltrarData1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData1.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData1.setPreferredSize(new Dimension(323, 30));

        chcFiltrarPeriodo1.setText("Filtrar Período 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData1.add(chcFiltrarPeriodo1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(pnlFiltrarData1, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(323, 30));

        chcFiltrarPeriodo3.setText("Filtrar Período 3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarPeriodo3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(pnlFiltrarData, gridBagConstraints);

        pnlData3.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlData3, gridBagConstraints);

        // Groups the date-type radios. The selected one decides which date of the order or invoice
        // the three periods filter on.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Data"));

        contatoButtonGroup1.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Emissão Ped.");
        rdbDtEmissaoPed.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        // Columns 1, 2, 4 and 6 are used with nothing in between. Empty GridBag columns take no
        // width, so the four radios sit side by side.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbDtEmissaoPed, gridBagConstraints);

        contatoButtonGroup1.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Prev. Saída Ped.");
        rdbDtPrevSaiPEd.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbDtPrevSaiPEd, gridBagConstraints);

        // No listener is registered for this radio or for rdbEmissaoNota; print only reads their
        // selection.
        contatoButtonGroup1.add(rdbPrevFaturamento);
        rdbPrevFaturamento.setText("Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbPrevFaturamento, gridBagConstraints);

        contatoButtonGroup1.add(rdbEmissaoNota);
        rdbEmissaoNota.setText("Emissão Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbEmissaoNota, gridBagConstraints);

        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());

        pnlFiltrarSituacaoCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSituacaoCliente.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSituacaoCliente.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSituacaoCliente.setText("Filtrar por Situação de Clientes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSituacaoCliente.add(chcFiltrarSituacaoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The situação cliente strip and its range get rows 12 and 13 even though initFields hides
        // the strip.
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSituacaoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSituacaoCliente, gridBagConstraints);

        pnlFiltrarGrupoPessoas.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoPessoas.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarGrupoPessoas.setPreferredSize(new Dimension(323, 30));

        chcFiltrarGrupoPessoas.setText("Filtrar por Grupo de Pessoas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoPessoas.add(chcFiltrarGrupoPessoas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarGrupoPessoas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlGrupoPessoas, gridBagConstraints);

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
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The group search gets no anchor, so it stays centred in its row, as the other filter
        // panels at CENTER do.
        add(pnlGrupoSituacaoPedidos, gridBagConstraints);

        pnlFiltrarEmpresa1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa1.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarEmpresa1.setPreferredSize(new Dimension(323, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa1.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEmpresa1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarSupervisor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSupervisor.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSupervisor.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSupervisor.setText("Filtrar por Supervisor");
        // Routed through actionPerformed to chcFiltrarSupervisorActionPerformed.
        chcFiltrarSupervisor.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSupervisor.add(chcFiltrarSupervisor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlFiltrarSupervisor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlSupervisor, gridBagConstraints);

        // The centred title and fixed 500x46 size match pnlOrdenacao, so the two radio boxes line
        // up.
        pnlQuebra.setBorder(BorderFactory.createTitledBorder(null, "Quebrar por", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlQuebra.setMinimumSize(new Dimension(500, 46));
        pnlQuebra.setPreferredSize(new Dimension(500, 46));

        groupQuebra.add(rdbRepresentante);
        rdbRepresentante.setText("Representante");
        // Routed through actionPerformed to rdbRepresentanteActionPerformed; rdbCliente has no
        // listener.
        rdbRepresentante.addActionListener(this);
        pnlQuebra.add(rdbRepresentante, new GridBagConstraints());

        groupQuebra.add(rdbCliente);
        rdbCliente.setText("Cliente");
        pnlQuebra.add(rdbCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        // The 4-pixel bottom inset separates the quebra options from the fecho panel in row 28.
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(pnlQuebra, gridBagConstraints);

        // Assistive technologies announce this panel as "Quebrar", while its visible title reads
        // "Quebrar por".
        pnlQuebra.getAccessibleContext().setAccessibleName("Quebrar");

        pnlClientesAtivos1.setBorder(BorderFactory.createTitledBorder(""));
        pnlClientesAtivos1.setMinimumSize(new Dimension(323, 30));
        pnlClientesAtivos1.setPreferredSize(new Dimension(323, 30));

        // This box, not pnlQuebra, decides whether pnlQuebra is shown (see initFields); its flag
        // is sent separately from the radio choice.
        chcQuebrarRepresentanteCliente.setBorder(BorderFactory.createTitledBorder(""));
        chcQuebrarRepresentanteCliente.setText("Quebrar por Representante ou Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlClientesAtivos1.add(chcQuebrarRepresentanteCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        add(pnlClientesAtivos1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(pnlSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarEmpresa2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa2.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarEmpresa2.setPreferredSize(new Dimension(323, 30));

        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa2.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlFiltrarEmpresa2, gridBagConstraints);

        pnlFiltrarEmpresa3.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa3.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarEmpresa3.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa3.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        add(pnlFiltrarEmpresa3, gridBagConstraints);

    }

    /**
     * Dispatches on object identity to the handler for the source. Six components register this
     * listener: both order-situation boxes, the two order-date radios, the supervisor box and the
     * representative radio. An event from any other source matches no branch and is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == chcFiltrarSituacaoPedidos) {
            chcFiltrarSituacaoPedidosActionPerformed(evt);
        } else if (evt.getSource() == chcFiltrarGrupoSituacaoPedidos) {
            chcFiltrarGrupoSituacaoPedidosActionPerformed(evt);
        } else if (evt.getSource() == rdbDtEmissaoPed) {
            rdbDtEmissaoPedActionPerformed(evt);
        } else if (evt.getSource() == rdbDtPrevSaiPEd) {
            rdbDtPrevSaiPEdActionPerformed(evt);
        } else if (evt.getSource() == chcFiltrarSupervisor) {
            chcFiltrarSupervisorActionPerformed(evt);
        } else if (evt.getSource() == rdbRepresentante) {
            rdbRepresentanteActionPerformed(evt);
        }
    }

    private void rdbDtPrevSaiPEdActionPerformed(ActionEvent evt) {

    }

    private void rdbDtEmissaoPedActionPerformed(ActionEvent evt) {

    }

    /**
     * Both situação handlers call the same method. The outcome depends only on the current state
     * of the two boxes, not on which one fired.
     */
    private void chcFiltrarSituacaoPedidosActionPerformed(ActionEvent evt) {
        bloquearDesbloquearSitPedido();
    }

    private void chcFiltrarGrupoSituacaoPedidosActionPerformed(ActionEvent evt) {
        bloquearDesbloquearSitPedido();
    }

    private void chcFiltrarSupervisorActionPerformed(ActionEvent evt) {

    }

    private void rdbRepresentanteActionPerformed(ActionEvent evt) {

    }

    /**
     * Builds a CoreRequestContext of named attributes, runs the order service and exports the
     * result. The keys must match the names the report operation reads. The op argument is passed
     * on to RelatorioService.export unchanged.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            //PERIODOS
            if (rdbDtEmissaoPed.isSelected()) {
                request.setAttribute("TIPO_DATA", (short) 0);
            } else if (rdbDtPrevSaiPEd.isSelected()) {
                request.setAttribute("TIPO_DATA", (short) 1);
            } else if (rdbPrevFaturamento.isSelected()) {
                request.setAttribute("TIPO_DATA", (short) 2);
            } else {
                request.setAttribute("TIPO_DATA", (short) 3);
            }
            // Each period's dates are sent even when its box is unchecked. The FILTRAR_DATA_n flag
            // is what marks the period as active.
            request.setAttribute("FILTRAR_DATA_1", chcFiltrarPeriodo1.isSelectedFlag());
            request.setAttribute("DATA_INICIAL_1", pnlData1.getDataInicial());
            request.setAttribute("DATA_FINAL_1", pnlData1.getDataFinal());

            request.setAttribute("FILTRAR_DATA_2", chcFiltrarPeriodo2.isSelectedFlag());
            request.setAttribute("DATA_INICIAL_2", pnlData2.getDataInicial());
            request.setAttribute("DATA_FINAL_2", pnlData2.getDataFinal());

            request.setAttribute("FILTRAR_DATA_3", chcFiltrarPeriodo3.isSelectedFlag());
            request.setAttribute("DATA_INICIAL_3", pnlData3.getDataInicial());
            request.setAttribute("DATA_FINAL_3", pnlData3.getDataFinal());

            // The range attributes follow the same pattern: the flag plus both ends, read from the
            // range panel whether or not the filter is active.
            request.setAttribute("FILTRAR_SIT_PEDIDO", chcFiltrarSituacaoPedidos.isSelectedFlag());
            request.setAttribute("ID_SIT_PEDIDO_INICIAL", pnlSituacaoPedidos.getIdentificadorCodigoInicial());
            request.setAttribute("ID_SIT_PEDIDO_FINAL", pnlSituacaoPedidos.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_GRUPO_SIT_PEDIDO", chcFiltrarGrupoSituacaoPedidos.isSelectedFlag());
            // Group identifiers are added only when the box is checked, and the one selected group
            // fills both INICIAL and FINAL. For example, group 7 becomes the range 7 to 7.
            // isValidBeforePrint rejects a checked box with no group selected, which keeps this
            // cast away from a null object.
            if (chcFiltrarGrupoSituacaoPedidos.isSelected()) {
                request.setAttribute("ID_GRUPO_SIT_PEDIDO_INICIAL", ((GrupoDeSituacoes) pnlGrupoSituacaoPedidos.getCurrentObject()).getIdentificador());
                request.setAttribute("ID_GRUPO_SIT_PEDIDO_FINAL", ((GrupoDeSituacoes) pnlGrupoSituacaoPedidos.getCurrentObject()).getIdentificador());
            }

            request.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            request.setAttribute("ID_CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            request.setAttribute("ID_CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            request.setAttribute("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            request.setAttribute("ID_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());

            // The supervisor range holds identifiers from the representative DAO, the same kind as
            // ID_REPRESENTANTE_*, but under separate keys.
            request.setAttribute("FILTRAR_SUPERVISOR", chcFiltrarSupervisor.isSelectedFlag());
            request.setAttribute("ID_SUPERVISOR_INICIAL", pnlSupervisor.getIdentificadorCodigoInicial());
            request.setAttribute("ID_SUPERVISOR_FINAL", pnlSupervisor.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_SIT_CLIENTE", chcFiltrarSituacaoCliente.isSelectedFlag());
            request.setAttribute("ID_SIT_CLIENTE_INICIAL", pnlSituacaoCliente.getIdentificadorCodigoInicial());
            request.setAttribute("ID_SIT_CLIENTE_FINAL", pnlSituacaoCliente.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_GRUPO_PESSOAS", chcFiltrarGrupoPessoas.isSelectedFlag());
            request.setAttribute("ID_GRUPO_PESSOAS_INICIAL", pnlGrupoPessoas.getIdentificadorCodigoInicial());
            request.setAttribute("ID_GRUPO_PESSOAS_FINAL", pnlGrupoPessoas.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            request.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            request.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            request.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            request.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            request.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            request.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            request.setAttribute("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            request.setAttribute("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

            // Sent as a flag only; no identifiers accompany it.
            request.setAttribute("CLIENTES_ATIVOS", chcClientesAtivos.isSelectedFlag());

            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // With the defaults from initFields, this is 1 (description ordering).
            request.setAttribute("ORDENACAO", getOrdenacao());

            request.setAttribute("QUEBRAR_REPRESENTANTE_CLIENTE", chcQuebrarRepresentanteCliente.isSelectedFlag());
            // QUEBRA is sent even when the quebra checkbox is unchecked;
            // QUEBRAR_REPRESENTANTE_CLIENTE tells whether it applies.
            request.setAttribute("QUEBRA", getQuebra());

            // Adds the menu node selected in MenuDispatcher and the default report parameters,
            // built by passing null to getDefaultParams.
            request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            request.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The operation is chosen by name, and its untyped result is cast to JasperPrint.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServicePedido().execute(request, "gerarListagemAnaliticoVendasProduto");
            // A null result means the report produced no pages. The user is then told to try other
            // filters and nothing is exported.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here: it is logged and a generic error dialog is
            // shown. Unchecked exceptions, such as a failed cast, propagate to the caller.
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, which shows an error dialog
     * and returns false. The name argument is not consulted.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // With all three period boxes unchecked, the report is refused, so at least one period is
        // always active.
        if (!chcFiltrarPeriodo1.isSelected() && !chcFiltrarPeriodo2.isSelected() && !chcFiltrarPeriodo3.isSelected()) {
            ContatoDialogsHelper.showError("Informe ao menos um período!");
            return false;
        }
        if ((chcFiltrarPeriodo1.isSelected()) && ((pnlData1.getDataInicial() == null) || (pnlData1.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 1!");
            return false;
        }
        // Together with the period 3 check further down, this leaves only three valid period sets:
        // {1}, {1,2} and {1,2,3}. For example, with only period 3 checked, the first check passes,
        // the period 1 and period 2 checks are skipped, and the period 3 ordering check fails.
        // {1,3} fails there as well, and {2,3} fails here first.
        if ((chcFiltrarPeriodo2.isSelected()) && (!chcFiltrarPeriodo1.isSelected())) {
            ContatoDialogsHelper.showError("Primeiro, informe os dados do Período 1");
            return false;
        }
        if ((chcFiltrarPeriodo2.isSelected()) && ((pnlData2.getDataInicial() == null) || (pnlData2.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 2!");
            return false;
        }
        if ((chcFiltrarPeriodo3.isSelected()) && ((!chcFiltrarPeriodo1.isSelected()) || (!chcFiltrarPeriodo2.isSelected()))) {
            ContatoDialogsHelper.showError("Primeiro, informe os dados do Período 1 e Período 2");
            return false;
        }
        if ((chcFiltrarPeriodo3.isSelected()) && ((pnlData3.getDataInicial() == null) || (pnlData3.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 3!");
            return false;
        }
        // The null check must come before the ordering check below. That comparison unboxes both
        // ends, and unboxing a null Long throws NullPointerException.
        if ((chcFiltrarSituacaoPedidos.isSelected()) && ((pnlSituacaoPedidos.getIdentificadorCodigoInicial() == null)
                || (pnlSituacaoPedidos.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Situação do Pedido Inicial e Situação do Pedido Final!");
            return false;
        }
        // Casts both ends to Long and compares them numerically. Equal ends pass: 5 to 5 is
        // accepted, while 10 to 5 is rejected.
        if ((chcFiltrarSituacaoPedidos.isSelected()) && (((Long) pnlSituacaoPedidos.getIdentificadorCodigoInicial() >
                (Long) pnlSituacaoPedidos.getIdentificadorCodigoFinal()))) {
            ContatoDialogsHelper.showError("Situação do Pedido Inicial não pode ser maior que Situação do Pedido Final!");
            return false;
        }
        // The group filter is a single object, so only its presence is checked; there is no
        // ordering to test.
        if ((chcFiltrarGrupoSituacaoPedidos.isSelected()) && (pnlGrupoSituacaoPedidos.getCurrentObject() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Grupo de Situação de Pedidos!");
            return false;
        }
        if ((chcFiltrarCliente.isSelected()) && ((pnlCliente.getIdentificadorCodigoInicial() == null) || (pnlCliente.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Cliente Inicial e Cliente Final!");
            return false;
        }
        if ((chcFiltrarCliente.isSelected()) && ((Long) pnlCliente.getIdentificadorCodigoInicial() > (Long) pnlCliente.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Cliente Inicial não pode ser maior que Cliente Final!");
            return false;
        }
        if ((chcFiltrarRepresentante.isSelected()) && ((pnlRepresentante.getIdentificadorCodigoInicial() == null)
                || (pnlRepresentante.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Representante Inicial e Representante Final!");
            return false;
        }
        if ((chcFiltrarRepresentante.isSelected()) && ((Long) pnlRepresentante.getIdentificadorCodigoInicial() >
                (Long) pnlRepresentante.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Representante Inicial não pode ser maior que Representante Final!");
            return false;
        }
        // The supervisor range follows the same null-then-order pattern as every other range, with
        // identifiers from the representative DAO.
        if ((chcFiltrarSupervisor.isSelected()) && ((pnlSupervisor.getIdentificadorCodigoInicial() == null)
                || (pnlSupervisor.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Supervisor Inicial e Supervisor Final!");
            return false;
        }
        if ((chcFiltrarSupervisor.isSelected()) && ((Long) pnlSupervisor.getIdentificadorCodigoInicial() >
                (Long) pnlSupervisor.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Supervisor Inicial não pode ser maior que Supervisor Final!");
            return false;
        }
        // Still checked even though its strip is hidden, so the rule holds if the box is ever set
        // in code.
        if ((chcFiltrarSituacaoCliente.isSelected()) && ((pnlSituacaoCliente.getIdentificadorCodigoInicial() == null)
                || (pnlSituacaoCliente.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Situação do Cliente Inicial e Situação do Cliente Final!");
            return false;
        }
        if ((chcFiltrarSituacaoCliente.isSelected()) && ((Long) pnlSituacaoCliente.getIdentificadorCodigoInicial() >
                (Long) pnlSituacaoCliente.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Situação do Cliente Inicial não pode ser maior que Situação do Cliente Final!");
            return false;
        }
        if ((chcFiltrarGrupoPessoas.isSelected()) && ((pnlGrupoPessoas.getIdentificadorCodigoInicial() == null)
                || (pnlGrupoPessoas.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Grupo de Pessoas Inicial e Grupo de Pessoas Final!");
            return false;
        }
        if ((chcFiltrarGrupoPessoas.isSelected()) && ((Long) pnlGrupoPessoas.getIdentificadorCodigoInicial() >
                (Long) pnlGrupoPessoas.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Grupo de Pessoas Inicial não pode ser maior que Grupo de Pessoas Final!");
            return false;
        }
        if ((chcFiltrarEmpresa.isSelected()) && ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Empresa Inicial e Empresa Final!");
            return false;
        }
        if ((chcFiltrarEmpresa.isSelected()) && ((Long) pnlEmpresa.getIdentificadorCodigoInicial() > (Long) pnlEmpresa.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Empresa Inicial não pode ser maior que Empresa Final!");
            return false;
        }
        // Produto, espécie and sub-espécie follow the same two-step rule: both ends present, then
        // initial not greater than final.
        if ((chcFiltrarProduto.isSelected()) && ((pnlProduto.getIdentificadorCodigoInicial() == null) || (pnlProduto.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Produto Inicial e Final!");
            return false;
        }
        if ((chcFiltrarProduto.isSelected()) && ((Long) pnlProduto.getIdentificadorCodigoInicial() > (Long) pnlProduto.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Produto Inicial não pode ser maior que o Produto Final!");
            return false;
        }
        if ((chcFiltrarEspecie.isSelected()) && ((pnlEspecie.getIdentificadorCodigoInicial() == null) || (pnlEspecie.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Espécie Inicial e Final!");
            return false;
        }
        if ((chcFiltrarEspecie.isSelected()) && ((Long) pnlEspecie.getIdentificadorCodigoInicial() > (Long) pnlEspecie.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Espécie Inicial não pode ser maior que a Espécie Final!");
            return false;
        }
        if ((chcFiltrarSubEspecie.isSelected()) && ((pnlSubEspecie.getIdentificadorCodigoInicial() == null) || (pnlSubEspecie.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Subespécie Inicial e Final!");
            return false;
        }
        if ((chcFiltrarSubEspecie.isSelected()) && ((Long) pnlSubEspecie.getIdentificadorCodigoInicial() > (Long) pnlSubEspecie.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Subespécie Inicial não pode ser maior que a Subespécie Final!");
            return false;
        }

        // Ordering, quebra and date type need no check, because getOrdenacao, getQuebra and the
        // TIPO_DATA chain each fall back to a value when no radio is selected.
        return true;
    }

    /**
     * Returns 0 when Id. Produto is selected and 1 in every other case, including when no radio is
     * selected.
     */
    private Short getOrdenacao() {
        if (rdbIdProduto.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns 0 for Representante and 1 otherwise. The default selection from initFields therefore
     * gives 0.
     */
    private Short getQuebra() {
        if (rdbRepresentante.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Runs after initComponents, because every statement here dereferences a component built
     * there.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        // Defaults: description ordering, grouping by representative, order-emission dates and the
        // quebra checkbox checked. With these, print sends ORDENACAO 1, QUEBRA 0 and TIPO_DATA 0.
        rdbDescricaoProduto.setSelected(true);
        rdbRepresentante.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
        chcQuebrarRepresentanteCliente.setSelected(true);

        // Registers each date field with the period checkbox above it, through the checkbox's
        // addComponentToControlVisibility.
        chcFiltrarPeriodo1.addComponentToControlVisibility(pnlData1, true);
        chcFiltrarPeriodo2.addComponentToControlVisibility(pnlData2, true);
        chcFiltrarPeriodo3.addComponentToControlVisibility(pnlData3, true);

        // Applies the same registration to each filter checkbox and its lookup panel. The last
        // line pairs the quebra checkbox with the radio box pnlQuebra.
        chcFiltrarSituacaoPedidos.addComponentToControlVisibility(pnlSituacaoPedidos, true);
        chcFiltrarGrupoSituacaoPedidos.addComponentToControlVisibility(pnlGrupoSituacaoPedidos, true);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        chcFiltrarSupervisor.addComponentToControlVisibility(pnlSupervisor, true);
        chcFiltrarSituacaoCliente.addComponentToControlVisibility(pnlSituacaoCliente, true);
        chcFiltrarGrupoPessoas.addComponentToControlVisibility(pnlGrupoPessoas, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        chcQuebrarRepresentanteCliente.addComponentToControlVisibility(pnlQuebra, true);

        // Gives each lookup panel the DAO it searches. pnlRepresentante and pnlSupervisor both use
        // getDAORepresentante, so the two ranges draw on the same entities.
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlGrupoSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlSupervisor.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlSituacaoCliente.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCliente());
        pnlGrupoPessoas.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());

        pnlSupervisor.setLblCustom("Supervisor");

        // Hides only the strip holding chcFiltrarSituacaoCliente; pnlSituacaoCliente is left to
        // its checkbox registration above.
        pnlFiltrarSituacaoCliente.setVisible(false);
    }

    /**
     * When one order-situation box is checked, the other's flag is set to 0 and that box is
     * disabled. When neither is checked, both are re-enabled. For example, checking Situação
     * Pedidos clears and locks the group box, and unchecking it later reaches the last branch and
     * unlocks both. If both are somehow checked, the first branch wins and the group box is
     * cleared.
     */
    private void bloquearDesbloquearSitPedido() {
        if (chcFiltrarSituacaoPedidos.isSelected()) {
            chcFiltrarGrupoSituacaoPedidos.setSelectedFlag((short) 0);
            chcFiltrarGrupoSituacaoPedidos.setEnabled(false);
        } else if (chcFiltrarGrupoSituacaoPedidos.isSelected()) {
            chcFiltrarSituacaoPedidos.setSelectedFlag((short) 0);
            chcFiltrarSituacaoPedidos.setEnabled(false);
        } else {
            chcFiltrarGrupoSituacaoPedidos.setEnabled(true);
            chcFiltrarSituacaoPedidos.setEnabled(true);
        }
    }

}
