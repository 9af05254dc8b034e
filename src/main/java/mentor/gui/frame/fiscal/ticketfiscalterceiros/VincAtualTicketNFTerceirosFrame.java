/*
 * Shows a modal dialog that lists third-party invoices matching optional entry-date and supplier
 * filters and pairs each invoice with the entry ticket found by its NFe key. On save, it copies
 * invoice data onto every paired ticket and persists them together. The constructor builds the
 * widgets, wires the filter check boxes and button listeners, and installs the real table model.
 * actionPerformed then sends each button click to search, save or close. Table rows are HashMaps
 * keyed "NOTA_FISCAL_TERCEIROS" and "TICKET_ENTRADA": search writes these keys and save reads them
 * back, so both methods must use the same strings.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.model.NotasFiscalTerceirosTicketFiscalColumnModel;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.model.NotasFiscalTerceirosTicketFiscalTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

/**
 *
 * Frame utilizado para vincular / Atualizar Ticket Fiscal de Entrada a Nota Fiscal de Terceiros
 *
 */
public class VincAtualTicketNFTerceirosFrame extends JDialog implements ActionListener {

    /**
     * Both services are fetched from the application context as field initializers, so they are
     * ready before the constructor body runs; search and save both call through them.
     */
    private final ServiceNotaFiscalTerceirosImpl serviceNotaFiscalTerceirosImpl = Context.get(ServiceNotaFiscalTerceirosImpl.class);
    private final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = Context.get(ServiceTicketFiscalTerceirosImpl.class);

    /**
     * Order matters here: initFields and initTable use the widgets that initComponents creates,
     * and initTable replaces the placeholder table model that initComponents installs.
     */
    public VincAtualTicketNFTerceirosFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Each check box shows or hides the panel it governs, so the user reveals only the filters
     * they need.
     */
    private void initFields() {

        this.chkExibirFiltro.addComponentToControlVisibility(this.pnlDataEntradaFornecedor, true);
        this.chkFiltrarDataEntrada.addComponentToControlVisibility(this.pnlDataEntradaNotaFiscalTerceiros, true);
        this.chkFiltrarFornecedor.addComponentToControlVisibility(this.pnlFornecedor, true);

        // The supplier finder needs this DAO to look up UnidadeFatFornecedor records; its
        // selection is read later as the supplier filter value.
        this.pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());

        // The dialog is the single listener for all three buttons, and actionPerformed tells them
        // apart by event source.
        btnPesquisar.addActionListener(this);
        btnSalvar.addActionListener(this);
        btnCancelar.addActionListener(this);

    }

    private void initTable() {
        // The model starts with no rows; pesquisarNotaFiscalTerceiros fills it with one HashMap
        // per invoice.
        tblNotasFiscalTerceirosTicketFiscal.setModel(new NotasFiscalTerceirosTicketFiscalTableModel(new ArrayList()));
        tblNotasFiscalTerceirosTicketFiscal.setColumnModel(new NotasFiscalTerceirosTicketFiscalColumnModel());
        // Column index 7 renders a "Pesquisar" button. The table's model is cast to
        // ContatoButtonColumnListener, so the model set just above must implement that interface,
        // or the cast throws ClassCastException.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblNotasFiscalTerceirosTicketFiscal, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblNotasFiscalTerceirosTicketFiscal.getModel());
    }

    /**
     * Builds the layout in four content rows: the filter toggle (gridy 0), the filter panel (gridy
     * 1), the button bar (gridy 2) and the scrolled table (gridy 3). Only the table has weight 1.0
     * in both directions, so it takes all extra space when the dialog is resized.
     */
    private void initComponents() {

        pnlExibirFiltro = new ContatoPanel();
        chkExibirFiltro = new ContatoCheckBox();
        pnlDataEntradaFornecedor = new ContatoPanel();
        pnlDataEntradaNotaFiscalTerceiros = new ContatoPanel();
        pnlDataEntrada = new ContatoRangeDateField();
        pnlFiltrarDataEntrada = new ContatoPanel();
        chkFiltrarDataEntrada = new ContatoCheckBox();
        pnlFiltrarFornecedor = new ContatoPanel();
        chkFiltrarFornecedor = new ContatoCheckBox();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        pnlSalvarCancelar = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnSalvar = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblNotasFiscalTerceirosTicketFiscal = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        pnlExibirFiltro.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirFiltro.setMinimumSize(new Dimension(652, 30));
        pnlExibirFiltro.setPreferredSize(new Dimension(652, 30));

        chkExibirFiltro.setText("Exibir Filtro");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirFiltro.add(chkExibirFiltro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlExibirFiltro, gridBagConstraints);

        pnlDataEntradaNotaFiscalTerceiros.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEntradaNotaFiscalTerceiros.setMinimumSize(new Dimension(652, 43));
        pnlDataEntradaNotaFiscalTerceiros.setPreferredSize(new Dimension(652, 43));

        pnlDataEntrada.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEntradaNotaFiscalTerceiros.add(pnlDataEntrada, gridBagConstraints);

        // Inside the filter panel the rows are: date check box at gridy 2, date range at 3,
        // supplier check box at 4 and supplier finder at 5, so each check box sits directly above
        // the panel it shows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDataEntradaFornecedor.add(pnlDataEntradaNotaFiscalTerceiros, gridBagConstraints);

        pnlFiltrarDataEntrada.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEntrada.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEntrada.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEntrada.setText("Filtrar Data de Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEntrada.add(chkFiltrarDataEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDataEntradaFornecedor.add(pnlFiltrarDataEntrada, gridBagConstraints);

        pnlFiltrarFornecedor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarFornecedor.setPreferredSize(new Dimension(652, 30));

        chkFiltrarFornecedor.setText("Filtrar Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarFornecedor.add(chkFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDataEntradaFornecedor.add(pnlFiltrarFornecedor, gridBagConstraints);

        pnlFornecedor.setMinimumSize(new Dimension(652, 46));
        pnlFornecedor.setPreferredSize(new Dimension(652, 46));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDataEntradaFornecedor.add(pnlFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(pnlDataEntradaFornecedor, gridBagConstraints);

        // Button icons are loaded from the classpath under /images, and all three buttons are
        // pinned to 120x25 so the bar keeps a fixed width.
        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new Dimension(120, 25));
        btnPesquisar.setMinimumSize(new Dimension(120, 25));
        btnPesquisar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSalvarCancelar.add(btnPesquisar, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new Dimension(120, 25));
        btnSalvar.setMinimumSize(new Dimension(120, 25));
        btnSalvar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlSalvarCancelar.add(btnSalvar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(120, 25));
        btnCancelar.setMinimumSize(new Dimension(120, 25));
        btnCancelar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSalvarCancelar.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlSalvarCancelar, gridBagConstraints);

        // This four-column placeholder model exists only until initTable replaces it with the
        // invoice/ticket model and its column model.
        tblNotasFiscalTerceirosTicketFiscal.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblNotasFiscalTerceirosTicketFiscal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Sizes the dialog to the main frame's maximum on-screen area and centres it on the screen.
     * Because the dialog is modal, setVisible blocks the caller until the dialog is disposed by
     * Cancel or after a successful save.
     */
    public static void showDialog() {
        VincAtualTicketNFTerceirosFrame d = new VincAtualTicketNFTerceirosFrame();
        d.setTitle("Vincular / Atualizar Ticket Fiscal Entrada da Nota Fiscal de Terceiros");
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setModal(true);
        d.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A source that matches none of the three buttons is ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarNotaFiscalTerceiros();
        } else if (e.getSource().equals(btnSalvar)) {
            salvarTicketEntrada();
        } else if (e.getSource().equals(btnCancelar)) {
            this.dispose();
        }
    }

    /**
     * Runs the invoice query with the logged company, both filter flags, the date range bounds and
     * the supplier currently selected in the finder. It then builds one row per invoice. A null or
     * empty query result still reaches addRows, with an empty list.
     */
    private void pesquisarNotaFiscalTerceiros() {

        List<HashMap> result = new ArrayList();
        List<NotaFiscalTerceiros> listNotaFiscalTerceiros = serviceNotaFiscalTerceirosImpl.pesquisarNotaTerceirosPeriodoDataEntradaUnidadeFatFornecedorNaoTicketFiscalEntrada(
                StaticObjects.getLogedEmpresa(), chkFiltrarDataEntrada.isSelectedFlag(), pnlDataEntrada.getDataInicial(), pnlDataEntrada.getDataFinal(), chkFiltrarFornecedor.isSelectedFlag(), (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());

        if (listNotaFiscalTerceiros != null && !listNotaFiscalTerceiros.isEmpty()) {
            for (NotaFiscalTerceiros notaFiscalTerceiros : listNotaFiscalTerceiros) {
                HashMap h = new HashMap();
                h.put("NOTA_FISCAL_TERCEIROS", notaFiscalTerceiros);
                // Each invoice triggers its own ticket lookup, so N invoices mean N extra service
                // calls. Whatever the lookup returns is stored as is; save skips rows whose ticket
                // entry is null.
                h.put("TICKET_ENTRADA", pesquisarTicketEntrada(notaFiscalTerceiros.getChaveNFE()));
                result.add(h);
            }
        }
        tblNotasFiscalTerceirosTicketFiscal.addRows(result, false);
    }

    /**
     * The ticket is looked up by the logged company and the invoice's NFe key, so the same key
     * under another company is not matched.
     */
    private TicketFiscalTerceiros pesquisarTicketEntrada(String chaveNFE) {
        return serviceTicketFiscalTerceirosImpl.pesquisarTicketFiscalEntradaEmpresaChaveNFEntrada(StaticObjects.getLogedEmpresa(), chaveNFE);
    }

    /**
     * Collects every ticket to persist from the current table rows, saves them all in one
     * saveOrUpdate call, reports success and closes the dialog. If saveOrUpdate throws, the
     * message and dispose are skipped and the dialog stays open. An empty list still reaches
     * saveOrUpdate and still shows the success message.
     */
    private void salvarTicketEntrada() {

        List<TicketFiscalTerceiros> listTicketFiscalTerceiros = new ArrayList();

        for (HashMap h : (List<HashMap>) tblNotasFiscalTerceirosTicketFiscal.getObjects()) {
            // A row is processed only when it holds both an invoice and a ticket; rows without a
            // matched ticket are left untouched.
            if ((NotaFiscalTerceiros) h.get("NOTA_FISCAL_TERCEIROS") != null && (TicketFiscalTerceiros) h.get("TICKET_ENTRADA") != null) {
                atualizarTicketFiscalEntrada((NotaFiscalTerceiros) h.get("NOTA_FISCAL_TERCEIROS"), (TicketFiscalTerceiros) h.get("TICKET_ENTRADA"), listTicketFiscalTerceiros);
            }
        }

        serviceTicketFiscalTerceirosImpl.saveOrUpdate(listTicketFiscalTerceiros);
        DialogsHelper.showInfo("Ticket Fiscal Entrada atualizado com sucesso!");
        dispose();

    }

    /**
     * Updates the ticket in place from the invoice, then appends it to the caller's list for the
     * batch save. It links the invoice, its NFe key and supplier unit, overwriting any earlier
     * values.
     */
    private void atualizarTicketFiscalEntrada(NotaFiscalTerceiros notaFiscalTerceiros, TicketFiscalTerceiros ticketFiscalTerceiros, List<TicketFiscalTerceiros> listTicketFiscalTerceiros) {

        ticketFiscalTerceiros.setNotaTerceiros(notaFiscalTerceiros);
        ticketFiscalTerceiros.setChaveNotaFiscalEntrada(notaFiscalTerceiros.getChaveNFE());
        ticketFiscalTerceiros.setUnidadeFatFornecedor(notaFiscalTerceiros.getUnidadeFatFornecedor());

        // The transporter and plate are overwritten only when the invoice supplies them, so a
        // ticket keeps its own values otherwise. For example, a plate that
        // ToolMethods.isStrWithData rejects leaves the ticket's plate unchanged.
        if (notaFiscalTerceiros.getTransportador() != null) {
            ticketFiscalTerceiros.setTransportador(notaFiscalTerceiros.getTransportador());
        }

        if (ToolMethods.isStrWithData(notaFiscalTerceiros.getPlacaVeiculo())) {
            ticketFiscalTerceiros.setPlaca(notaFiscalTerceiros.getPlacaVeiculo());
        }

        // Product and stock centre come from the invoice's first item, and colour grade and lot
        // from that item's first grade entry. An invoice with no items, or whose first item has no
        // grade entries, makes get(0) throw IndexOutOfBoundsException and aborts the whole save
        // before saveOrUpdate runs.
        ticketFiscalTerceiros.setProduto(notaFiscalTerceiros.getItemNotaTerceiros().get(0).getProduto());
        ticketFiscalTerceiros.setGradeCor(notaFiscalTerceiros.getItemNotaTerceiros().get(0).getGrade().get(0).getGradeCor());
        ticketFiscalTerceiros.setLoteFabricacao(notaFiscalTerceiros.getItemNotaTerceiros().get(0).getGrade().get(0).getLoteFabricacao());
        ticketFiscalTerceiros.setCentroEstoque(notaFiscalTerceiros.getItemNotaTerceiros().get(0).getCentroEstoque());
        listTicketFiscalTerceiros.add(ticketFiscalTerceiros);

    }

    /**
     * The widget fields below are assigned only in initComponents; they are null until the
     * constructor has called it.
     */
    private ContatoButton btnCancelar;
    private ContatoButton btnPesquisar;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chkExibirFiltro;
    private ContatoCheckBox chkFiltrarDataEntrada;
    private ContatoCheckBox chkFiltrarFornecedor;
    private JScrollPane jScrollPane1;
    /**
     * Supplies the start and end dates passed to the invoice query whenever a search runs.
     */
    private ContatoRangeDateField pnlDataEntrada;
    private ContatoPanel pnlDataEntradaFornecedor;
    private ContatoPanel pnlDataEntradaNotaFiscalTerceiros;
    private ContatoPanel pnlExibirFiltro;
    private ContatoPanel pnlFiltrarDataEntrada;
    private ContatoPanel pnlFiltrarFornecedor;
    /**
     * Its current object is cast to UnidadeFatFornecedor and passed as the supplier filter on each
     * search.
     */
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    private ContatoPanel pnlSalvarCancelar;
    /**
     * Holds the HashMap rows shared between search, which fills them, and save, which reads them
     * back by the same two keys.
     */
    private ContatoTable tblNotasFiscalTerceirosTicketFiscal;

}
