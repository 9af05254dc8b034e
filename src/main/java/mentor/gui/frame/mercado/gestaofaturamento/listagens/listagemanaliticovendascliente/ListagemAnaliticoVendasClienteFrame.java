/*
 * Builds the filter form for an analytic sales-by-client listing and turns the chosen filters into
 * a report request. The constructor lays out the widgets and then links each filter checkbox to
 * its input panel and each entity finder to its DAO. The print panel receives this frame as its
 * listener. isValidBeforePrint checks the period chain and every checked range, stopping at the
 * first problem with an error dialog. print copies every checkbox flag, range id, date, date type
 * and ordering code into a CoreRequestContext, asks the order service to build a JasperPrint, and
 * exports it or reports an empty result. The two order-situation checkboxes lock each other
 * through bloquearDesbloquearSitPedido.
 */
package mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendascliente;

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
 * A single JPanel serves as the report form, as the print panel's PrintReportListener, and as the
 * ActionListener for the two order-situation checkboxes. All state lives in its Swing components,
 * so every value sent in print is read from the widgets at the moment of printing.
 */
public class ListagemAnaliticoVendasClienteFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * Used only in the ExceptionService handler of print, so report failures are logged as well as
     * shown in a dialog.
     */
    private final TLogger logger = TLogger.get(getClass());

    /**
     * Each chcFiltrar* checkbox pairs with one input panel. Its flag is sent as the matching
     * FILTRAR_* attribute, and in isValidBeforePrint it decides whether that panel's values are
     * checked.
     */
    private ContatoCheckBox chcClientesAtivos;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarGrupoPessoas;
    private ContatoCheckBox chcFiltrarGrupoSituacaoPedidos;
    private ContatoCheckBox chcFiltrarPeriodo1;
    private ContatoCheckBox chcFiltrarPeriodo2;
    private ContatoCheckBox chcFiltrarPeriodo3;
    private ContatoCheckBox chcFiltrarPeriodo4;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarSituacaoCliente;
    private ContatoCheckBox chcFiltrarSituacaoPedidos;
    /**
     * Its getResult value is sent to the service under FECHO.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Holds the four date-type radios, so only one can be on at a time; print maps the selected
     * one to TIPO_DATA 0 to 3.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Holds the three ordering radios, which getOrdenacao turns into the ORDENACAO code.
     */
    private ContatoButtonGroup groupOrdenacao;
    /**
     * Range finders give an initial and a final identifier; the validation casts both to Long and
     * requires initial <= final.
     */
    private RangeEntityFinderFrame pnlCliente;
    private ContatoPanel pnlClientesAtivos;
    /**
     * One date range per period. Each is paired with chcFiltrarPeriodoN, and its initial and final
     * dates go out as DATA_INICIAL_N and DATA_FINAL_N.
     */
    private ContatoRangeDateField pnlData1;
    private ContatoRangeDateField pnlData2;
    private ContatoRangeDateField pnlData3;
    private ContatoRangeDateField pnlData4;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarData1;
    private ContatoPanel pnlFiltrarData2;
    private ContatoPanel pnlFiltrarData3;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarGrupoPessoas;
    private ContatoPanel pnlFiltrarGrupoSituacaoPedidos;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarSituacaoCliente;
    private ContatoPanel pnlFiltrarSituacaoPedidos;
    private RangeEntityFinderFrame pnlGrupoPessoas;
    /**
     * Unlike the other finders, this one picks a single GrupoDeSituacoes, and print uses its one
     * identifier as both ends of the group range.
     */
    private SearchEntityFrame pnlGrupoSituacaoPedidos;
    private ContatoPanel pnlOrdenacao;
    private RangeEntityFinderFrame pnlRepresentante;
    private RangeEntityFinderFrame pnlSituacaoCliente;
    private RangeEntityFinderFrame pnlSituacaoPedidos;
    /**
     * Its listener is set to this frame in initFields; that is the link between the print controls
     * and print / isValidBeforePrint.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Radios for ordering (city, client name, value) and for date type (order issue, planned order
     * dispatch, planned invoicing, invoice issue).
     */
    private ContatoRadioButton rdbCidade;
    private ContatoRadioButton rdbDtEmissaoPed;
    private ContatoRadioButton rdbDtPrevSaiPEd;
    private ContatoRadioButton rdbEmissaoNota;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoRadioButton rdbPrevFaturamento;
    private ContatoRadioButton rdbValor;

    /**
     * initComponents must run first, because initFields calls methods on the widgets it creates
     * and would hit null fields otherwise.
     */
    public ListagemAnaliticoVendasClienteFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget, then places each one in a single column (gridx 0) of the frame's
     * GridBagLayout. The gridy values run from 2 to 22, and each filter checkbox row sits directly
     * above the row holding its input panel.
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbCidade = new ContatoRadioButton();
        rdbNomeCliente = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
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
        pnlFiltrarData3 = new ContatoPanel();
        chcFiltrarPeriodo4 = new ContatoCheckBox();
        pnlData4 = new ContatoRangeDateField();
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

        // An empty titled border draws a plain frame around the form; the GridBagLayout set next
        // is what every gridy value below refers to.
        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        // The print panel is the only frame child with weightx and weighty of 1.0, so all spare
        // space goes to row 22. The filter rows above stay packed at their preferred heights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // The fecho selector sits on row 21, just above the print controls.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The ordering panel has a fixed 323x46 size, matching the width of the checkbox panels so
        // the column lines up.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMinimumSize(new Dimension(323, 46));
        pnlOrdenacao.setPreferredSize(new Dimension(323, 46));

        // Each radio is added to groupOrdenacao before it is shown, which makes the three choices
        // mutually exclusive.
        groupOrdenacao.add(rdbCidade);
        rdbCidade.setText("Cidade");
        pnlOrdenacao.add(rdbCidade, new GridBagConstraints());

        groupOrdenacao.add(rdbNomeCliente);
        rdbNomeCliente.setText("Nome Cliente");
        pnlOrdenacao.add(rdbNomeCliente, new GridBagConstraints());

        groupOrdenacao.add(rdbValor);
        rdbValor.setText("Valor Decrescente");
        pnlOrdenacao.add(rdbValor, new GridBagConstraints());

        // The ordering panel goes on row 19; rows 18 and 20 are unused, so it follows the
        // active-clients row directly.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlOrdenacao, gridBagConstraints);

        // Every checkbox panel gets the same 323x30 minimum and preferred size, so all the filter
        // toggles form one even-width column.
        pnlFiltrarSituacaoPedidos.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSituacaoPedidos.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarSituacaoPedidos.setPreferredSize(new Dimension(323, 30));

        chcFiltrarSituacaoPedidos.setText("Filtrar por Situação Pedidos");
        // Only this checkbox and the group-situation checkbox register the frame as
        // ActionListener, because only these two must lock each other; the other checkboxes rely
        // on the visibility links set in initFields.
        chcFiltrarSituacaoPedidos.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSituacaoPedidos.add(chcFiltrarSituacaoPedidos, gridBagConstraints);

        // Row 2 holds the order-situation toggle and row 3 holds its range finder.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSituacaoPedidos, gridBagConstraints);

        pnlFiltrarGrupoSituacaoPedidos.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoSituacaoPedidos.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarGrupoSituacaoPedidos.setPreferredSize(new Dimension(323, 30));

        chcFiltrarGrupoSituacaoPedidos.setText("Filtrar por Grupo de Situação Pedidos");
        // Toggling this box also calls bloquearDesbloquearSitPedido, so order situation and
        // situation group cannot both be chosen through the checkboxes.
        chcFiltrarGrupoSituacaoPedidos.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoSituacaoPedidos.add(chcFiltrarGrupoSituacaoPedidos, gridBagConstraints);

        // Row 4 holds the group toggle; its single-entity finder is placed on row 5 at the end of
        // this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarGrupoSituacaoPedidos, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(323, 30));

        chcFiltrarCliente.setText("Filtrar por Cliente");
        // There is no listener on this checkbox; the link to pnlCliente made in initFields is its
        // only wiring.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        // Client toggle on row 6, client range on row 7.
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

        // Representative toggle on row 8, its range on row 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRepresentante, gridBagConstraints);

        // These three rows place the client, order-situation and representative finders directly
        // under their toggles.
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

        // The active-clients option goes on row 17 with no input panel of its own. Its flag alone
        // is sent as CLIENTES_ATIVOS.
        pnlClientesAtivos.setBorder(BorderFactory.createTitledBorder(""));
        pnlClientesAtivos.setMinimumSize(new Dimension(323, 30));
        pnlClientesAtivos.setPreferredSize(new Dimension(323, 30));

        // The checkbox carries its own empty titled border, inside the bordered panel.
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
        gridBagConstraints.gridy = 17;
        add(pnlClientesAtivos, gridBagConstraints);

        // Each date range has a 652x80 minimum, twice the width of a checkbox panel, so the two
        // date fields fit side by side.
        pnlData2.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlData2, gridBagConstraints);

        pnlFiltrarData2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData2.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData2.setPreferredSize(new Dimension(323, 30));

        // Inside contatoPanel1, the constraints give period 1 rows 2 and 3, period 2 rows 4 and 5,
        // period 3 rows 8 and 9, and period 4 rows 10 and 11, each toggle above its dates.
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
        gridBagConstraints.gridy = 8;
        contatoPanel1.add(pnlFiltrarData, gridBagConstraints);

        pnlData3.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlData3, gridBagConstraints);

        // The date-type radios share row 0 of this panel at gridx 1, 2, 4 and 6; the empty columns
        // in between have no content.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Data"));

        // Putting the four radios in contatoButtonGroup1 keeps exactly one date type chosen once
        // initFields selects the default.
        contatoButtonGroup1.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Emissão Ped.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbDtEmissaoPed, gridBagConstraints);

        contatoButtonGroup1.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Prev. Saída Ped.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbDtPrevSaiPEd, gridBagConstraints);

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

        // The date-type panel is added with default constraints, unlike the period rows in
        // contatoPanel1.
        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        pnlFiltrarData3.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData3.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData3.setPreferredSize(new Dimension(323, 30));

        chcFiltrarPeriodo4.setText("Filtrar Período 4");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData3.add(chcFiltrarPeriodo4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        contatoPanel1.add(pnlFiltrarData3, gridBagConstraints);

        pnlData4.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlData4, gridBagConstraints);

        // The whole period block is added to the frame with default constraints rather than an
        // explicit gridy.
        add(contatoPanel1, new GridBagConstraints());

        // Client-situation toggle on row 10, its range on row 11.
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
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSituacaoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSituacaoCliente, gridBagConstraints);

        // Person-group toggle on row 12, its range on row 13.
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
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarGrupoPessoas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlGrupoPessoas, gridBagConstraints);

        // Company toggle on row 14, its range on row 15.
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
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // The situation-group finder fills row 5 under its toggle; it has no anchor, so it is
        // centred in its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlGrupoSituacaoPedidos, gridBagConstraints);
    }

    /**
     * Dispatches by comparing the event source by identity. Only the two registered checkboxes
     * reach a handler; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == chcFiltrarSituacaoPedidos) {
            chcFiltrarSituacaoPedidosActionPerformed(evt);
        } else if (evt.getSource() == chcFiltrarGrupoSituacaoPedidos) {
            chcFiltrarGrupoSituacaoPedidosActionPerformed(evt);
        }

    }

    /**
     * Both handlers call the same method, which reads the state of both checkboxes rather than
     * just the one clicked.
     */
    private void chcFiltrarSituacaoPedidosActionPerformed(ActionEvent evt) {
        bloquearDesbloquearSitPedido();
    }

    private void chcFiltrarGrupoSituacaoPedidosActionPerformed(ActionEvent evt) {
        bloquearDesbloquearSitPedido();
    }

    /**
     * Sends every filter value, not only the checked ones, under fixed attribute names, along with
     * the FILTRAR_* flag that goes with each. The name argument is not used. op is passed
     * unchanged to RelatorioService.export to pick the output.
     */
    @Override
    public void print(String name, int op) {
        try {
            // A fresh context is built on each call, so no values from an earlier print carry
            // over.
            CoreRequestContext r = new CoreRequestContext();
            // Example: with the default from initFields (Emissão Ped.) TIPO_DATA is 0; Prev. Saída
            // gives 1, Prev. Faturamento gives 2. The final else gives 3 for Emissão Nota, and
            // also if no radio were selected.
            if (rdbDtEmissaoPed.isSelected()) {
                r.setAttribute("TIPO_DATA", (short) 0);
            } else if (rdbDtPrevSaiPEd.isSelected()) {
                r.setAttribute("TIPO_DATA", (short) 1);
            } else if (rdbPrevFaturamento.isSelected()) {
                r.setAttribute("TIPO_DATA", (short) 2);
            } else {
                r.setAttribute("TIPO_DATA", (short) 3);
            }
            // The period flags and dates are sent even for unchecked periods; in that case the
            // dates may be null, and only the FILTRAR_DATA_N flag marks whether the period
            // applies.
            r.setAttribute("FILTRAR_DATA_1", chcFiltrarPeriodo1.isSelectedFlag());
            r.setAttribute("DATA_INICIAL_1", pnlData1.getDataInicial());
            r.setAttribute("DATA_FINAL_1", pnlData1.getDataFinal());
            r.setAttribute("FILTRAR_DATA_2", chcFiltrarPeriodo2.isSelectedFlag());
            r.setAttribute("DATA_INICIAL_2", pnlData2.getDataInicial());
            r.setAttribute("DATA_FINAL_2", pnlData2.getDataFinal());
            r.setAttribute("FILTRAR_DATA_3", chcFiltrarPeriodo3.isSelectedFlag());
            r.setAttribute("DATA_INICIAL_3", pnlData3.getDataInicial());
            r.setAttribute("DATA_FINAL_3", pnlData3.getDataFinal());
            r.setAttribute("FILTRAR_DATA_3", chcFiltrarPeriodo3.isSelectedFlag());
            r.setAttribute("DATA_INICIAL_3", pnlData3.getDataInicial());
            r.setAttribute("DATA_FINAL_3", pnlData3.getDataFinal());
            r.setAttribute("FILTRAR_DATA_4", chcFiltrarPeriodo4.isSelectedFlag());
            r.setAttribute("DATA_INICIAL_4", pnlData4.getDataInicial());
            r.setAttribute("DATA_FINAL_4", pnlData4.getDataFinal());
            // Range ids are read as the finders return them, so with the box unchecked they may be
            // null; isValidBeforePrint only demands them when the box is checked.
            r.setAttribute("FILTRAR_SIT_PEDIDO", chcFiltrarSituacaoPedidos.isSelectedFlag());
            r.setAttribute("ID_SIT_PEDIDO_INICIAL", pnlSituacaoPedidos.getIdentificadorCodigoInicial());
            r.setAttribute("ID_SIT_PEDIDO_FINAL", pnlSituacaoPedidos.getIdentificadorCodigoFinal());
            // The group ids are added only when the box is checked, because getCurrentObject may
            // be null otherwise. With the box checked, isValidBeforePrint has already rejected a
            // null selection.
            r.setAttribute("FILTRAR_GRUPO_SIT_PEDIDO", chcFiltrarGrupoSituacaoPedidos.isSelectedFlag());
            if (chcFiltrarGrupoSituacaoPedidos.isSelected()) {
                // Both ends of the group range take the identifier of the one selected group. For
                // a group with id 7, initial and final are both 7.
                r.setAttribute("ID_GRUPO_SIT_PEDIDO_INICIAL", ((GrupoDeSituacoes) pnlGrupoSituacaoPedidos.getCurrentObject()).getIdentificador());
                r.setAttribute("ID_GRUPO_SIT_PEDIDO_FINAL", ((GrupoDeSituacoes) pnlGrupoSituacaoPedidos.getCurrentObject()).getIdentificador());
            }
            // Client, representative, client-situation, person-group and company ranges all follow
            // the same pattern: a flag plus the initial and final ids from the finder.
            r.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            r.setAttribute("ID_CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            r.setAttribute("ID_CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            r.setAttribute("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            r.setAttribute("ID_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_SIT_CLIENTE", chcFiltrarSituacaoCliente.isSelectedFlag());
            r.setAttribute("ID_SIT_CLIENTE_INICIAL", pnlSituacaoCliente.getIdentificadorCodigoInicial());
            r.setAttribute("ID_SIT_CLIENTE_FINAL", pnlSituacaoCliente.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_GRUPO_PESSOAS", chcFiltrarGrupoPessoas.isSelectedFlag());
            r.setAttribute("ID_GRUPO_PESSOAS_INICIAL", pnlGrupoPessoas.getIdentificadorCodigoInicial());
            r.setAttribute("ID_GRUPO_PESSOAS_FINAL", pnlGrupoPessoas.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            r.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            r.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            // Sent as a flag on its own; there is no range to go with it.
            r.setAttribute("CLIENTES_ATIVOS", chcClientesAtivos.isSelectedFlag());
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // The ordering code comes from getOrdenacao: 0 city, 1 client name, otherwise 2.
            r.setAttribute("ORDENACAO", getOrdenacao());
            // The menu node currently selected in MenuDispatcher is passed along with the filters.
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            // The standard report parameters are fetched with a null argument and sent under
            // PARAMETROS.
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // The order service runs the gerarListagemAnaliticoVendasCliente operation and returns
            // an Object, which is cast to JasperPrint; any other return type would fail on the
            // cast and is not caught below.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServicePedido().execute(r, "gerarListagemAnaliticoVendasCliente");
            // A null result is the service's way of signalling no pages, and it gets an
            // informational dialog instead of an export.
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

    /**
     * Runs the checks in a fixed order and returns false at the first one that fails, after
     * showing its own error dialog, so the user sees one problem at a time. The name argument is
     * not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // At least one of periods 1 to 3 must be checked. Period 4 plays no part in this rule, so
        // checking period 4 alone fails here.
        if (chcFiltrarPeriodo1.isSelected() == false && chcFiltrarPeriodo2.isSelected() == false && chcFiltrarPeriodo3.isSelected() == false) {
            ContatoDialogsHelper.showError("Informe ao menos um período!");
            return false;
        }
        // A checked period must have both dates. A period 1 with only an initial date stops
        // validation with the Período 1 message.
        if (chcFiltrarPeriodo1.isSelected() && ((pnlData1.getDataInicial() == null) || (pnlData1.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 1!");
            return false;
        }
        // Periods form a chain: period 2 needs period 1. Example: period 1 off and period 2 on
        // passes the first rule, because 2 is on, skips the period-1 date check, and fails here.
        if (chcFiltrarPeriodo2.isSelected() && chcFiltrarPeriodo1.isSelected() == false) {
            ContatoDialogsHelper.showError("Primeiro, informe os dados do Período 1");
            return false;
        }
        if (chcFiltrarPeriodo2.isSelected() && ((pnlData2.getDataInicial() == null) || (pnlData2.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 2!");
            return false;
        }
        // Period 3 needs both 1 and 2 checked. With 1 and 3 on and 2 off, the error names both
        // earlier periods.
        if (chcFiltrarPeriodo3.isSelected() && (chcFiltrarPeriodo1.isSelected() == false || chcFiltrarPeriodo2.isSelected() == false)) {
            ContatoDialogsHelper.showError("Primeiro, informe os dados do Período 1 e Período 2");
            return false;
        }
        if (chcFiltrarPeriodo3.isSelected() && (pnlData3.getDataInicial() == null || pnlData3.getDataFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 3!");
            return false;
        }
        // Period 4 has no dependency on the earlier periods; it only needs both dates when
        // checked.
        if (chcFiltrarPeriodo4.isSelected() && (pnlData4.getDataInicial() == null || pnlData4.getDataFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final referente ao Período 4!");
            return false;
        }
        // The null checks for each range come before its order check. The order check casts to
        // Long and unboxes for the comparison, which would throw on a null id.
        if (chcFiltrarSituacaoPedidos.isSelected() && (pnlSituacaoPedidos.getIdentificadorCodigoInicial() == null || pnlSituacaoPedidos.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Situação do Pedido Inicial e Situação do Pedido Final!");
            return false;
        }
        // The finder ids are assumed to be Long. Equal ends pass, so initial 5 and final 5 selects
        // a single situation, while 9 and 5 is rejected.
        if (chcFiltrarSituacaoPedidos.isSelected() && ((Long) pnlSituacaoPedidos.getIdentificadorCodigoInicial() > (Long) pnlSituacaoPedidos.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Situação do Pedido Inicial não pode ser maior que Situação do Pedido Final!");
            return false;
        }
        // The group filter needs only a selected object; it has no order check because both ends
        // come from the same group.
        if (chcFiltrarGrupoSituacaoPedidos.isSelected() && pnlGrupoSituacaoPedidos.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Primeiro, informe o Grupo de Situação de Pedidos!");
            return false;
        }
        // Client, representative, client-situation and person-group follow the same two-step
        // pattern: both ids present, then initial <= final.
        if (chcFiltrarCliente.isSelected() && (pnlCliente.getIdentificadorCodigoInicial() == null || pnlCliente.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Cliente Inicial e Cliente Final!");
            return false;
        }
        if (chcFiltrarCliente.isSelected() && ((Long) pnlCliente.getIdentificadorCodigoInicial() > (Long) pnlCliente.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Cliente Inicial não pode ser maior que Cliente Final!");
            return false;
        }
        if (chcFiltrarRepresentante.isSelected() && (pnlRepresentante.getIdentificadorCodigoInicial() == null || pnlRepresentante.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Representante Inicial e Representante Final!");
            return false;
        }
        if (chcFiltrarRepresentante.isSelected() && ((Long) pnlRepresentante.getIdentificadorCodigoInicial() > (Long) pnlRepresentante.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Representante Inicial não pode ser maior que Representante Final!");
            return false;
        }
        if (chcFiltrarSituacaoCliente.isSelected() && (pnlSituacaoCliente.getIdentificadorCodigoInicial() == null || pnlSituacaoCliente.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Situação do Cliente Inicial e Situação do Cliente Final!");
            return false;
        }
        if (chcFiltrarSituacaoCliente.isSelected() && ((Long) pnlSituacaoCliente.getIdentificadorCodigoInicial() > (Long) pnlSituacaoCliente.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Situação do Cliente Inicial não pode ser maior que Situação do Cliente Final!");
            return false;
        }
        if (chcFiltrarGrupoPessoas.isSelected() && (pnlGrupoPessoas.getIdentificadorCodigoInicial() == null || pnlGrupoPessoas.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Grupo de Pessoas Inicial e Grupo de Pessoas Final!");
            return false;
        }
        if (chcFiltrarGrupoPessoas.isSelected() && ((Long) pnlGrupoPessoas.getIdentificadorCodigoInicial() > (Long) pnlGrupoPessoas.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Grupo de Pessoas Inicial não pode ser maior que Grupo de Pessoas Final!");
            return false;
        }
        // The company filter is checked last, in the same way as the other ranges.
        if (chcFiltrarEmpresa.isSelected() && (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Empresa Inicial e Empresa Final!");
            return false;
        }
        if (chcFiltrarEmpresa.isSelected() && ((Long) pnlEmpresa.getIdentificadorCodigoInicial() > (Long) pnlEmpresa.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Empresa Inicial não pode ser maior que Empresa Final!");
            return false;
        }
        // Reached only when every checked filter has complete and ordered values.
        return true;
    }

    /**
     * Maps the ordering radios to a code: city 0, client name 1. Anything else, including Valor
     * Decrescente, returns 2.
     */
    private Short getOrdenacao() {
        if (rdbCidade.isSelected()) {
            return (short) 0;
        } else if (rdbNomeCliente.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Runs after initComponents and finishes the wiring: it sets the print listener, the default
     * radios, the links from each checkbox to its panel, and the DAO behind each finder.
     */
    private void initFields() {
        // Without this, the print panel would have no listener to call for validation and
        // printing.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // The defaults make the ordering code 1 and TIPO_DATA 0 until the user changes them.
        rdbNomeCliente.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
        // Each checkbox is tied to the input panel it controls, so the panel follows the checkbox
        // state without extra listeners. The true argument is passed the same way for all eleven
        // links.
        chcFiltrarPeriodo1.addComponentToControlVisibility(pnlData1, true);
        chcFiltrarPeriodo2.addComponentToControlVisibility(pnlData2, true);
        chcFiltrarPeriodo3.addComponentToControlVisibility(pnlData3, true);
        chcFiltrarPeriodo4.addComponentToControlVisibility(pnlData4, true);
        chcFiltrarSituacaoPedidos.addComponentToControlVisibility(pnlSituacaoPedidos, true);
        chcFiltrarGrupoSituacaoPedidos.addComponentToControlVisibility(pnlGrupoSituacaoPedidos, true);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        chcFiltrarSituacaoCliente.addComponentToControlVisibility(pnlSituacaoCliente, true);
        chcFiltrarGrupoPessoas.addComponentToControlVisibility(pnlGrupoPessoas, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);

        // Each finder gets the DAO it searches. Situations, groups, client situation, person
        // groups and companies use DAOFactory, while clients and representatives use
        // CoreDAOFactory.
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlGrupoSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlSituacaoCliente.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCliente());
        pnlGrupoPessoas.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    /**
     * Keeps the two order-situation filters apart: whichever box is checked clears the other's
     * flag and disables it, and both are re-enabled only once neither is checked. Example:
     * checking Situação Pedidos sets the group flag to 0 and greys it out; unchecking it again
     * reaches the else branch and enables both.
     */
    private void bloquearDesbloquearSitPedido() {
        if (chcFiltrarSituacaoPedidos.isSelected()) {
            // The flag is set before disabling, so a group choice made earlier is not left
            // selected while the box is locked.
            chcFiltrarGrupoSituacaoPedidos.setSelectedFlag((short) 0);
            chcFiltrarGrupoSituacaoPedidos.setEnabled(false);
        } else if (chcFiltrarGrupoSituacaoPedidos.isSelected()) {
            // This branch is reached only when Situação Pedidos is not checked, so the group
            // filter takes priority only when it is the one on.
            chcFiltrarSituacaoPedidos.setSelectedFlag((short) 0);
            chcFiltrarSituacaoPedidos.setEnabled(false);
        } else {
            // With neither box checked, both become available again, which undoes whichever lock
            // the earlier branches set.
            chcFiltrarGrupoSituacaoPedidos.setEnabled(true);
            chcFiltrarSituacaoPedidos.setEnabled(true);
        }
    }
}
