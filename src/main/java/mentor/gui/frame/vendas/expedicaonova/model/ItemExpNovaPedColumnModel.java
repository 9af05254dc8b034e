/*
 * Lays out the six columns of the package items table read by ItemExpNovaPedTableModel. Only
 * Quantidade, at model index 5, gets a ContatoDoubleTextField editor, and that is the only column
 * the model may open for editing.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemExpNovaPedColumnModel extends StandardColumnModel {

    public ItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Falta"));
        addColumn(criaColuna(5, 20, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
