/*
 * Gathers the counter orders to invoice, the billing unit and the operation nature, and checks
 * them before the wizard moves on. The search button loads the logged company's orders that have
 * no linked invoice, newest emission first. Each settled selection in the order table reloads the
 * lower table with the items of all selected orders. preencherDadosPedidoComercio seeds the step
 * from a single order instead of a search. isValidNext requires, in this order, at least one
 * selected order, a billing unit whose client matches every order that has a client, and an
 * operation nature. closePanel copies the selection and both chosen objects into the wizard map.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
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
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.PedidoComercioColumnModel;
import mentor.service.StaticObjects;

import mentorcore.finder.BaseCriteria;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * First step of the invoice of counter orders: the orders of the logged company not yet invoiced,
 * of which the user marks those of one client, the billing unit and the operation nature of the
 * invoice. Passes "pedidos", "unidadeFatCliente" and "naturezaOperacao" on.
 */
public class SelecionarPedidoComercioWizardFrame extends ContatoPanel implements WizardInterface, AfterShow, ContatoClearComponent, ActionListener {

    private static final TLogger logger = TLogger.get(SelecionarPedidoComercioWizardFrame.class);

    private ContatoButton btnPesquisar;
    private SearchEntityFrame pnlNaturezaOperacao;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTable tblPedidos;
    private ContatoTable tblItens;

    public SelecionarPedidoComercioWizardFrame() {
        initComponents();
        // Points the operation nature finder at the operation nature DAO, which it uses for its
        // lookups.
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        tblPedidos.setModel(new PedidoComercioTableModel(null));
        tblPedidos.setColumnModel(new PedidoComercioColumnModel());
        tblPedidos.setReadOnly();
        // Adjusting events fired while the user drags over rows are skipped, so the item table is
        // rebuilt once, when the selection settles.
        tblPedidos.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarItens();
            }
        });
        tblItens.setModel(new ItemPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ItemPedidoComercioColumnModel());
        tblItens.setReadOnly();
        btnPesquisar.addActionListener(this);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Both the order search and the invoice creation of the next step use the logged company,
        // so the step refuses to open without one.
        if (StaticObjects.getLogedEmpresa() == null) {
            throw new FrameDependenceException("Nenhuma empresa logada.");
        }
    }

    /**
     * Starts the step with the given order alone, selected, with the first billing unit of its
     * client.
     */
    public void preencherDadosPedidoComercio(PedidoComercio pedidoComercio) {
        List pedidos = new ArrayList();
        pedidos.add(pedidoComercio);
        tblPedidos.addRows(pedidos, false);
        // Selecting row 0 fires the selection listener, which loads this order's items into the
        // item table and lets isValidNext pass its selection check.
        tblPedidos.getSelectionModel().setSelectionInterval(0, 0);
        // The client's first billing unit becomes the default; an order without a client, or a
        // client with no units, leaves the field empty and isValidNext will ask for it.
        if (pedidoComercio.getCliente() != null && !pedidoComercio.getCliente().getUnidadeFatClientes().isEmpty()) {
            pnlUnidadeFatCliente.setAndShowCurrentObject(pedidoComercio.getCliente().getUnidadeFatClientes().get(0));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered with this listener, in the constructor.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarPedidos();
        }
    }

    private void pesquisarPedidos() {
        try {
            BaseCriteria bc = BaseCriteria.create(PedidoComercio.class);
            // Restricts the search to the logged company; the next condition compares
            // notaFiscalPropria with null to keep only orders not linked to an invoice.
            bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            bc.and().equal("notaFiscalPropria", null);
            // Newest emission date comes first.
            bc.descend("dataEmissao");
            tblPedidos.addRows(CoreService.executeSearch(bc), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pedidos: " + ex.getMessage());
        }
    }

    private void mostrarItens() {
        // Collects the items of every selected order in table order; with nothing selected, an
        // empty list is passed to the item table.
        List<ItemPedidoComercio> itens = new ArrayList<>();
        for (Object o : tblPedidos.getSelectedObjects()) {
            itens.addAll(((PedidoComercio) o).getItensPedido());
        }
        tblItens.addRows(itens, false);
    }

    @Override
    public String getDescription() {
        return "Pedidos";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap parameters = new HashMap();
        // Copied into a new list so the wizard map holds its own list of the orders selected when
        // the step is left.
        parameters.put("pedidos", new ArrayList(tblPedidos.getSelectedObjects()));
        // Either chosen object may be null here, because closePanel checks nothing; the null
        // checks are in isValidNext.
        parameters.put("unidadeFatCliente", pnlUnidadeFatCliente.getCurrentObject());
        parameters.put("naturezaOperacao", pnlNaturezaOperacao.getCurrentObject());
        return parameters;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        List pedidos = tblPedidos.getSelectedObjects();
        if (pedidos == null || pedidos.isEmpty()) {
            DialogsHelper.showError("Selecione ao menos um pedido.");
            return false;
        }
        UnidadeFatCliente unidade = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
        if (unidade == null) {
            DialogsHelper.showError("Informe a unidade de faturamento do cliente.");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }
        // Orders without a client pass. Any order whose client differs from the billing unit's
        // client stops the step: orders of clients A and A with a unit of A pass, while A and B
        // fail on the B order.
        for (Object o : pedidos) {
            PedidoComercio p = (PedidoComercio) o;
            if (p.getCliente() != null && !p.getCliente().equals(unidade.getCliente())) {
                DialogsHelper.showError("O pedido " + p.getIdentificador() + " é de outro cliente.");
                return false;
            }
        }
        // Checked last, so a missing operation nature is reported only after the orders and the
        // billing unit are valid.
        if ((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a natureza de operação.");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public void clear() {
        tblPedidos.clear();
        tblItens.clear();
        pnlUnidadeFatCliente.clearScreen();
        pnlNaturezaOperacao.clearScreen();
    }

    /**
     * Read-only view of PedidoComercio rows with columns for identifier, consumption card, client
     * and total value; card and client are shown as text and left blank when null.
     */
    private static class PedidoComercioTableModel extends StandardTableModel {

        PedidoComercioTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            PedidoComercio p = (PedidoComercio) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return p.getIdentificador();
                case 1:
                    return p.getCartaoConsumo() != null ? p.getCartaoConsumo().toString() : null;
                case 2:
                    return p.getCliente() != null ? p.getCliente().toString() : null;
                case 3:
                    return p.getValorTotal();
                default:
                    return null;
            }
        }
    }

    /**
     * Read-only view of ItemPedidoComercio rows with eight columns: product identifier, product
     * name, grid color, quantity, gross value, discount, net value and a Sim/Não cancelled flag.
     */
    private static class ItemPedidoComercioTableModel extends StandardTableModel {

        ItemPedidoComercioTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 8;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemPedidoComercio item = (ItemPedidoComercio) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getProduto().getIdentificador();
                case 1:
                    return item.getProduto().getNome();
                case 2:
                    return item.getGradeCor() != null ? item.getGradeCor().toString() : null;
                case 3:
                    return item.getQuantidadeTotal();
                case 4:
                    return item.getValorTotalBruto();
                case 5:
                    return item.getValorDesconto();
                case 6:
                    return item.getValorTotal();
                case 7:
                    // Only an itemCancelado of exactly 1 shows as cancelled; null or any other
                    // number shows "Não".
                    return item.getItemCancelado() != null && item.getItemCancelado() == 1 ? "Sim" : "Não";
                default:
                    return null;
            }
        }
    }

    /**
     * Stacks everything in one grid column: the search button on row 0, the billing unit finder on
     * row 1, the operation nature finder on row 2, the orders table on row 3 and the items table
     * on row 4.
     */
    private void initComponents() {
        btnPesquisar = new ContatoButton();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        pnlNaturezaOperacao = new SearchEntityFrame();
        tblPedidos = new ContatoTable();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());
        btnPesquisar.setText("Pesquisar pedidos sem nota");
        add(btnPesquisar, constraints(0, 0, new Insets(5, 5, 0, 0)));
        pnlUnidadeFatCliente.setBorder(BorderFactory.createTitledBorder("Unidade de Faturamento do Cliente"));
        add(pnlUnidadeFatCliente, constraints(0, 1, new Insets(3, 5, 0, 0)));
        pnlNaturezaOperacao.setBorder(BorderFactory.createTitledBorder("Natureza de Operação"));
        add(pnlNaturezaOperacao, constraints(0, 2, new Insets(3, 5, 0, 0)));
        add(scroll(tblPedidos, "Pedidos"), tableConstraints(3));
        add(scroll(tblItens, "Itens dos pedidos selecionados"), tableConstraints(4));
    }

    /**
     * Both tables get the same 600 by 150 minimum and preferred size, so they start at equal
     * height.
     */
    private static JScrollPane scroll(ContatoTable table, String titulo) {
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(BorderFactory.createTitledBorder(titulo));
        scroll.setMinimumSize(new Dimension(600, 150));
        scroll.setPreferredSize(new Dimension(600, 150));
        return scroll;
    }

    /**
     * Fills in both directions with weight 1 on each axis, so the two tables grow and share any
     * extra space equally while the rows above keep their size.
     */
    private static GridBagConstraints tableConstraints(int y) {
        GridBagConstraints c = constraints(0, y, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        return c;
    }

    /**
     * Anchors the component at the top left with no fill, so the button and finders keep their
     * preferred size.
     */
    private static GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
