/*
 * Edits the item list of an own invoice inside the invoice screen. A table holds the items and
 * their product-value total, and tabs below it show the selected item's export rows, contributor
 * and tax-authority observations and import declarations. The export table and the
 * import-declaration panel hold working rows. guardarItemSelecionado writes those rows back into
 * the item they were shown for each time the selection moves and each time getList is read, so
 * anything that reads the items sees those edits. The invoice frame sets the purpose and the
 * removal permission, feeds the list through setList and reads it back through getList,
 * calcularTotal and validarItens.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.ItemNotaExportacao;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaExportacaoColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaExportacaoTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;

/**
 * Items of an own invoice. Saved items are removed only when setLiberarTodosItens allows it; the
 * purpose of issue decides whether an item may have no quantity (a complementary invoice).
 */
public class ItensNotaFiscalPropriaPanel extends ContatoPanel implements ActionListener {

    /**
     * Purpose of issue (finalidadeEmissao) of an ordinary invoice; other purposes complement or
     * adjust values and may carry items without quantity.
     */
    private static final Short FINALIDADE_NORMAL = 1;

    private final ContatoButton btnRemover;
    private final ContatoTable tblItens;
    private final ContatoDoubleTextField txtVrProdutos;
    private final ContatoTable tblExportacao;
    private final ContatoButton btnAdicionarExportacao;
    private final ContatoButton btnRemoverExportacao;
    private final ObsItemNotaPropriaContribuinteFrame pnlObsContribuinte;
    private final ObsItemNotaPropriaFiscoFrame pnlObsFisco;
    private final DetImportacaoItemFrame pnlDetImportacao;
    /**
     * The item whose export data and observations show below the items.
     */
    private ItemNotaFiscalPropria itemSelecionado;
    /**
     * Unboxed in actionPerformed; while it is false, any selected item with an identifier blocks
     * the whole removal.
     */
    private Boolean liberarTodosItens = false;
    /**
     * Starts as the ordinary purpose, so items without quantity are rejected until the frame sets
     * another one.
     */
    private Short finalidadeEmissao = FINALIDADE_NORMAL;

    /**
     * Lays out three rows on a three-column grid: the items table across all columns, then
     * Remover, the total label and the read-only total field, then the per-item tabs. The table
     * and the tabs both have weighty 1.0, so they split any extra height evenly.
     */
    public ItensNotaFiscalPropriaPanel() {
        super(new GridBagLayout());
        tblItens = new ContatoTable();
        btnRemover = new ContatoButton();
        txtVrProdutos = new ContatoDoubleTextField();
        tblExportacao = new ContatoTable();
        btnAdicionarExportacao = new ContatoButton("Adicionar");
        btnRemoverExportacao = new ContatoButton("Remover");
        pnlObsContribuinte = new ObsItemNotaPropriaContribuinteFrame();
        pnlObsFisco = new ObsItemNotaPropriaFiscoFrame();
        pnlDetImportacao = new DetImportacaoItemFrame();

        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(scroll, gridBagConstraints);

        btnRemover.setText("Remover");
        btnRemover.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Valor dos Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        add(lbl, gridBagConstraints);

        txtVrProdutos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        add(txtVrProdutos, gridBagConstraints);

        // Both tables start on empty lists; real rows arrive through setList and
        // mostrarItemSelecionado.
        tblItens.setModel(new ItemNotaPropriaTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        tblItens.setReadWrite();
        // Adjusting events are skipped, so the item tabs reload once per finished selection change
        // and not at each step of a drag.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarItemSelecionado();
            }
        });

        ContatoPanel pnlExportacao = new ContatoPanel(new GridBagLayout());
        ContatoScrollPane scrollExportacao = new ContatoScrollPane();
        scrollExportacao.setViewportView(tblExportacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExportacao.add(scrollExportacao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlExportacao.add(btnAdicionarExportacao, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        pnlExportacao.add(btnRemoverExportacao, gridBagConstraints);
        tblExportacao.setModel(new ItemNotaExportacaoTableModel(new ArrayList()));
        tblExportacao.setColumnModel(new ItemNotaExportacaoColumnModel());
        tblExportacao.setReadWrite();
        tblExportacao.addRemoveButton(btnRemoverExportacao);
        // The export Adicionar goes through actionPerformed, which refuses it while no item is
        // selected.
        btnAdicionarExportacao.addActionListener(this);

        ContatoTabbedPane tabsItem = new ContatoTabbedPane();
        tabsItem.addTab("Exportação do Item", pnlExportacao);
        tabsItem.addTab("Obs. Contribuinte do Item", pnlObsContribuinte);
        tabsItem.addTab("Obs. Fisco do Item", pnlObsFisco);
        tabsItem.addTab("Declarações de Importação do Item", pnlDetImportacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(tabsItem, gridBagConstraints);
    }

    /**
     * Keeps the export rows shown in the item they belong to (the observation panels work on the
     * item's own lists) and shows those of the item selected now.
     */
    private void mostrarItemSelecionado() {
        // Runs before itemSelecionado is replaced, so edits made in the export table and the
        // import panel go to the item they were shown for and not to the newly selected one.
        guardarItemSelecionado();
        Object selecionado = tblItens.getSelectedObject();
        // Anything other than an item, including no selection, leaves itemSelecionado null, and
        // every tab below then gets an empty list.
        itemSelecionado = selecionado instanceof ItemNotaFiscalPropria ? (ItemNotaFiscalPropria) selecionado : null;
        tblExportacao.addRows(itemSelecionado != null ? itemSelecionado.getItemNotaExportacao() : new ArrayList(), false);
        pnlObsContribuinte.setCurrentObject(null);
        pnlObsContribuinte.clearScreen();
        pnlObsContribuinte.setList(itemSelecionado != null ? itemSelecionado.getObsItemContribuinte() : new ArrayList());
        pnlObsContribuinte.first();
        pnlObsFisco.setCurrentObject(null);
        pnlObsFisco.clearScreen();
        pnlObsFisco.setList(itemSelecionado != null ? itemSelecionado.getObsItemFisco() : new ArrayList());
        pnlObsFisco.first();
        pnlDetImportacao.setCurrentObject(null);
        pnlDetImportacao.clearScreen();
        // The declarations are copied into a new list, so adding or removing rows in the panel
        // leaves the item's record untouched until guardarDeclaracoesImportacao writes the list
        // back.
        pnlDetImportacao.setList(itemSelecionado != null && itemSelecionado.getItemNotaImportacao() != null
                ? new ArrayList(itemSelecionado.getItemNotaImportacao().getDetimportacaoItem()) : new ArrayList());
        pnlDetImportacao.first();
    }

    private void guardarItemSelecionado() {
        if (itemSelecionado != null) {
            // Copied before the clear below, so the rows survive even if the table holds the
            // item's own list instance.
            List<ItemNotaExportacao> exportacao = new ArrayList<>(tblExportacao.getObjects());
            itemSelecionado.getItemNotaExportacao().clear();
            itemSelecionado.getItemNotaExportacao().addAll(exportacao);
            guardarDeclaracoesImportacao();
        }
    }

    /**
     * The item's import declarations go in its import record (ItemNotaImportacao), made for the
     * first of them.
     */
    private void guardarDeclaracoesImportacao() {
        List<DetImportacaoItem> declaracoes = new ArrayList<>(pnlDetImportacao.getList());
        ItemNotaImportacao importacao = itemSelecionado.getItemNotaImportacao();
        // The early return keeps an item that never had declarations free of an empty import
        // record.
        if (importacao == null && declaracoes.isEmpty()) {
            return;
        }
        // Example: an item with no record and two declarations gets a new record, linked both
        // ways, and both declarations then point to it.
        if (importacao == null) {
            importacao = new ItemNotaImportacao();
            importacao.setItemNotaFiscalPropria(itemSelecionado);
            itemSelecionado.setItemNotaImportacao(importacao);
        }
        // Every declaration, including those added in the panel, is pointed at the record it now
        // belongs to.
        for (DetImportacaoItem declaracao : declaracoes) {
            declaracao.setItemNotaImportacao(importacao);
        }
        importacao.getDetimportacaoItem().clear();
        importacao.getDetimportacaoItem().addAll(declaracoes);
    }

    /**
     * The item's import declarations, which the invoice screen hands its observations panel.
     */
    public DetImportacaoItemFrame getPnlDetImportacao() {
        return pnlDetImportacao;
    }

    /**
     * Writes the pending per-item edits first, so the returned items already carry their export
     * rows and declarations. calcularTotal, validarItens and the frame all get this side effect
     * when they read the list.
     */
    public List<ItemNotaFiscalPropria> getList() {
        guardarItemSelecionado();
        return tblItens.getObjects();
    }

    public void setList(List<ItemNotaFiscalPropria> itens) {
        // Dropped before the rows change, so the rows still shown for the previous list are not
        // written into an item by the getList that calcularTotal makes.
        itemSelecionado = null;
        tblItens.addRows(itens != null ? itens : new ArrayList(), false);
        calcularTotal();
        // Selects the first row when there is one. The explicit mostrarItemSelecionado below still
        // refreshes the tabs when no selection event fires, as with an empty list.
        if (tblItens.getRowCount() > 0) {
            tblItens.getSelectionModel().setSelectionInterval(0, 0);
        }
        mostrarItemSelecionado();
    }

    public void clear() {
        // Same order as setList: the current item is dropped before the table empties, and
        // mostrarItemSelecionado then blanks every tab.
        itemSelecionado = null;
        tblItens.clear();
        mostrarItemSelecionado();
        txtVrProdutos.setDouble(0.0);
    }

    public void setLiberarTodosItens(Boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
    }

    public void setFinalidadeEmissao(Short finalidadeEmissao) {
        // A null purpose falls back to the ordinary one, so a missing value keeps the quantity
        // check on.
        this.finalidadeEmissao = finalidadeEmissao != null ? finalidadeEmissao : FINALIDADE_NORMAL;
    }

    /**
     * Sum of the product values of the items (quantity times unit value where the product value
     * is not yet set).
     */
    public Double calcularTotal() {
        double total = 0.0;
        // Goes through getList, so computing the total also stores the selected item's pending
        // rows.
        for (ItemNotaFiscalPropria item : getList()) {
            total += getValorProduto(item);
        }
        txtVrProdutos.setDouble(total);
        return total;
    }

    /**
     * Package-visible so that the invoice frame sums the same product value. A positive stored
     * value wins; otherwise the value is quantity times unit value, and 0 when either is missing.
     * Example: vrProduto null, quantity 3 and unit 10.0 give 30.0; vrProduto 25.0 gives 25.0
     * whatever the quantity; a vrProduto of 0 falls through to the product.
     */
    static double getValorProduto(ItemNotaFiscalPropria item) {
        if (item.getVrProduto() != null && item.getVrProduto() > 0.0) {
            return item.getVrProduto();
        }
        if (item.getQuantidadeTotal() != null && item.getValorUnitario() != null) {
            return item.getQuantidadeTotal() * item.getValorUnitario();
        }
        return 0.0;
    }

    /**
     * Message of the first item that cannot go on the invoice, or null when all can.
     */
    public String validarItens() {
        // Checked before the loop, so an empty list fails whatever the purpose.
        if (getList().isEmpty()) {
            return "Informe ao menos um item na nota.";
        }
        for (ItemNotaFiscalPropria item : getList()) {
            if (item.getProduto() == null) {
                return "Há item sem produto informado.";
            }
            // A null, zero or negative quantity counts as missing, but only the ordinary purpose
            // rejects it. With purpose 2, an item of quantity 0 passes.
            boolean semQuantidade = item.getQuantidadeTotal() == null || item.getQuantidadeTotal() <= 0.0;
            if (semQuantidade && FINALIDADE_NORMAL.equals(finalidadeEmissao)) {
                return "Informe a quantidade do item " + item.getProduto() + ".";
            }
        }
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new export row is added only when an item is selected, because export rows reach an
        // item only through itemSelecionado in guardarItemSelecionado.
        if (e.getSource().equals(btnAdicionarExportacao)) {
            if (itemSelecionado == null) {
                DialogsHelper.showError("Selecione o item da nota.");
                return;
            }
            tblExportacao.addRow(new ItemNotaExportacao());
            return;
        }
        if (e.getSource().equals(btnRemover)) {
            List<ItemNotaFiscalPropria> selecionados = tblItens.getSelectedObjects();
            // All selected items are checked before anything is deleted, so a single saved item
            // cancels the whole removal unless liberarTodosItens is true.
            for (ItemNotaFiscalPropria item : selecionados) {
                if (item.getIdentificador() != null && !liberarTodosItens) {
                    DialogsHelper.showError("Itens já salvos não podem ser removidos desta nota.");
                    return;
                }
            }
            tblItens.deleteSelectedRowsFromStandardTableModel();
            // Recomputed after the deletion so that the product total drops the removed rows.
            calcularTotal();
        }
    }
}
