/*
 * Builds a PedidoComercio on screen. Items are created one at a time from the product, quantity
 * and unit value fields and added to the item table, and the displayed total is recomputed from
 * that table after every change. When the sale is closed, screenToCurrentObject turns the screen
 * into the order, numbering the items and summing gross and net totals, and then the order is
 * saved. currentObject, inherited from BasePanel, is the order every action works on; printing,
 * release and the other menu options first require it to carry an identifier, that is, to have
 * been saved. While currentListener is set, keys bypass the shortcuts, and the actions that open
 * the sale's dialogs set it back to null once those dialogs return.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido.prevenda.PreVendaPedidoDialog;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * One counter sale, shown as a tab of PedidoOtimComercioMainFrame: the client, the products with
 * quantity and unit value, and the total. The main frame forwards the keys here; while a dialog of
 * the sale is open they go to that dialog. F2 picks a product by species, F3 one of the most
 * ordered, F4 registers a client, F5 gives a discount or increase on the selected item, F6 removes
 * it, F7 prints the chosen items of the closed sale for its client and F9 closes the sale.
 */
public class PedidoComercio2Frame extends BasePanel implements PedidoOtimComercioMainFrame.EventListener, ActionListener {

    private static final TLogger logger = TLogger.get(PedidoComercio2Frame.class);

    /**
     * When non-null, keyEvent hands every key to it and skips the function-key shortcuts; it is
     * package-visible through setCurrentListener so other classes of the package can register.
     */
    private OuvirEventosTeclado currentListener;

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoButton btnAlterarCliente;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQuantidade;
    private ContatoLabel lblTotal;
    private ContatoLabel lblValorUnitario;
    private JScrollPane scrollItens;
    private SearchEntityFrame pnlCliente;
    private ProdutoSearchFrame pnlProduto;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * initComponents must run first, since initFields configures the widgets it creates and would
     * throw NullPointerException on null fields.
     */
    public PedidoComercio2Frame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        tblItens.setModel(new ItemPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ItemPedidoComercioColumnModel((short) 0));
        tblItens.setReadOnly();
        txtValorTotal.setReadOnly();
        txtEmpresa.setReadOnly();
        txtIdentificador.setReadOnly();
        // One listener serves all three buttons; actionPerformed tells them apart by event source.
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAlterarCliente.addActionListener(this);
    }

    /**
     * The dialog that receives the forwarded keys until the sale takes them back (null).
     */
    void setCurrentListener(OuvirEventosTeclado currentListener) {
        this.currentListener = currentListener;
    }

    @Override
    public void keyEvent(KeyEvent event) {
        // A registered listener takes every key, F-keys included, so none of the shortcuts below
        // run while it is set.
        if (currentListener != null) {
            currentListener.ouvirEventosTeclado(event);
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.VK_F2:
                // Whatever the dialog returns goes to adicionarProduto, which ignores a null
                // product and clears the listener in either case.
                adicionarProduto(SelecionarProdutoEspSubFrame.showDialog(this, "Selecionar Produto"));
                break;
            case KeyEvent.VK_F3:
                adicionarProduto(ProdutosMaisPedidosFrame.showDialog(this));
                break;
            case KeyEvent.VK_F4:
                cadastrarCliente();
                break;
            case KeyEvent.VK_F5:
                informarDescontoAcrescimo();
                break;
            case KeyEvent.VK_F6:
                removerItem();
                break;
            case KeyEvent.VK_F7:
                imprimirItens();
                break;
            case KeyEvent.VK_F9:
                fecharVenda();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Without a logged company the panel refuses to open; novaVenda calls toString on that
        // company and would otherwise throw NullPointerException.
        if (StaticObjects.getLogedEmpresa() == null) {
            throw new FrameDependenceException("Nenhuma empresa logada.");
        }
        novaVenda();
    }

    private void novaVenda() {
        clearScreen();
        // Dropping the previous order makes the next screenToCurrentObject build a fresh
        // PedidoComercio instead of updating the last sale.
        currentObject = null;
        txtDataEmissao.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        // Defaults the quantity to one so a product can be added without typing a quantity.
        txtQuantidade.setDouble(1.0);
        PedidoOtimComercioMainFrame.changeTitle("Venda", this);
    }

    @Override
    public void currentObjectToScreen() {
        // With no order the screen is left as it is.
        if (currentObject != null) {
            PedidoComercio vo = (PedidoComercio) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            tblItens.addRows(vo.getItensPedido(), false);
            txtValorTotal.setDouble(vo.getValorTotal());
            // The tab title gets the number only once the order has an identifier, that is, after
            // it has been saved or reloaded.
            if (vo.getIdentificador() != null) {
                PedidoOtimComercioMainFrame.changeTitle("Venda " + vo.getIdentificador(), this);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current order when there is one, so fields not set below (for example the
        // blocking data) are kept; only the fields assigned here are overwritten.
        PedidoComercio vo = currentObject instanceof PedidoComercio ? (PedidoComercio) currentObject : new PedidoComercio();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        // Company and user are filled only when empty, so a reloaded order keeps the ones it was
        // saved with.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        List<ItemPedidoComercio> itens = tblItens.getObjects();
        // Items are renumbered from 1 in table order on every call: with three items and the
        // middle one removed, the remaining two become 1 and 2.
        int nrItem = 1;
        for (ItemPedidoComercio item : itens) {
            item.setPedidoComercio(vo);
            item.setNrItemPedido(nrItem++);
            item.setDataMovimentacao(vo.getDataEmissao());
        }
        vo.setItensPedido(itens);
        // Both totals skip cancelled items; the gross total sums valorTotalBruto and the net total
        // sums valorTotal, so discounts and increases show only in the net figure.
        vo.setValorTotalBruto(somar(itens, true));
        vo.setValorTotal(somar(itens, false));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedidoComercio();
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        PedidoComercio vo = (PedidoComercio) currentObject;
        // A null order means the screen was never gathered; this returns false without a message.
        if (vo == null) {
            return false;
        }
        // Items are checked before the date, so with both missing only the item error is shown.
        if (vo.getItensPedido() == null || vo.getItensPedido().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item na venda.");
            return false;
        }
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            adicionarProduto((Produto) pnlProduto.getCurrentObject());
        } else if (e.getSource().equals(btnRemover)) {
            removerItem();
        } else if (e.getSource().equals(btnAlterarCliente)) {
            alterarCliente();
        }
    }

    /**
     * Options 2, 4 and 6 act only on a saved order; options 3 and 8 both print, and options 5 and
     * 7 run their own checks.
     */
    public void processOption(OptionMenu option) {
        switch (option.getIdOption()) {
            case 2:
                if (isPedidoSalvo()) {
                    PreVendaPedidoDialog.showDialog(new ArrayList<>(Arrays.asList((PedidoComercio) currentObject)));
                }
                break;
            case 3:
            case 8:
                imprimirPedido();
                break;
            case 4:
                if (isPedidoSalvo()) {
                    OutrasOpcoesFechPedidoFrame.imprimirRomaneioBI((PedidoComercio) currentObject);
                }
                break;
            case 5:
                liberarPedido();
                break;
            case 6:
                if (isPedidoSalvo()) {
                    // The dialog's result replaces the current order, then keys return to this
                    // panel and the screen is refreshed from that result.
                    currentObject = OutrasOpcoesFechPedidoFrame.showDialog((PedidoComercio) currentObject, this);
                    setCurrentListener(null);
                    callCurrentObjectToScreen();
                }
                break;
            case 7:
                recarregarPedido();
                break;
            default:
                break;
        }
    }

    private void adicionarProduto(Produto produto) {
        // Keys are taken back first, even for a null product, because the F2 and F3 dialogs end
        // here.
        setCurrentListener(null);
        if (produto == null) {
            return;
        }
        Double quantidade = txtQuantidade.getDouble();
        // A null, zero or negative quantity is rejected and focus goes back to the quantity field.
        if (quantidade == null || quantidade <= 0) {
            DialogsHelper.showError("Informe uma quantidade maior que zero.");
            txtQuantidade.requestFocus();
            return;
        }
        // An empty unit value counts as 0.0, so an item can be added with no value.
        Double valorUnitario = txtValorUnitario.getDouble() == null ? 0.0 : txtValorUnitario.getDouble();
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(valorUnitario);
        // Gross is quantity times unit value; for 2.5 at 4.0 it is 10.0, and with no discount or
        // increase the net total below equals it.
        item.setValorTotalBruto(quantidade * valorUnitario);
        item.setValorDesconto(0.0);
        item.setValorAcrescimo(0.0);
        item.setTipoDesconto((short) 0);
        item.setTipoAcrescimo((short) 0);
        item.setValorTotal(item.getValorTotalBruto());
        item.setItemCancelado((short) 0);
        item.setMovimentarEstoque((short) 1);
        item.setUsuario(StaticObjects.getUsuario());
        tblItens.addRow(item);
        // The entry fields are reset for the next item, with the quantity back to one.
        pnlProduto.clearScreen();
        txtQuantidade.setDouble(1.0);
        txtValorUnitario.clear();
        atualizarTotal();
    }

    private void removerItem() {
        if (tblItens.getSelectedObject() == null) {
            DialogsHelper.showError("Selecione um item.");
            return;
        }
        tblItens.deleteSelectedRowsFromStandardTableModel(false);
        // The total is recomputed because the removed row no longer counts.
        atualizarTotal();
    }

    private void informarDescontoAcrescimo() {
        ItemPedidoComercio item = (ItemPedidoComercio) tblItens.getSelectedObject();
        if (item == null) {
            DialogsHelper.showError("Selecione um item.");
            return;
        }
        // The dialog returns nothing, so the repaint and the new total read this same item object
        // afterwards and only reflect changes made to it.
        InformarDescAcresItemPedidoFrame.showDialog(this, item);
        setCurrentListener(null);
        tblItens.repaint();
        atualizarTotal();
    }

    private void cadastrarCliente() {
        Pessoa pessoa = CadastrarClienteFrame.showDialog(this);
        setCurrentListener(null);
        if (pessoa == null) {
            return;
        }
        try {
            // The dialog gives back a Pessoa, so the matching Cliente is looked up through its
            // pessoa property before it can fill the client panel.
            Cliente cliente = (Cliente) DAOFactory.getInstance().getDAOCliente().findByCriteriaUniqueResult("pessoa", pessoa,
                    EnumConstantsCriteria.EQUAL.getValue());
            pnlCliente.setAndShowCurrentObject(cliente);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o cliente cadastrado: " + ex.getMessage());
        }
    }

    /**
     * The client chosen, its person edited and saved by the registration dialog.
     */
    private void alterarCliente() {
        Cliente cliente = (Cliente) pnlCliente.getCurrentObject();
        if (cliente == null) {
            return;
        }
        Pessoa pessoa = CadastrarCliente1Frame.showDialog(this, cliente.getPessoa());
        setCurrentListener(null);
        if (pessoa != null) {
            // The edited person replaces the client's in memory and on the panel; the client
            // itself is not saved here.
            cliente.setPessoa(pessoa);
            pnlCliente.setAndShowCurrentObject(cliente);
        }
    }

    private void fecharVenda() {
        // The screen must be gathered first because isValidBeforeSave only checks currentObject.
        screenToCurrentObject();
        if (!isValidBeforeSave()) {
            return;
        }
        try {
            // After the save the screen is refreshed so the new identifier and title appear; if
            // the save fails, the screen keeps what was typed.
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Venda " + ((PedidoComercio) currentObject).getIdentificador() + " salva.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a venda: " + ex.getMessage());
        }
    }

    private void imprimirPedido() {
        if (!isPedidoSalvo()) {
            return;
        }
        try {
            // Printing is allowed only for a saved order; service errors are logged and shown with
            // the service's message.
            new UtilImprimirPedidoComercio().imprimirNaoFiscal((PedidoComercio) currentObject);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The items of the closed sale, none marked, for the dialog where the user marks the ones to
     * print with the sale's client.
     */
    private void imprimirItens() {
        if (!isPedidoSalvo()) {
            return;
        }
        PedidoComercio vo = (PedidoComercio) currentObject;
        if (vo.getCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente da venda.");
            return;
        }
        List<HashMap> itens = new ArrayList<>();
        for (ItemPedidoComercio item : vo.getItensPedido()) {
            HashMap h = new HashMap();
            h.put("ITEM", item);
            h.put("IMPRIMIR", false);
            itens.add(h);
        }
        try {
            ImprimirItemPedidoFrame.showDialog(this, itens);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Keys are taken back even when the dialog failed to open.
        setCurrentListener(null);
    }

    private void liberarPedido() {
        if (!isPedidoSalvo()) {
            return;
        }
        PedidoComercio vo = (PedidoComercio) currentObject;
        // Clears the block, records the current user's toString as the releaser, and saves the
        // whole current order.
        vo.setPedidoBloqueado((short) 0);
        vo.setUsuariosLiberacao(StaticObjects.getUsuario().toString());
        try {
            confirmAction();
            DialogsHelper.showInfo("Pedido liberado.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao liberar o pedido: " + ex.getMessage());
        }
    }

    private void recarregarPedido() {
        // The number on screen is used when present; the user is asked for one only when the field
        // is empty.
        Long id = txtIdentificador.getLong();
        if (id == null) {
            String nr = DialogsHelper.showInputDialog("Informe o número do pedido:", "");
            // Only digits are accepted after trimming; a cancelled prompt or an entry such as
            // "12a" returns without a message.
            if (nr == null || !nr.trim().matches("\\d+")) {
                return;
            }
            id = Long.valueOf(nr.trim());
        }
        try {
            Object pedido = getDAO().findByPrimaryKey(id);
            if (pedido == null) {
                DialogsHelper.showError("Pedido não encontrado.");
                return;
            }
            // The screen is cleared before the found order is shown, so the items of the previous
            // sale don't remain in the table.
            clearScreen();
            currentObject = pedido;
            callCurrentObjectToScreen();
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o pedido: " + ex.getMessage());
        }
    }

    private boolean isPedidoSalvo() {
        // A non-null identifier is taken as proof that the sale was closed; the error is shown
        // here, so callers just return.
        if (currentObject == null || ((PedidoComercio) currentObject).getIdentificador() == null) {
            DialogsHelper.showError("Feche a venda primeiro.");
            return false;
        }
        return true;
    }

    private void atualizarTotal() {
        // Only the net total is displayed; the gross total is worked out when the screen is
        // gathered.
        txtValorTotal.setDouble(somar(tblItens.getObjects(), false));
    }

    /**
     * An item counts only when its cancelled flag is null or 0, and null values add 0. For
     * example, net 10.0 (flag 0), net 5.0 (flag 1) and null (flag null) sum to 10.0.
     */
    private static Double somar(List<ItemPedidoComercio> itens, boolean bruto) {
        double total = 0.0;
        for (ItemPedidoComercio item : itens) {
            if (item.getItemCancelado() == null || item.getItemCancelado() == 0) {
                Double v = bruto ? item.getValorTotalBruto() : item.getValorTotal();
                total += v == null ? 0.0 : v;
            }
        }
        return total;
    }

    /**
     * Read-only rows over ItemPedidoComercio in three columns: product, quantity and net value.
     */
    private static class ItemPedidoComercioTableModel extends StandardTableModel {

        ItemPedidoComercioTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 0 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemPedidoComercio item = (ItemPedidoComercio) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    // Joins identifier and name with " - ", so 15 and "Arroz" show as "15 -
                    // Arroz"; adicionarProduto never adds an item without a product.
                    return item.getProduto().getIdentificador() + " - " + item.getProduto().getNome();
                case 1:
                    return item.getQuantidadeTotal();
                case 2:
                    return item.getValorTotal();
                default:
                    return null;
            }
        }
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlCliente = new SearchEntityFrame();
        pnlProduto = new ProdutoSearchFrame();
        lblQuantidade = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(4);
        lblValorUnitario = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(2);
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnAlterarCliente = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        lblTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField(2);

        // Widgets sit on a GridBagLayout grid whose rows 0 to 7 run from the order header down to
        // the total.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Pedido");
        add(lblIdentificador, constraints(0, 0, 1, 0, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, 0, new Insets(0, 5, 0, 0)));
        lblDataEmissao.setText("Data Emissão");
        add(lblDataEmissao, constraints(1, 0, 1, 0, new Insets(5, 5, 0, 0)));
        add(txtDataEmissao, constraints(1, 1, 1, 0, new Insets(0, 5, 0, 0)));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        add(txtEmpresa, constraints(2, 1, 3, 0, new Insets(0, 5, 0, 0)));

        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder("Cliente (F4 cadastrar)"));
        add(pnlCliente, constraints(0, 2, 5, 0, new Insets(3, 5, 0, 0)));

        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto (F2 por espécie, F3 mais pedidos)"));
        add(pnlProduto, constraints(0, 3, 5, 0, new Insets(3, 5, 0, 0)));

        lblQuantidade.setText("Quantidade");
        add(lblQuantidade, constraints(0, 4, 1, 0, new Insets(3, 5, 0, 0)));
        add(txtQuantidade, constraints(0, 5, 1, 0, new Insets(0, 5, 0, 0)));
        lblValorUnitario.setText("Valor Unitário");
        add(lblValorUnitario, constraints(1, 4, 1, 0, new Insets(3, 5, 0, 0)));
        add(txtValorUnitario, constraints(1, 5, 1, 0, new Insets(0, 5, 0, 0)));
        btnAdicionar.setText("Adicionar");
        add(btnAdicionar, constraints(2, 5, 1, 0, new Insets(0, 5, 0, 0)));
        btnRemover.setText("Remover (F6)");
        add(btnRemover, constraints(3, 5, 1, 0, new Insets(0, 5, 0, 0)));
        btnAlterarCliente.setText("Alterar Cliente");
        add(btnAlterarCliente, constraints(4, 5, 1, 0, new Insets(0, 5, 0, 0)));

        scrollItens.setMinimumSize(new Dimension(500, 250));
        scrollItens.setPreferredSize(new Dimension(500, 250));
        scrollItens.setViewportView(tblItens);
        // The items area is the only cell with weights set and fill BOTH, so it alone grows with
        // the panel.
        GridBagConstraints c = constraints(0, 6, 5, 0, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollItens, c);

        lblTotal.setText("Total (F5 desconto/acréscimo do item, F7 imprimir itens, F9 fechar venda)");
        add(lblTotal, constraints(0, 7, 3, 0, new Insets(5, 5, 0, 0)));
        add(txtValorTotal, constraints(3, 7, 1, 0, new Insets(5, 5, 5, 0)));
    }

    /**
     * Every widget is anchored top-left with the given insets; weighty stays 0, so these cells
     * never take extra height.
     */
    private static GridBagConstraints constraints(int x, int y, int width, double weightx, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
