/*
 * Edits a purchase quotation through linked tables: selecting an ItemCotacaoCompra in the items
 * table fills the supplier table with that item's FornecedorItemCotacaoCompra entries, and
 * selecting one of those fills the price, discount and delivery fields. The buttons change the
 * item and supplier objects themselves, and screenToCurrentObject then moves the item rows and
 * logs back into the quotation entity. Two tabs regroup the same data by supplier: one lists every
 * supplier quoted with its products, the other loads all items against one chosen supplier so its
 * prices can be typed and applied at once. The base panel drives loading, clearing, validation and
 * saving through the overridden hooks, and the option menu sends the quotation by e-mail.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;

import mentor.dao.DAOFactory;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.AnaliseFornecedorItemCotacaoCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.AnaliseFornecedorItemCotacaoCompraTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoFornecedorColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoFornecedorTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoProdutoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorProdutoProdutoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.ItemCotacaoCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.ItemCotacaoCompraTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.SelectItemCotacaoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.SelectItemCotacaoTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Purchase quotation (cotação de compra): the grade colors to buy with their quantities and, for
 * each item, the suppliers quoted with their price and delivery term; one supplier per item is
 * selected for the purchase order. Quotations are usually generated from purchase needs.
 */
public class CotacaoCompraFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private IdentificadorTextField txtIdentificador;
    private ContatoTable tblItens;
    private ContatoTable tblFornecedores;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnAdicionarFornecedor;
    private ContatoButton btnRemoverFornecedor;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoButton btnConfirmarValores;
    /**
     * Distinct suppliers found across all items; selecting one rebuilds tblProdutosFornecedor.
     */
    private ContatoTable tblFornecedoresCotacao;
    /**
     * Rows are maps keyed by names such as PRODUTO, QUANTIDADE and VALOR_TOTAL, built in
     * produtosDoFornecedor.
     */
    private ContatoTable tblProdutosFornecedor;
    /**
     * Supplier picked in the Cotação do Fornecedor tab; both carregarItensFornecedor and
     * aplicarFornecedor stop with an error when it is empty.
     */
    private UnidadeFatFornecedorSearchFrame pnlFornecedorCotacao;
    /**
     * Holds the quotation's logs; screenToCurrentObject reads them back and links each one to the
     * quotation.
     */
    private SubLogCotacaoCompraFrame pnlLogs;
    private ContatoButton btnCarregarItensFornecedor;
    private ContatoButton btnAplicarFornecedor;
    /**
     * Rows are maps with the keys itemCotacao, setFornecedor, valorUnitario, valorTotal,
     * prazoEntrega and modeloFiscal, built by carregarItensFornecedor and read back by
     * aplicarFornecedor.
     */
    private ContatoTable tblItensFornecedor;

    public CotacaoCompraFrame() {
        // initComponents must run first because it creates every table, button and search panel
        // that initTables and the listener registrations below use.
        initComponents();
        initTables();
        // All seven buttons share this panel as their listener; actionPerformed tells them apart
        // by the event source.
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnAdicionarFornecedor.addActionListener(this);
        btnRemoverFornecedor.addActionListener(this);
        btnConfirmarValores.addActionListener(this);
        btnCarregarItensFornecedor.addActionListener(this);
        btnAplicarFornecedor.addActionListener(this);
    }

    private void initTables() {
        // The items and item-supplier tables start from a null list and receive their rows later
        // through addRows.
        tblItens.setModel(new ItemCotacaoCompraTableModel(null));
        tblItens.setColumnModel(new ItemCotacaoCompraColumnModel());
        tblItens.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            // Events are skipped while the selection is still adjusting, so the supplier table is
            // rebuilt once for the final selection and not at every step of a drag.
            if (!e.getValueIsAdjusting()) {
                itemToScreen();
            }
        });
        tblFornecedores.setModel(new AnaliseFornecedorItemCotacaoCompraTableModel(null));
        tblFornecedores.setColumnModel(new AnaliseFornecedorItemCotacaoCompraColumnModel());
        tblFornecedores.setReadWrite();
        tblFornecedores.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                // Picking a supplier row copies its values into the edit fields below the table.
                fornecedorToScreen();
            }
        });
        tblFornecedoresCotacao.setModel(new FornecedorProdutoFornecedorTableModel(new ArrayList()));
        tblFornecedoresCotacao.setColumnModel(new FornecedorProdutoFornecedorColumnModel());
        tblFornecedoresCotacao.setReadOnly();
        tblFornecedoresCotacao.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                // Picking a supplier in the per-supplier tab lists the products it was quoted for.
                produtosDoFornecedor();
            }
        });
        tblProdutosFornecedor.setModel(new FornecedorProdutoProdutoTableModel(new ArrayList()));
        tblProdutosFornecedor.setColumnModel(new FornecedorProdutoProdutoColumnModel());
        tblProdutosFornecedor.setReadOnly();
        pnlFornecedorCotacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        // Every fiscal model goes into this combo, which becomes the cell editor of the fiscal
        // model column of tblItensFornecedor; a failing lookup is only logged, so the screen still
        // opens with whatever the combo already holds.
        ContatoComboBox cmbModeloFiscal = new ContatoComboBox();
        try {
            for (Object o : Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloFiscal())) {
                cmbModeloFiscal.addItem(o);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        tblItensFornecedor.setModel(new SelectItemCotacaoTableModel(new ArrayList()));
        tblItensFornecedor.setColumnModel(new SelectItemCotacaoColumnModel(null, new DefaultCellEditor(cmbModeloFiscal)));
        tblItensFornecedor.setReadWrite();
    }

    /**
     * The suppliers quoted in any item, for the view by supplier.
     */
    private void atualizarFornecedoresCotacao() {
        // List.contains relies on equals of the supplier unit, so a supplier quoted in several
        // items is listed once: supplier A in items 1 and 2 and supplier B in item 2 give [A, B],
        // in first-seen order.
        List unidades = new ArrayList();
        for (Object o : tblItens.getObjects()) {
            for (FornecedorItemCotacaoCompra f : ((ItemCotacaoCompra) o).getFornecedoresItemCotacaoCompra()) {
                if (!unidades.contains(f.getUnidadeFaturamentoFornecedor())) {
                    unidades.add(f.getUnidadeFaturamentoFornecedor());
                }
            }
        }
        tblFornecedoresCotacao.addRows(unidades, false);
        // The product rows belonged to the previously selected supplier, so they are emptied until
        // a supplier is picked again.
        tblProdutosFornecedor.clear();
    }

    /**
     * The products the supplier selected was quoted for, with its values.
     */
    private void produtosDoFornecedor() {
        UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) tblFornecedoresCotacao.getSelectedObject();
        List linhas = new ArrayList();
        // With no supplier selected the loop runs over an empty list, so unidade.equals is never
        // reached on null and the product table ends up with no rows.
        for (Object o : unidade != null ? tblItens.getObjects() : new ArrayList()) {
            ItemCotacaoCompra item = (ItemCotacaoCompra) o;
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                // Matching uses equals of the supplier unit; one row is added for each matching
                // entry of each item.
                if (unidade.equals(f.getUnidadeFaturamentoFornecedor())) {
                    Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
                    HashMap h = new HashMap();
                    h.put("PRODUTO", produto);
                    h.put("QUANTIDADE", item.getQuantidade());
                    h.put("VALOR_UNITARIO", f.getValorUnitario());
                    h.put("VALOR_DESCONTO", f.getValorDesconto());
                    h.put("VALOR_CUSTO", f.getValorCusto());
                    // The total uses the cost after discount, not the unit price: cost 8.0 and
                    // quantity 5.0 give 40.0; when either is null the total stays null instead of
                    // failing on unboxing.
                    h.put("VALOR_TOTAL", f.getValorCusto() != null && item.getQuantidade() != null ? f.getValorCusto() * item.getQuantidade() : null);
                    // The payment condition is shown as its toString text, or null when it is
                    // absent.
                    h.put("CONDICAO_PAG", f.getCondicoesPagamento() != null ? f.getCondicoesPagamento().toString() : null);
                    h.put("AQUISICAO_PREFERENCIAL", f.getAquisicaoPreferencial());
                    h.put("SELECIONADO", f.getSelecionado());
                    linhas.add(h);
                }
            }
        }
        tblProdutosFornecedor.addRows(linhas, false);
    }

    /**
     * Every item of the quotation, with what the supplier chosen quoted for it, to type its
     * quotation for several items at once.
     */
    private void carregarItensFornecedor() {
        UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) pnlFornecedorCotacao.getCurrentObject();
        if (unidade == null) {
            DialogsHelper.showError("Informe o fornecedor.");
            pnlFornecedorCotacao.requestFocus();
            return;
        }
        // One row is built for every quotation item, whether or not this supplier quoted it.
        List linhas = new ArrayList();
        for (Object o : tblItens.getObjects()) {
            ItemCotacaoCompra item = (ItemCotacaoCompra) o;
            HashMap h = new HashMap();
            h.put("itemCotacao", item);
            // setFornecedor starts at 0 and becomes 1 only when the supplier already quoted the
            // item, so items it did not quote arrive unmarked and with no values;
            // aplicarFornecedor acts only on rows marked 1.
            h.put("setFornecedor", (short) 0);
            // When the supplier appears more than once in an item, the values of the last match
            // overwrite those of the earlier ones.
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                if (unidade.equals(f.getUnidadeFaturamentoFornecedor())) {
                    h.put("valorUnitario", f.getValorUnitario());
                    // Here the total is unit price times quantity, unlike the cost-based total of
                    // produtosDoFornecedor: price 10.0 and quantity 3.0 give 30.0; a null operand
                    // leaves it null.
                    h.put("valorTotal", f.getValorUnitario() != null && item.getQuantidade() != null ? f.getValorUnitario() * item.getQuantidade() : null);
                    h.put("prazoEntrega", f.getPrazoEntrega());
                    h.put("modeloFiscal", f.getModeloFiscal());
                    h.put("setFornecedor", (short) 1);
                }
            }
            linhas.add(h);
        }
        tblItensFornecedor.addRows(linhas, false);
    }

    /**
     * The items marked get the supplier chosen among their suppliers, with the unit value,
     * delivery term and fiscal model typed.
     */
    private void aplicarFornecedor() {
        UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) pnlFornecedorCotacao.getCurrentObject();
        if (unidade == null) {
            DialogsHelper.showError("Informe o fornecedor.");
            pnlFornecedorCotacao.requestFocus();
            return;
        }
        for (Object o : tblItensFornecedor.getObjects()) {
            HashMap h = (HashMap) o;
            // Only rows whose flag equals the Short 1 pass; Short.equals rejects null and an
            // Integer 1, so the flag must stay a Short.
            if (!Short.valueOf((short) 1).equals(h.get("setFornecedor"))) {
                continue;
            }
            ItemCotacaoCompra item = (ItemCotacaoCompra) h.get("itemCotacao");
            FornecedorItemCotacaoCompra fornecedor = null;
            // When several entries match the supplier, the last one found is the one updated.
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                if (unidade.equals(f.getUnidadeFaturamentoFornecedor())) {
                    fornecedor = f;
                }
            }
            // An item this supplier has not quoted gets a new entry, unselected and not preferred,
            // built the same way adicionarFornecedores builds one.
            if (fornecedor == null) {
                fornecedor = new FornecedorItemCotacaoCompra();
                fornecedor.setDataCadastro(new Date());
                fornecedor.setItemCotacaoCompra(item);
                fornecedor.setUnidadeFaturamentoFornecedor(unidade);
                fornecedor.setSelecionado((short) 0);
                fornecedor.setAquisicaoPreferencial((short) 0);
                item.getFornecedoresItemCotacaoCompra().add(fornecedor);
            }
            // The typed unit value becomes both price and cost, and the discount is reset to 0: a
            // value of 12.0 gives price 12.0, discount 0.0 and cost 12.0, replacing any discount
            // set earlier through confirmarValores.
            Double valor = (Double) h.get("valorUnitario");
            fornecedor.setValorUnitario(valor);
            fornecedor.setValorDesconto(0.0);
            fornecedor.setValorCusto(valor);
            // The casts require the map to hold a Long and a ModeloFiscal, or null, under these
            // keys; any other type raises ClassCastException.
            fornecedor.setPrazoEntrega((Long) h.get("prazoEntrega"));
            fornecedor.setModeloFiscal((ModeloFiscal) h.get("modeloFiscal"));
        }
        // Both the selected item's supplier table and the per-supplier tab are refreshed so they
        // show the entries just added or changed.
        itemToScreen();
        atualizarFornecedoresCotacao();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        tblItens = new ContatoTable();
        tblFornecedores = new ContatoTable();
        txtQuantidade = new ContatoDoubleTextField(4);
        btnAdicionarItem = new ContatoButton("Adicionar Produtos");
        btnRemoverItem = new ContatoButton("Remover Produtos");
        btnAdicionarFornecedor = new ContatoButton("Adicionar Fornecedores");
        btnRemoverFornecedor = new ContatoButton("Remover Fornecedores");
        txtValorUnitario = new ContatoDoubleTextField(6);
        txtValorDesconto = new ContatoDoubleTextField(6);
        txtPrazoEntrega = new ContatoLongTextField();
        btnConfirmarValores = new ContatoButton("Confirmar Valores");

        // The outer grid stacks the identifier label at row 0, its field at row 1, the items panel
        // at 2, the item-supplier panel at 3 and the tabs at 4, each panel spanning four columns
        // and stretching.
        setLayout(new GridBagLayout());
        add(new ContatoLabel("Identificador"), constraints(0, 0, 1));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1));

        ContatoPanel pnlItens = new ContatoPanel();
        pnlItens.setLayout(new GridBagLayout());
        pnlItens.setBorder(BorderFactory.createTitledBorder("Itens"));
        pnlItens.add(new ContatoLabel("Quantidade"), constraints(0, 0, 1));
        pnlItens.add(txtQuantidade, constraints(0, 1, 1));
        pnlItens.add(btnAdicionarItem, constraints(1, 1, 1));
        pnlItens.add(btnRemoverItem, constraints(2, 1, 1));
        pnlItens.add(scroll(tblItens), fill(0, 2, 4));
        add(pnlItens, fill(0, 2, 4));

        ContatoPanel pnlFornecedores = new ContatoPanel();
        pnlFornecedores.setLayout(new GridBagLayout());
        pnlFornecedores.setBorder(BorderFactory.createTitledBorder("Fornecedores do item"));
        pnlFornecedores.add(btnAdicionarFornecedor, constraints(0, 0, 1));
        pnlFornecedores.add(btnRemoverFornecedor, constraints(1, 0, 1));
        pnlFornecedores.add(scroll(tblFornecedores), fill(0, 1, 6));
        pnlFornecedores.add(new ContatoLabel("Valor Unitário"), constraints(0, 2, 1));
        pnlFornecedores.add(new ContatoLabel("Valor Desconto"), constraints(1, 2, 1));
        pnlFornecedores.add(new ContatoLabel("Prazo Entrega (dias)"), constraints(2, 2, 1));
        pnlFornecedores.add(txtValorUnitario, constraints(0, 3, 1));
        pnlFornecedores.add(txtValorDesconto, constraints(1, 3, 1));
        pnlFornecedores.add(txtPrazoEntrega, constraints(2, 3, 1));
        pnlFornecedores.add(btnConfirmarValores, constraints(3, 3, 1));
        add(pnlFornecedores, fill(0, 3, 4));

        // These components are created before initTables runs, which sets their models and
        // listeners.
        tblFornecedoresCotacao = new ContatoTable();
        tblProdutosFornecedor = new ContatoTable();
        pnlFornecedorCotacao = new UnidadeFatFornecedorSearchFrame();
        pnlFornecedorCotacao.setBorder(BorderFactory.createTitledBorder("Fornecedor"));
        btnCarregarItensFornecedor = new ContatoButton("Carregar Itens");
        btnAplicarFornecedor = new ContatoButton("Aplicar ao Fornecedor");
        tblItensFornecedor = new ContatoTable();
        ContatoTabbedPane tabs = new ContatoTabbedPane();
        ContatoPanel pnlPorFornecedor = new ContatoPanel();
        pnlPorFornecedor.setLayout(new GridBagLayout());
        pnlPorFornecedor.add(scroll(tblFornecedoresCotacao), fill(0, 0, 1));
        // The supplier list spans one grid column and the product table three, both stretching
        // with equal weight.
        pnlPorFornecedor.add(scroll(tblProdutosFornecedor), fill(1, 0, 3));
        tabs.addTab("Produtos por Fornecedor", pnlPorFornecedor);
        ContatoPanel pnlCotacaoFornecedor = new ContatoPanel();
        pnlCotacaoFornecedor.setLayout(new GridBagLayout());
        // The supplier search panel spans the full width, above the two buttons and the editable
        // items table.
        pnlCotacaoFornecedor.add(pnlFornecedorCotacao, constraints(0, 0, 4));
        pnlCotacaoFornecedor.add(btnCarregarItensFornecedor, constraints(0, 1, 1));
        pnlCotacaoFornecedor.add(btnAplicarFornecedor, constraints(1, 1, 1));
        pnlCotacaoFornecedor.add(scroll(tblItensFornecedor), fill(0, 2, 4));
        tabs.addTab("Cotação do Fornecedor", pnlCotacaoFornecedor);
        pnlLogs = new SubLogCotacaoCompraFrame();
        tabs.addTab("Log da Cotação", pnlLogs);
        add(tabs, fill(0, 4, 4));
    }

    /**
     * Wraps a table in a scroll pane so long lists scroll instead of growing the panel.
     */
    private ContatoScrollPane scroll(ContatoTable table) {
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(table);
        return scroll;
    }

    /**
     * Base placement: anchored at the cell's top-left, with 3 pixels above and 5 to the left, no
     * fill and no weight, so the component keeps its preferred size.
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
     * Same placement as constraints but stretching both ways with weight 1, so tables and panels
     * take the free space of the grid.
     */
    private GridBagConstraints fill(int x, int y, int width) {
        GridBagConstraints c = constraints(x, y, width);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        return c;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItens();
        } else if (e.getSource().equals(btnRemoverItem)) {
            // The supplier table is emptied because the item it showed may have been among those
            // removed.
            tblItens.deleteSelectedRowsFromStandardTableModel();
            tblFornecedores.clear();
        } else if (e.getSource().equals(btnAdicionarFornecedor)) {
            adicionarFornecedores();
        } else if (e.getSource().equals(btnRemoverFornecedor)) {
            removerFornecedores();
        } else if (e.getSource().equals(btnConfirmarValores)) {
            confirmarValores();
        } else if (e.getSource().equals(btnCarregarItensFornecedor)) {
            carregarItensFornecedor();
        } else if (e.getSource().equals(btnAplicarFornecedor)) {
            aplicarFornecedor();
        }
    }

    /**
     * Each chosen grade color not yet quoted becomes an item with the informed quantity and the
     * purchase operation nature of the product's SPED item type.
     */
    private void adicionarItens() {
        // The quantity must be positive; empty, zero or negative stops before any grade color is
        // searched.
        if (txtQuantidade.getDouble() == null || txtQuantidade.getDouble() <= 0) {
            DialogsHelper.showError("Informe a quantidade dos produtos a adicionar.");
            txtQuantidade.requestFocus();
            return;
        }
        // Each grade color returned here is checked against the items already in the table.
        List grades = finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());
        for (Object o : grades) {
            GradeCor gradeCor = (GradeCor) o;
            boolean existe = false;
            // A grade color already present, by equals, is skipped, so adding it again keeps its
            // old quantity: adding 5 of a color already quoted at 3 leaves it at 3.
            for (Object ob : tblItens.getObjects()) {
                if (gradeCor.equals(((ItemCotacaoCompra) ob).getGradeCor())) {
                    existe = true;
                    break;
                }
            }
            if (!existe) {
                ItemCotacaoCompra item = new ItemCotacaoCompra();
                item.setDataCadastro(new Date());
                item.setGradeCor(gradeCor);
                // All items created in one call get the same quantity.
                item.setQuantidade(txtQuantidade.getDouble());
                // The operation nature is set only when the product has an item type; otherwise
                // the new item is left without one.
                if (gradeCor.getProdutoGrade().getProduto().getTipoIemSped() != null) {
                    item.setNaturezaOperacao(gradeCor.getProdutoGrade().getProduto().getTipoIemSped().getNaturezaOperacaoNecCompra());
                }
                tblItens.addRow(item);
            }
        }
    }

    /**
     * Adds each supplier unit returned by the search to the selected item, skipping those already
     * quoted for it, and refreshes both the item-supplier table and the per-supplier tab; new
     * entries start unselected and not preferred, with no values until confirmarValores or
     * aplicarFornecedor sets them.
     */
    private void adicionarFornecedores() {
        ItemCotacaoCompra item = (ItemCotacaoCompra) tblItens.getSelectedObject();
        // Without a selected item the method stops before any supplier search.
        if (item == null) {
            DialogsHelper.showError("Selecione um item da cotação.");
            return;
        }
        List unidades = finderLista(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        for (Object o : unidades) {
            UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) o;
            boolean existe = false;
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                if (unidade.equals(f.getUnidadeFaturamentoFornecedor())) {
                    existe = true;
                    break;
                }
            }
            if (!existe) {
                FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
                f.setDataCadastro(new Date());
                f.setItemCotacaoCompra(item);
                f.setUnidadeFaturamentoFornecedor(unidade);
                f.setSelecionado((short) 0);
                f.setAquisicaoPreferencial((short) 0);
                item.getFornecedoresItemCotacaoCompra().add(f);
            }
        }
        tblFornecedores.addRows(item.getFornecedoresItemCotacaoCompra(), false);
        atualizarFornecedoresCotacao();
    }

    /**
     * Removes the rows selected in tblFornecedores from the selected item's supplier list, matched
     * by equals, then reloads the table from that list; with no item selected nothing happens.
     */
    private void removerFornecedores() {
        ItemCotacaoCompra item = (ItemCotacaoCompra) tblItens.getSelectedObject();
        if (item != null) {
            item.getFornecedoresItemCotacaoCompra().removeAll(tblFornecedores.getSelectedObjects());
            tblFornecedores.addRows(item.getFornecedoresItemCotacaoCompra(), false);
        }
    }

    /**
     * The price, discount and delivery term typed go to the selected supplier; its cost is the
     * price less the discount.
     */
    private void confirmarValores() {
        FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) tblFornecedores.getSelectedObject();
        if (f == null) {
            DialogsHelper.showError("Selecione um fornecedor do item.");
            return;
        }
        // An empty field counts as 0: price 10 with no discount gives cost 10, and price 10 with
        // discount 2.5 gives cost 7.5.
        double valor = txtValorUnitario.getDouble() != null ? txtValorUnitario.getDouble() : 0;
        double desconto = txtValorDesconto.getDouble() != null ? txtValorDesconto.getDouble() : 0;
        f.setValorUnitario(valor);
        f.setValorDesconto(desconto);
        f.setValorCusto(valor - desconto);
        // The delivery term is stored as read from the field, null included.
        f.setPrazoEntrega(txtPrazoEntrega.getLong());
        // The row objects were changed directly, so a repaint is enough to show the new values.
        tblFornecedores.repaint();
    }

    /**
     * Shows the selected item's suppliers, or empties the supplier table when no item is selected;
     * aplicarFornecedor also calls it to show entries it added.
     */
    private void itemToScreen() {
        ItemCotacaoCompra item = (ItemCotacaoCompra) tblItens.getSelectedObject();
        if (item != null) {
            tblFornecedores.addRows(item.getFornecedoresItemCotacaoCompra(), false);
        } else {
            tblFornecedores.clear();
        }
    }

    /**
     * Copies the selected supplier's values into the edit fields; with no selection the fields
     * keep their last contents.
     */
    private void fornecedorToScreen() {
        FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) tblFornecedores.getSelectedObject();
        if (f != null) {
            txtValorUnitario.setDouble(f.getValorUnitario());
            txtValorDesconto.setDouble(f.getValorDesconto());
            txtPrazoEntrega.setLong(f.getPrazoEntrega());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Loads the items, empties the item-supplier table until an item is picked, rebuilds the
        // per-supplier tab from the loaded items, then hands the logs to the log panel and moves
        // it to the first one; a null object leaves the screen as it is.
        CotacaoCompra vo = (CotacaoCompra) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            tblItens.addRows(vo.getItensCotacaoCompra(), false);
            tblFornecedores.clear();
            atualizarFornecedoresCotacao();
            // The log panel receives a new ArrayList, so changes in the panel do not touch the
            // entity's collection until screenToCurrentObject.
            pnlLogs.setList(new ArrayList(vo.getLogsCotacaoCompra()));
            pnlLogs.first();
        }
    }

    /**
     * Keeps the loaded quotation (its purchase orders stay linked) with the items of the table.
     */
    @Override
    public void screenToCurrentObject() {
        CotacaoCompra vo = currentObject instanceof CotacaoCompra ? (CotacaoCompra) currentObject : new CotacaoCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        // The items are replaced by clearing and refilling the entity's own collection, not by
        // setting a new one.
        vo.getItensCotacaoCompra().clear();
        vo.getItensCotacaoCompra().addAll(new ArrayList<ItemCotacaoCompra>(tblItens.getObjects()));
        // The panel's logs are copied before the entity's list is cleared, so clearing cannot
        // empty the source even if both refer to the same collection; each log is then pointed
        // back to this quotation.
        List logs = new ArrayList(pnlLogs.getList());
        vo.getLogsCotacaoCompra().clear();
        for (Object o : logs) {
            ((LogCotacaoCompra) o).setCotacaoCompra(vo);
            vo.getLogsCotacaoCompra().add((LogCotacaoCompra) o);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoCompra();
    }

    @Override
    public void getFirstFocus() {
        txtQuantidade.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItens.clear();
        tblFornecedores.clear();
        pnlLogs.setList(new ArrayList());
        pnlLogs.setCurrentObject(null);
        pnlLogs.clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        CotacaoCompra vo = (CotacaoCompra) currentObject;
        // With no object there is nothing to check, and saving proceeds.
        if (vo == null) {
            return true;
        }
        // A quotation must hold at least one item.
        if (vo.getItensCotacaoCompra().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item na cotação.");
            return false;
        }
        // Each item may have at most one supplier flagged as selected, and having none is allowed:
        // two suppliers flagged 1 on the same item stop the save and name that item's grade color.
        for (ItemCotacaoCompra item : vo.getItensCotacaoCompra()) {
            int selecionados = 0;
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                // A null flag counts as not selected.
                if (f.getSelecionado() != null && f.getSelecionado() == 1) {
                    selecionados++;
                }
            }
            if (selecionados > 1) {
                DialogsHelper.showError("Selecione somente um fornecedor para o produto " + item.getGradeCor() + ".");
                return false;
            }
        }
        return true;
    }

    /**
     * The quotation shown sent to its suppliers by e-mail, each with its spreadsheet: plain, or
     * laid out by a spreadsheet model.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Ids 1 and 2 are the values processOption dispatches on.
        op.add(new OptionMenu().setIdOption(1).setTexto("Enviar Cotação por Email"));
        op.add(new OptionMenu().setIdOption(2).setTexto("Enviar Cotação por Email (Modelo de Planilha)"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Both options need a loaded quotation.
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, selecione uma Cotação de Compra!");
            return;
        }
        try {
            // Any id other than 1 or 2 does nothing.
            if (option.getIdOption() == 1) {
                SendEmailCotacaoCompraDialog.showDialog((CotacaoCompra) currentObject);
            } else if (option.getIdOption() == 2) {
                SendEmailCotacaoCompraModeloDialog.showDialog((CotacaoCompra) currentObject);
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Registers the individual quotation report under the name Individual on the report frame
        // and makes it visible.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualCotacaoFrame());
        relatorio.setVisible(true);
    }
}
