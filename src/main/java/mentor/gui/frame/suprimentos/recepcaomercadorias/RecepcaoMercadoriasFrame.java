/*
 * Builds a reception from a supplier's open purchase orders and derives the supplier invoice from
 * the quantities received. Both pesquisarOrdensAbertas and currentObjectToScreen pass through
 * itensToScreen, which fills the item table and the shared recebidas map with each grade's
 * quantity already received. Selecting an item shows its grades, where the quantities are typed. A
 * typed quantity or a new search drops the invoice object, and opening the invoice tab or saving
 * rebuilds the invoice's items through fazerItensNota. screenToCurrentObject keeps the items with
 * a positive received total and collects their orders. isValidBeforeSave then checks each grade
 * against the order balance before the invoice panel validates.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.event.TableModelEvent;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.GradeItemRecepcaoColumnModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.GradeItemRecepcaoTableModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.ItemRecepcaoColumnModel;
import mentor.gui.frame.suprimentos.recepcaomercadorias.model.ItemRecepcaoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.recepcaomercadorias.RecepcaoMercadoriasService;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Goods reception (recepção de mercadorias): the open purchase orders of a supplier are brought
 * in as items with their grades, the quantities received are typed per grade, and the supplier's
 * invoice is entered in the invoice tab; saving records the reception with its invoice and links
 * it to the orders it received from. A reception built from an imported NF-e (online) comes with
 * its invoice and items filled.
 */
public class RecepcaoMercadoriasFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    private ContatoButton btnPesquisarOrdens;
    private ContatoTable tblItensRecepcao;
    private ContatoTable tblGradeItemRecepcao;
    private NotaFiscalTerceirosFrame pnlNotaFiscalTerceiros;
    private ContatoTabbedPane tabMain;
    /**
     * Supplier unit. It is set through setUnidadeFatForn, read from the search panel when orders
     * are searched, or taken from a loaded reception's invoice.
     */
    private UnidadeFatFornecedor unidadeFatForn;
    /**
     * When true, fazerItensNota leaves the invoice untouched and isValidBeforeSave accepts a
     * reception with no order items.
     */
    private boolean recepcaoOnLine;
    /**
     * Quantity already received per grade, filled by itensToScreen from the order DAO and read by
     * isValidBeforeSave to compute the remaining balance. As a HashMap key, a grade is found
     * through its own equals and hashCode.
     */
    private final Map<GradeItemRecepcaoMercadorias, Double> recebidas = new HashMap<>();

    public RecepcaoMercadoriasFrame() {
        initComponents();
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        txtEmpresa.setReadOnly();
        tblItensRecepcao.setModel(new ItemRecepcaoTableModel(null));
        tblItensRecepcao.setColumnModel(new ItemRecepcaoColumnModel());
        tblItensRecepcao.setReadWrite();
        // The grade model gets the same recebidas map that itensToScreen fills and clears, not a
        // copy of it.
        tblGradeItemRecepcao.setModel(new GradeItemRecepcaoTableModel(null, recebidas));
        tblGradeItemRecepcao.setColumnModel(new GradeItemRecepcaoColumnModel());
        tblGradeItemRecepcao.setReadWrite();
        // The listener waits for the final selection event, so the grade table is reloaded once
        // per selection change. It shows the selected item's grade list, or an empty list when no
        // row is selected.
        tblItensRecepcao.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) tblItensRecepcao.getSelectedObject();
                tblGradeItemRecepcao.addRows(item != null ? item.getGradeItemRecMercadorias() : new ArrayList(), false);
            }
        });
        // the popup trigger comes with the press on some platforms and with the release on others
        tblItensRecepcao.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                mostrarPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                mostrarPopup(e);
            }
        });
        btnPesquisarOrdens.addActionListener(e -> pesquisarOrdensAbertas());
        // a quantity received typed drops the invoice made from them, as the items' popup does
        tblGradeItemRecepcao.getModel().addTableModelListener(e -> {
            // Change events that name one column, as a cell edit does, drop the invoice so that
            // fazerItensNota rebuilds it on the next visit to the invoice tab. Events spanning all
            // columns leave the invoice as it is.
            if (e.getColumn() != TableModelEvent.ALL_COLUMNS) {
                pnlNotaFiscalTerceiros.setCurrentObject(null);
            }
        });
        tabMain.addChangeListener(e -> {
            // Visiting the invoice tab triggers the building of the invoice items. fazerItensNota
            // returns at once if an invoice object is already held.
            if (tabMain.getSelectedComponent() == pnlNotaFiscalTerceiros) {
                fazerItensNota();
            }
        });
    }

    private void mostrarPopup(MouseEvent e) {
        // The popup is offered only while an item row is selected.
        if (e.isPopupTrigger() && tblItensRecepcao.getSelectedObject() != null) {
            new RecepcaoItensRecepcaoPopUp(tblItensRecepcao, tblGradeItemRecepcao, pnlNotaFiscalTerceiros)
                    .show(tblItensRecepcao, e.getX(), e.getY());
        }
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        btnPesquisarOrdens = new ContatoButton("Pesquisar Ordens de Compra");
        tblItensRecepcao = new ContatoTable();
        tblGradeItemRecepcao = new ContatoTable();
        pnlNotaFiscalTerceiros = new NotaFiscalTerceirosFrame();

        ContatoPanel pnlRecepcao = new ContatoPanel();
        pnlRecepcao.setLayout(new GridBagLayout());
        pnlRecepcao.add(new ContatoLabel("Identificador"), constraints(0, 0, 1));
        pnlRecepcao.add(txtIdentificador, constraints(0, 1, 1));
        pnlRecepcao.add(txtEmpresa, constraints(1, 1, 2));
        pnlFornecedor.setBorder(BorderFactory.createTitledBorder("Fornecedor"));
        pnlRecepcao.add(pnlFornecedor, constraints(0, 2, 3));
        pnlRecepcao.add(btnPesquisarOrdens, constraints(0, 3, 1));
        pnlRecepcao.add(scroll(tblItensRecepcao, "Itens das Ordens de Compra"), fill(0, 4, 3));
        pnlRecepcao.add(scroll(tblGradeItemRecepcao, "Grades recebidas"), fill(0, 5, 3));

        tabMain = new ContatoTabbedPane();
        tabMain.addTab("Recepção", pnlRecepcao);
        tabMain.addTab("Nota Fiscal", pnlNotaFiscalTerceiros);
        setLayout(new GridBagLayout());
        add(tabMain, fill(0, 0, 1));
    }

    private ContatoScrollPane scroll(ContatoTable table, String titulo) {
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setBorder(BorderFactory.createTitledBorder(titulo));
        scroll.setViewportView(table);
        return scroll;
    }

    /**
     * Cells anchor at the top-left with a small top and left gap and do not stretch.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Adds full weight and fill in both directions, so the tables and the tab pane take up the
     * spare space.
     */
    private GridBagConstraints fill(int x, int y, int width) {
        GridBagConstraints c = constraints(x, y, width);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        return c;
    }

    public void setUnidadeFatForn(UnidadeFatFornecedor unidadeFatForn) {
        this.unidadeFatForn = unidadeFatForn;
    }

    public void unidadeFatFornToScreen() {
        pnlFornecedor.setAndShowCurrentObject(unidadeFatForn);
    }

    /**
     * Marks a reception built from an imported NF-e: its items and invoice came with it, so the
     * orders are not searched again over them.
     */
    public void setRecepcaoOnLine(boolean recepcaoOnLine) {
        this.recepcaoOnLine = recepcaoOnLine;
        btnPesquisarOrdens.setEnabled(!recepcaoOnLine);
    }

    /**
     * Every item of the supplier's open orders of the logged company becomes a reception item,
     * each of its grades a received grade with nothing received yet.
     */
    private void pesquisarOrdensAbertas() {
        // The supplier is read from the search panel each time, replacing any unit set through
        // setUnidadeFatForn.
        unidadeFatForn = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
        if (unidadeFatForn == null) {
            DialogsHelper.showError("Informe o fornecedor.");
            pnlFornecedor.requestFocus();
            return;
        }
        // Orders are looked up for the supplier behind the selected unit and for the logged
        // company.
        List ordens = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertasPorProduto(unidadeFatForn.getFornecedor(), null,
                StaticObjects.getLogedEmpresa());
        List<ItemRecepcaoMercadorias> itens = new ArrayList<>();
        for (Object o : ordens) {
            for (ItemOrdemCompra itemOrdem : ((OrdemCompra) o).getItemOrdemCompra()) {
                ItemRecepcaoMercadorias item = new ItemRecepcaoMercadorias();
                item.setItemOrdemCompra(itemOrdem);
                for (GradeItemOrdemCompra gradeOrdem : itemOrdem.getGradeItemOrdemCompra()) {
                    GradeItemRecepcaoMercadorias grade = new GradeItemRecepcaoMercadorias();
                    grade.setGradeItemOrdemCompra(gradeOrdem);
                    // Both quantities start at zero. An item whose grades nobody edits therefore
                    // totals 0 received, and screenToCurrentObject leaves it out.
                    grade.setQuantidade(0.0);
                    grade.setQuantidadeForn(0.0);
                    item.getGradeItemRecMercadorias().add(grade);
                }
                itens.add(item);
            }
        }
        itensToScreen(itens);
        // The items were replaced, so an invoice built from the earlier items is discarded. A new
        // one is built on the next visit to the invoice tab.
        pnlNotaFiscalTerceiros.setCurrentObject(null);
        if (itens.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma ordem de compra aberta para o fornecedor.");
        }
    }

    private void itensToScreen(List<ItemRecepcaoMercadorias> itens) {
        // The map is cleared first so that grades of an earlier search or record do not remain.
        // One DAO query is made per grade, so a search covering many order grades issues that many
        // queries.
        recebidas.clear();
        for (ItemRecepcaoMercadorias item : itens) {
            for (GradeItemRecepcaoMercadorias grade : item.getGradeItemRecMercadorias()) {
                recebidas.put(grade, DAOFactory.getInstance().getOrdemCompraDAO().qtdeItensRecepcionado(grade));
            }
        }
        tblItensRecepcao.addRows(itens, false);
        // The grade table stays empty until an item is selected again.
        tblGradeItemRecepcao.clear();
    }

    /**
     * The invoice's items made from the quantities received, while the invoice holds none made
     * from them (its current object is dropped when they change): one item for each order item
     * received, of its product at the order's unit value, with the grades received, which enter
     * the stock on the invoice's entry date (moving it as the order item's fiscal model says), in
     * the company's own stock centre when one is registered.
     */
    private void fazerItensNota() {
        // Nothing is built for an online reception, while getCurrentState() returns 0, or when the
        // invoice panel already holds an object. The last guard keeps edits made in the invoice
        // tab until a grade edit or a new search drops the invoice.
        if (recepcaoOnLine || getCurrentState() == 0 || pnlNotaFiscalTerceiros.getCurrentObject() != null) {
            return;
        }
        // The panel's fields are read into its object first, so header data typed there, such as
        // the entry date, is kept. The object is then used without a null check.
        pnlNotaFiscalTerceiros.screenToCurrentObject();
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) pnlNotaFiscalTerceiros.getCurrentObject();
        // The supplier from the reception tab fills the invoice only when the invoice has none.
        if (nota.getUnidadeFatFornecedor() == null) {
            nota.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        }
        CentroEstoque centroEstoque = null;
        // A failed stock-centre lookup is only logged, and the items then carry a null stock
        // centre.
        try {
            centroEstoque = Context.get(HelperCentroEstoque.class).getCentroEstoque(StaticObjects.getOpcoesEstoque(true),
                    StaticObjects.getLogedEmpresa(), null, StaticObjects.getUsuario(), null, null);
        } catch (ExceptionService ex) {
            logger.info(ex.getMessage());
        }
        List<ItemNotaTerceiros> itens = new ArrayList<>();
        for (Object o : tblItensRecepcao.getObjects()) {
            ItemOrdemCompra itemOrdem = ((ItemRecepcaoMercadorias) o).getItemOrdemCompra();
            // The unit value falls back to total divided by quantity when it is missing: a total
            // of 150.0 over 10.0 gives 15.0. With no total, no quantity or a quantity of 0, the
            // unit value is 0.0.
            double unitario = itemOrdem.getValorUnitario() != null ? itemOrdem.getValorUnitario()
                    : (itemOrdem.getValorTotal() != null && itemOrdem.getQuantidadeTotal() != null && itemOrdem.getQuantidadeTotal() > 0
                    ? itemOrdem.getValorTotal() / itemOrdem.getQuantidadeTotal() : 0.0);
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            double quantidade = 0;
            for (GradeItemRecepcaoMercadorias g : ((ItemRecepcaoMercadorias) o).getGradeItemRecMercadorias()) {
                // Only grades with a positive quantity become invoice grades. Each one takes the
                // order's unit value as its cost and the invoice's entry date as its movement
                // date.
                if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                    GradeItemNotaTerceiros grade = new GradeItemNotaTerceiros();
                    grade.setItemNotaTerceiros(item);
                    grade.setGradeCor(g.getGradeItemOrdemCompra().getGradeCor());
                    grade.setQuantidade(g.getQuantidade());
                    grade.setValorCusto(unitario);
                    grade.setDataEntradaSaida(nota.getDataEntrada());
                    // When the order item has no fiscal model, (short) 1 is used.
                    grade.setMovimentacaoFisica(itemOrdem.getModeloFiscal() != null ? itemOrdem.getModeloFiscal().getMovimentacaoFisica() : (short) 1);
                    item.getGrade().add(grade);
                    quantidade += g.getQuantidade();
                }
            }
            if (quantidade > 0) {
                item.setNumeroItem(itens.size() + 1);
                item.setProduto(itemOrdem.getProduto());
                item.setUnidadeMedida(itemOrdem.getUnidadeMedida());
                item.setCentroEstoque(centroEstoque);
                item.setFatorConversao(itemOrdem.getFatorConversao());
                item.setModeloFiscal(itemOrdem.getModeloFiscal());
                item.setNaturezaOperacao(itemOrdem.getNaturezaOperacao());
                item.setQuantidadeTotal(quantidade);
                item.setValorUnitario(unitario);
                item.setVrProduto(quantidade * unitario);
                item.setValorProduto(item.getVrProduto());
                item.setValorTotal(item.getVrProduto());
                itens.add(item);
            }
        }
        // The whole item list is replaced. The stored total no longer matches the new items, so it
        // is cleared before the panel redisplays the invoice.
        nota.setItemNotaTerceiros(itens);
        nota.getValoresNfTerceiros().setValorTotal(null);
        pnlNotaFiscalTerceiros.currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        RecepcaoMercadorias vo = (RecepcaoMercadorias) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        // The supplier comes from the invoice, so a reception without an invoice leaves the
        // supplier panel as it was.
        if (vo.getNotaFiscalTerceiros() != null) {
            unidadeFatForn = vo.getNotaFiscalTerceiros().getUnidadeFatFornecedor();
            unidadeFatFornToScreen();
        }
        pnlNotaFiscalTerceiros.setCurrentObject(vo.getNotaFiscalTerceiros());
        pnlNotaFiscalTerceiros.callCurrentObjectToScreen();
        // Loading the items also reloads recebidas from the DAO for every grade of the reception.
        itensToScreen(vo.getItensRecepcao());
    }

    /**
     * The reception keeps the items with some quantity received and is linked to the orders of
     * those items; the invoice is the one of the invoice tab.
     */
    @Override
    public void screenToCurrentObject() {
        // An existing reception object is updated in place; otherwise a new one is created.
        RecepcaoMercadorias vo = currentObject instanceof RecepcaoMercadorias ? (RecepcaoMercadorias) currentObject : new RecepcaoMercadorias();
        vo.setIdentificador(txtIdentificador.getLong());
        // A reception with no company takes the logged company.
        vo.setEmpresa(txtEmpresa.getEmpresa() != null ? txtEmpresa.getEmpresa() : StaticObjects.getLogedEmpresa());
        // Building the invoice items here means a save made without visiting the invoice tab still
        // fills the invoice, unless one is already held.
        fazerItensNota();
        pnlNotaFiscalTerceiros.screenToCurrentObject();
        vo.setNotaFiscalTerceiros((NotaFiscalTerceiros) pnlNotaFiscalTerceiros.getCurrentObject());
        // The invoice inherits the reception's company only when it has none.
        if (vo.getNotaFiscalTerceiros() != null && vo.getNotaFiscalTerceiros().getEmpresa() == null) {
            vo.getNotaFiscalTerceiros().setEmpresa(vo.getEmpresa());
        }
        List<ItemRecepcaoMercadorias> itens = new ArrayList<>();
        // A LinkedHashSet keeps each order once, in order of first appearance, even when several
        // of its items were received.
        Set<OrdemCompra> ordens = new LinkedHashSet<>();
        for (Object o : tblItensRecepcao.getObjects()) {
            ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) o;
            double recebido = 0;
            for (GradeItemRecepcaoMercadorias g : item.getGradeItemRecMercadorias()) {
                // Null quantities count as 0, so an item whose grades total 0 is left out of the
                // reception.
                recebido += g.getQuantidade() != null ? g.getQuantidade() : 0;
            }
            if (recebido > 0) {
                itens.add(item);
                ordens.add(item.getItemOrdemCompra().getOrdemCompra());
            }
        }
        // The collections are cleared and refilled rather than replaced, so the reception keeps
        // its own collection instances.
        vo.getItensRecepcao().clear();
        vo.getItensRecepcao().addAll(itens);
        vo.getOrdemCompra().clear();
        vo.getOrdemCompra().addAll(ordens);
        currentObject = vo;
    }

    /**
     * Saved through the reception service (with its accounting, requisition and purchase needs),
     * not as a plain record.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The reception returned by the save replaces the current object.
        currentObject = NotaUtilities.salvarRecepcaoMercadorias((RecepcaoMercadorias) currentObject);
    }

    /**
     * Deleted through the reception service, which first unlinks the reception from its orders
     * (reopening them for what it had received) and deletes its invoice with it.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        // The service reads the reception and the financial and purchase options from these
        // request attribute keys.
        request.setAttribute("recepcao", currentObject);
        request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
        ServiceFactory.getRecepcaoMercadoriasService().execute(request, RecepcaoMercadoriasService.DELETAR_RECEPCAO);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRecepcaoMercadoriasDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlFornecedor.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlNotaFiscalTerceiros.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        // The invoice panel is reset together with the frame. The company is set to the logged
        // one, and the online flag is turned off so the search button is enabled again.
        super.newAction();
        pnlNotaFiscalTerceiros.newAction();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        setRecepcaoOnLine(false);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlNotaFiscalTerceiros.clearScreen();
        // The invoice object is also set to null, so fazerItensNota builds fresh items for the
        // next reception instead of returning early.
        pnlNotaFiscalTerceiros.setCurrentObject(null);
        tblItensRecepcao.clear();
        tblGradeItemRecepcao.clear();
        // Clearing the received quantities keeps the balance check of the next reception from
        // using a previous record's values.
        recebidas.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        RecepcaoMercadorias vo = (RecepcaoMercadorias) currentObject;
        if (vo == null) {
            // With no current object there is nothing to check, and the save is allowed.
            return true;
        }
        // Only an online reception may be saved without order items.
        if (vo.getItensRecepcao().isEmpty() && !recepcaoOnLine) {
            DialogsHelper.showError("Informe a quantidade recebida de ao menos um item das ordens de compra.");
            tblItensRecepcao.requestFocus();
            return false;
        }
        for (ItemRecepcaoMercadorias item : vo.getItensRecepcao()) {
            for (GradeItemRecepcaoMercadorias g : item.getGradeItemRecMercadorias()) {
                // Null quantities count as 0. A grade passes while its typed quantity does not
                // exceed the amount ordered minus the amount already received: with 10 ordered and
                // 4 received the balance is 6, so 7 fails and 6 passes.
                double pedida = g.getGradeItemOrdemCompra().getQuantidade() != null ? g.getGradeItemOrdemCompra().getQuantidade() : 0;
                double jaRecebida = recebidas.getOrDefault(g, 0.0) != null ? recebidas.getOrDefault(g, 0.0) : 0;
                if ((g.getQuantidade() != null ? g.getQuantidade() : 0) > pedida - jaRecebida) {
                    // The message names the product and the order, so the user can find the
                    // offending grade among several orders.
                    DialogsHelper.showError("A quantidade recebida do produto " + item.getItemOrdemCompra().getProduto().getNome()
                            + " é maior que o saldo da ordem de compra " + item.getItemOrdemCompra().getOrdemCompra().getIdentificador() + ".");
                    return false;
                }
            }
        }
        if (vo.getNotaFiscalTerceiros() != null) {
            pnlNotaFiscalTerceiros.setCurrentObject(vo.getNotaFiscalTerceiros());
            // The invoice panel validates the reception's invoice last, and its result decides
            // whether the save goes ahead.
            return pnlNotaFiscalTerceiros.isValidBeforeSave();
        }
        return true;
    }
}
