/*
 * Builds the ten columns of the stock accuracy item table, in the same index order that
 * ItemApuracidadeEstoqueTableModel uses for its values.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import contato.swing.ContatoComboBox;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemApuracidadeEstoqueColumnModel extends StandardColumnModel {

    public ItemApuracidadeEstoqueColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grade Cor"));
        addColumn(criaColuna(1, 20, true, "Lote"));
        addColumn(criaColuna(2, 20, true, "Data Fab."));
        addColumn(criaColuna(3, 20, true, "Data Val."));
        addColumn(criaColuna(4, 20, true, "Qtd Inicial"));
        addColumn(criaColuna(5, 20, true, "Qtd Final(Real)"));
        addColumn(criaColuna(6, 20, true, "Preco M. In"));
        addColumn(criaColuna(7, 20, true, "Preco M. Fin"));
        addColumn(criaColuna(8, 20, true, "Acuracidade"));
        addColumn(buildNaturezaRequisicaoCell(9));
    }

    /**
     * Column 9 gets a combo-box cell editor so the user can pick a NaturezaRequisicao. The table
     * model stores the picked value on the item, and that column is always editable there.
     */
    private TableColumn buildNaturezaRequisicaoCell(int i) {
        TableColumn t = criaColuna(i, 15, true, "Nat. Req.");
        NaturezaRequisicaoCellEditorApuracaoEstoque l = new NaturezaRequisicaoCellEditorApuracaoEstoque(new ContatoComboBox());
        t.setCellEditor(l);
        return t;
    }
}
