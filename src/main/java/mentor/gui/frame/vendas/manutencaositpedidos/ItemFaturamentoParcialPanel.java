/*
 * Lets the user set, for each grade row, how much of each pre-billed order item to bill, in a
 * modal dialog that showPedidos opens and waits on. The constructor flattens the grades of all
 * items into one table, and its model writes each typed quantity straight onto the grade object,
 * refusing values above the ordered quantity. confirmar checks that some grade has a positive
 * quantity and that each item with one has a fiscal model. It then prunes empty grades and items,
 * sets each item's total and stores the same pre-billing object as the result. For ad hoc notes an
 * extra button picks the fiscal model of the selected row's item.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItemGrade;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

/**
 * The quantities of a partial billing: each grade of the items of the orders with the quantity to
 * bill now, which the user lowers (to zero to leave it out). For an ad hoc note the user also
 * chooses the fiscal model of each item among those that fit it.
 */
class ItemFaturamentoParcialPanel extends JDialog {

    private static final TLogger logger = TLogger.get(ItemFaturamentoParcialPanel.class);

    private final PreFaturamentoPed preFaturamento;
    private final ContatoTable tblGrades = new ContatoTable();
    /**
     * Stays null unless confirmar gets past its checks, so cancelling or closing the window makes
     * showPedidos return null.
     */
    private PreFaturamentoPed resultado;

    private ItemFaturamentoParcialPanel(PreFaturamentoPed preFaturamento, boolean notaAvulsa) {
        super(MainFrame.getInstance(), "Itens a Faturar", true);
        this.preFaturamento = preFaturamento;
        List<PreFaturamentoPedItemGrade> grades = new ArrayList<>();
        // Rows are grades, not items: an item with three grades becomes three rows that share the
        // item's order, product and fiscal model columns.
        for (PreFaturamentoPedItem item : preFaturamento.getPreFaturamentoPedItem()) {
            grades.addAll(item.getPreFaturamentoPedItemGrade());
        }
        // The model starts with no objects; the rows come from addRows just below.
        tblGrades.setModel(new GradeTableModel(null));
        tblGrades.setColumnModel(new GradeColumnModel());
        tblGrades.setReadWrite();
        tblGrades.addRows(grades, false);

        getContentPane().setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblGrades);
        scroll.setMinimumSize(new Dimension(700, 300));
        scroll.setPreferredSize(new Dimension(700, 300));
        GridBagConstraints c = new GridBagConstraints();
        // The table spans three button columns; when notaAvulsa is false only two of them are
        // filled.
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(scroll, c);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        // Cancel only closes the dialog; quantities already typed stay on the grade objects, since
        // edits write through, but resultado stays null.
        btnCancelar.addActionListener(e -> dispose());
        c = new GridBagConstraints();
        c.gridy = 1;
        c.insets = new Insets(0, 5, 5, 5);
        getContentPane().add(btnConfirmar, c);
        c.gridx = 1;
        getContentPane().add(btnCancelar, c);
        if (notaAvulsa) {
            ContatoButton btnModeloFiscal = new ContatoButton();
            btnModeloFiscal.setText("Modelo Fiscal do Item");
            btnModeloFiscal.addActionListener(e -> escolherModeloFiscal());
            c.gridx = 2;
            getContentPane().add(btnModeloFiscal, c);
        }
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Every check runs before anything is changed, so an error message leaves the pre-billing as
     * it was; rows are pruned only after all checks pass.
     */
    private void confirmar() {
        boolean algumItem = false;
        for (PreFaturamentoPedItem item : preFaturamento.getPreFaturamentoPedItem()) {
            // An item counts only if one of its grades has a quantity above zero; other items need
            // no fiscal model here, because the second loop drops them.
            if (item.getPreFaturamentoPedItemGrade().stream().noneMatch(g -> g.getQuantidade() != null && g.getQuantidade() > 0)) {
                continue;
            }
            algumItem = true;
            // Stops at the first billed item that lacks a fiscal model and names its product.
            if (item.getModeloFiscal() == null) {
                DialogsHelper.showError("Informe o modelo fiscal do produto " + item.getItemPedido().getProduto().getNome() + ".");
                return;
            }
        }
        if (!algumItem) {
            DialogsHelper.showError("Informe a quantidade a faturar de ao menos um item.");
            return;
        }
        for (Iterator<PreFaturamentoPedItem> it = preFaturamento.getPreFaturamentoPedItem().iterator(); it.hasNext();) {
            PreFaturamentoPedItem item = it.next();
            // Grades with a null or non-positive quantity are removed from the item's own list,
            // which changes the passed object in place.
            item.getPreFaturamentoPedItemGrade().removeIf(g -> g.getQuantidade() == null || g.getQuantidade() <= 0);
            double total = 0.0;
            for (PreFaturamentoPedItemGrade g : item.getPreFaturamentoPedItemGrade()) {
                // Unboxing cannot meet a null here, because removeIf above dropped the null
                // quantities.
                total += g.getQuantidade();
            }
            // Example: grades of 2.0 and 0.0 leave one grade and a total of 2.0. An item whose
            // grades were all zero totals 0 and is removed through the iterator, which avoids a
            // ConcurrentModificationException from the enclosing loop.
            if (total <= 0) {
                it.remove();
                continue;
            }
            // The item total becomes the sum of its kept grade quantities, replacing the earlier
            // value.
            item.setQuantidadeTotal(total);
        }
        // The result is the same object that was passed in, now pruned, not a copy.
        resultado = preFaturamento;
        dispose();
    }

    /**
     * Blocks until the dialog closes; null when it was cancelled.
     */
    static PreFaturamentoPed showPedidos(PreFaturamentoPed preFaturamento, boolean notaAvulsa) {
        // setVisible(true) blocks because the dialog was built as modal, so resultado is read only
        // after confirmar or Cancelar has disposed of it.
        ItemFaturamentoParcialPanel dialog = new ItemFaturamentoParcialPanel(preFaturamento, notaAvulsa);
        dialog.setVisible(true);
        return dialog.resultado;
    }

    /**
     * Column indexes match the switch in GradeTableModel.getValueAt.
     */
    private static class GradeColumnModel extends StandardColumnModel {

        GradeColumnModel() {
            addColumn(criaColuna(0, 10, true, "Pedido"));
            addColumn(criaColuna(1, 30, true, "Produto"));
            addColumn(criaColuna(2, 15, true, "Grade"));
            addColumn(criaColuna(3, 10, true, "Qtde. Pedido"));
            addColumn(criaColuna(4, 10, true, "Qtde. Faturar"));
            addColumn(criaColuna(5, 20, true, "Modelo Fiscal"));
        }
    }

    private static class GradeTableModel extends StandardTableModel {

        GradeTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Columns 3 and 4 report Double so the table edits and shows them as numbers;
            // setValueAt relies on this when it casts the edited value to Double.
            return columnIndex == 3 || columnIndex == 4 ? Double.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the Qtde. Faturar column can be edited.
            return columnIndex == 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            PreFaturamentoPedItemGrade g = (PreFaturamentoPedItemGrade) getObject(rowIndex);
            // Item-level columns are read through the grade's parent item, so setting one item's
            // fiscal model changes column 5 on all of its grade rows.
            PreFaturamentoPedItem item = g.getPreFaturamentoPedItem();
            switch (columnIndex) {
                case 0:
                    return item.getItemPedido().getPedido() != null ? item.getItemPedido().getPedido().getIdentificador() : null;
                case 1:
                    return item.getItemPedido().getProduto().getNome();
                case 2:
                    return g.getGradeItemPedido() != null ? g.getGradeItemPedido().getGradeCor() : null;
                case 3:
                    return g.getGradeItemPedido() != null ? g.getGradeItemPedido().getQuantidade() : null;
                case 4:
                    return g.getQuantidade();
                case 5:
                    return item.getModeloFiscal();
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            PreFaturamentoPedItemGrade g = (PreFaturamentoPedItemGrade) getObject(rowIndex);
            if (columnIndex == 4) {
                Double quantidade = (Double) value;
                Double pedida = g.getGradeItemPedido() != null ? g.getGradeItemPedido().getQuantidade() : null;
                // A quantity above the ordered grade quantity is rejected and the old value is
                // kept; for example, with 5.0 ordered, typing 6.0 is refused. When the grade has
                // no order grade any value passes, and null is accepted and later treated as
                // leaving the grade out.
                if (quantidade != null && pedida != null && quantidade > pedida) {
                    DialogsHelper.showError("A quantidade a faturar não pode passar da quantidade do pedido.");
                    return;
                }
                g.setQuantidade(quantidade);
            }
        }
    }

    /**
     * Lists the fiscal models HelperModeloFiscal finds for the product, the order's client billing
     * unit, the pre-billing's operation nature and the logged company, then sets the chosen one on
     * the selected row's item.
     */
    private void escolherModeloFiscal() {
        PreFaturamentoPedItemGrade grade = (PreFaturamentoPedItemGrade) tblGrades.getSelectedObject();
        if (grade == null) {
            DialogsHelper.showError("Selecione um item.");
            return;
        }
        PreFaturamentoPedItem item = grade.getPreFaturamentoPedItem();
        try {
            List<ModeloFiscal> modelos = Context.get(HelperModeloFiscal.class).getModelosFiscais(item.getItemPedido().getProduto(),
                    item.getItemPedido().getPedido().getUnidadeFatCliente(), preFaturamento.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            Object escolhido = DialogsHelper.showInputDialog("Modelo fiscal do produto " + item.getItemPedido().getProduto().getNome(),
                    "", modelos.toArray());
            // A null choice means the user dismissed the prompt, and the item is left as it was.
            if (escolhido != null) {
                item.setModeloFiscal((ModeloFiscal) escolhido);
                // The item's financial and stock flags are copied from the chosen model, so they
                // follow it.
                item.setGerarFinanceiro(item.getModeloFiscal().getGerarFinanceiro());
                item.setMovimentarEstoque(item.getModeloFiscal().getMovimentacaoFisica());
            }
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
