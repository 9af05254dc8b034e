/*
 * Runs the first step of an order-splitting wizard. Picking an order in the search panel fills the
 * grid with one row per grade of each item, as a map of the grade and a quantity starting at 0.
 * isValidNext refuses an order with an invoiced expedition, a quantity above its grade's own, and
 * a grid with nothing above zero. closePanel then builds the new order from the grid and returns
 * it with the chosen order in a fresh parameter map. While building, grades of one original item
 * are grouped into one new item whose values are scaled by the share moved.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * First step of the division of an order: the order not yet billed, and for each grade of its
 * items the quantity that goes to a new order. Passes on the order ("pedidoOld") and the new order
 * ("pedidoNew"), whose items point to the items they came from.
 */
public class ItensDivisorPedidoWizardFrame extends ContatoPanel implements WizardInterface, ContatoClearComponent, EntityChangedListener {

    /**
     * Order finder. Its current object is the order read by isValidNext and closePanel.
     */
    private final SearchEntityFrame pnlPedido = new SearchEntityFrame();
    /**
     * Grid of grade rows. Each row map holds "grade" and "quantidade".
     */
    private final ContatoTable tblGrades = new ContatoTable();

    public ItensDivisorPedidoWizardFrame() {
        pnlPedido.setBaseDAO(DAOFactory.getInstance().getDAOPedido());
        // Registers this panel so objectChanged rebuilds the grid whenever the chosen order
        // changes.
        pnlPedido.addEntityChangedListener(this);
        tblGrades.setModel(new GradeTableModel(null));
        tblGrades.setColumnModel(new GradeColumnModel());
        tblGrades.setReadWrite();

        setLayout(new GridBagLayout());
        pnlPedido.setBorder(BorderFactory.createTitledBorder("Pedido a dividir"));
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlPedido, c);
        JScrollPane scroll = new JScrollPane(tblGrades);
        scroll.setBorder(BorderFactory.createTitledBorder("Quantidades para o novo pedido"));
        scroll.setMinimumSize(new Dimension(700, 300));
        scroll.setPreferredSize(new Dimension(700, 300));
        c = new GridBagConstraints();
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // A null change leaves the list empty, so clearing the order also empties the grid.
        List<HashMap> linhas = new ArrayList<>();
        if (change != null) {
            for (ItemPedido item : ((Pedido) change).getItemPedido()) {
                for (GradeItemPedido g : item.getGradeItemPedido()) {
                    HashMap h = new HashMap();
                    h.put("grade", g);
                    // Starts at 0 so nothing moves unless the user types a quantity.
                    h.put("quantidade", 0.0);
                    linhas.add(h);
                }
            }
        }
        tblGrades.addRows(linhas, false);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Finding an order by search is handled the same as choosing one.
        objectChanged(change, source);
    }

    @Override
    public String getDescription() {
        return "Itens";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * Nothing is loaded on entry; the grid is filled through objectChanged.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Builds a new map whatever the action, so the next steps receive only these two entries.
        HashMap parameters = new HashMap();
        Pedido pedidoOld = (Pedido) pnlPedido.getCurrentObject();
        parameters.put("pedidoOld", pedidoOld);
        // criarPedidoNovo reads the grid at this moment, so the result follows the quantities last
        // typed.
        parameters.put("pedidoNew", criarPedidoNovo(pedidoOld));
        return parameters;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        Pedido pedido = (Pedido) pnlPedido.getCurrentObject();
        if (pedido == null) {
            DialogsHelper.showError("Informe o pedido a dividir.");
            return false;
        }
        // Any expedition with its own invoice means the order was billed, and the split is
        // refused.
        for (Expedicao e : pedido.getExpedicao()) {
            if (e.getNotaFiscalPropria() != null) {
                DialogsHelper.showError("O pedido já foi faturado e não pode ser dividido.");
                return false;
            }
        }
        boolean algum = false;
        for (Object o : tblGrades.getObjects()) {
            HashMap h = (HashMap) o;
            // Never null, because rows start at 0.0 and setValueAt stores 0.0 for an emptied cell.
            double quantidade = (Double) h.get("quantidade");
            GradeItemPedido g = (GradeItemPedido) h.get("grade");
            // Example: for a grade of 5, typing 6 fails here, while 5 passes and moves the whole
            // grade. Negative values pass this check, but criarPedidoNovo skips them like zeros.
            if (quantidade > g.getQuantidade()) {
                DialogsHelper.showError("A quantidade do produto " + g.getItemPedido().getProduto().getNome() + " passa a do pedido.");
                return false;
            }
            // Counts only positive quantities, so a grid of zeros or negatives is rejected below.
            algum |= quantidade > 0;
        }
        if (!algum) {
            DialogsHelper.showError("Informe a quantidade de ao menos um item para o novo pedido.");
        }
        return algum;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back from this step is allowed.
        return true;
    }

    @Override
    public void clear() {
        // Clears the finder and the grid together so no rows from a previous order remain.
        pnlPedido.clearScreen();
        tblGrades.clear();
    }

    /**
     * The new order: the old one's client, terms and dates, issued today, with the quantities
     * taken from each grade.
     */
    private Pedido criarPedidoNovo(Pedido old) {
        Pedido novo = new Pedido();
        novo.setEmpresa(old.getEmpresa());
        novo.setUnidadeFatCliente(old.getUnidadeFatCliente());
        novo.setRepresentante(old.getRepresentante());
        novo.setNaturezaOperacao(old.getNaturezaOperacao());
        novo.setCondicoesPagamento(old.getCondicoesPagamento());
        novo.setSituacaoPedido(old.getSituacaoPedido());
        novo.setMoeda(old.getMoeda());
        novo.setTipoFrete(old.getTipoFrete());
        novo.setObservacao(old.getObservacao());
        // The new order is issued now, and each of its grades takes this date as its movement
        // date.
        novo.setDataEmissao(new Date());
        novo.setDataPrevisaoSaida(old.getDataPrevisaoSaida());
        novo.setDataPrevisaoFat(old.getDataPrevisaoFat());
        novo.setUsuario(StaticObjects.getUsuario());
        // Gets a new release record with an empty item list. The release flag, date and user are
        // copied only when the old order has a release record.
        LiberacaoPedidoPedItem liberacao = new LiberacaoPedidoPedItem();
        liberacao.setItens(new LinkedList<>());
        if (old.getLiberacaoPedidoPed() != null) {
            liberacao.setLiberado(old.getLiberacaoPedidoPed().getLiberado());
            liberacao.setDataLiberacao(old.getLiberacaoPedidoPed().getDataLiberacao());
            liberacao.setUsuario(old.getLiberacaoPedidoPed().getUsuario());
        }
        novo.setLiberacaoPedidoPed(liberacao);

        // Maps each original item to its copy, so every grade pointing to the same original item
        // ends up in a single new item. itens keeps the copies in the order first met.
        HashMap<ItemPedido, ItemPedido> itensNovos = new HashMap<>();
        List<ItemPedido> itens = new ArrayList<>();
        for (Object o : tblGrades.getObjects()) {
            HashMap h = (HashMap) o;
            double quantidade = (Double) h.get("quantidade");
            // Rows with zero or negative quantity add nothing.
            if (quantidade <= 0) {
                continue;
            }
            GradeItemPedido g = (GradeItemPedido) h.get("grade");
            ItemPedido original = g.getItemPedido();
            ItemPedido item = itensNovos.get(original);
            if (item == null) {
                item = copiarItem(original, novo);
                itensNovos.put(original, item);
                itens.add(item);
            }
            // Copies the color grade, lot, stock center, company and physical movement from the
            // old grade, but carries only the typed quantity.
            GradeItemPedido grade = new GradeItemPedido();
            grade.setItemPedido(item);
            grade.setGradeCor(g.getGradeCor());
            grade.setLoteFabricacao(g.getLoteFabricacao());
            grade.setCentroEstoque(g.getCentroEstoque());
            grade.setEmpresa(g.getEmpresa());
            grade.setMovimentacaoFisica(g.getMovimentacaoFisica());
            grade.setDataMovimentacao(novo.getDataEmissao());
            grade.setQuantidade(quantidade);
            item.getGradeItemPedido().add(grade);
            // The copy starts at 0 in copiarItem, so its total ends as the sum of its grades'
            // typed quantities.
            item.setQuantidadeTotal(item.getQuantidadeTotal() + quantidade);
        }
        // Values are scaled by the share of the original quantity that moved. Example: an original
        // of 10 with 4 moved gives fator 0.4, so a gross total of 200 becomes 80.
        for (ItemPedido original : itensNovos.keySet()) {
            ItemPedido item = itensNovos.get(original);
            double fator = item.getQuantidadeTotal() / original.getQuantidadeTotal();
            item.setValorTotalBruto(original.getValorTotalBruto() * fator);
            item.setValorBancoCredito(original.getValorBancoCredito() * fator);
            item.setValorFrete(original.getValorFrete() * fator);
            item.setValorSeguro(original.getValorSeguro() * fator);
            item.setValorDespesaAcessoria(original.getValorDespesaAcessoria() * fator);
            item.setValorDesconto(original.getValorDesconto() * fator);
        }
        novo.setItemPedido(itens);
        return novo;
    }

    /**
     * Copies the item with its original values and a quantity of 0, and links it back to the
     * original through setItemOrigTransient. The values are then scaled in criarPedidoNovo.
     */
    private static ItemPedido copiarItem(ItemPedido original, Pedido pedido) {
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setItemOrigTransient(original);
        item.setProduto(original.getProduto());
        item.setModeloFiscal(original.getModeloFiscal());
        item.setCentroEstoque(original.getCentroEstoque());
        item.setValorUnitario(original.getValorUnitario());
        item.setPercComissao(original.getPercComissao());
        item.setPercDesconto(original.getPercDesconto());
        item.setTipoCondicao(original.getTipoCondicao());
        item.setFatorConversao(original.getFatorConversao());
        item.setValorTotalBruto(original.getValorTotalBruto());
        item.setValorBancoCredito(original.getValorBancoCredito());
        item.setValorFrete(original.getValorFrete());
        item.setValorSeguro(original.getValorSeguro());
        item.setValorDespesaAcessoria(original.getValorDespesaAcessoria());
        item.setValorDesconto(original.getValorDesconto());
        item.setQuantidadeTotal(0.0);
        return item;
    }

    /**
     * Five columns, matching the indexes read by GradeTableModel.
     */
    private static class GradeColumnModel extends StandardColumnModel {

        GradeColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. Produto"));
            addColumn(criaColuna(1, 30, true, "Produto"));
            addColumn(criaColuna(2, 15, true, "Grade"));
            addColumn(criaColuna(3, 10, true, "Qtde. Pedido"));
            addColumn(criaColuna(4, 10, true, "Qtde. Novo Pedido"));
        }
    }

    /**
     * Rows are grade maps. Columns 0 to 3 come from the grade and its item, and column 4 is the
     * typed quantity and the only editable cell.
     */
    private static class GradeTableModel extends StandardTableModel {

        GradeTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Columns 3 and 4 are numeric: the grade quantity and the quantity for the new order.
            return columnIndex >= 3 ? Double.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            GradeItemPedido g = (GradeItemPedido) h.get("grade");
            switch (columnIndex) {
                case 0:
                    return g.getItemPedido().getProduto().getIdentificador();
                case 1:
                    return g.getItemPedido().getProduto().getNome();
                case 2:
                    return g.getGradeCor();
                case 3:
                    return g.getQuantidade();
                case 4:
                    return h.get("quantidade");
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            // An emptied cell is stored as 0.0 so the Double reads in isValidNext and
            // criarPedidoNovo never get null.
            if (columnIndex == 4) {
                ((HashMap) getObject(rowIndex)).put("quantidade", value == null ? 0.0 : (Double) value);
            }
        }
    }
}
