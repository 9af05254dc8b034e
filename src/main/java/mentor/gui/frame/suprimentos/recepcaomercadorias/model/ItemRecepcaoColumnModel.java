/*
 * Defines the receipt item table columns: eight plain columns covering order, product and cost
 * centre data, followed by a conversion factor column. The ninth column is built by hand so it can
 * carry the combo editor.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRecepcaoColumnModel extends StandardColumnModel {

    public ItemRecepcaoColumnModel() {
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 3, true, "Id. Ordem Compra"));
        addColumn(criaColuna(2, 3, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Cond. Pag"));
        addColumn(criaColuna(4, 3, true, "Id. Produto"));
        addColumn(criaColuna(5, 3, true, "Cód. Aux"));
        addColumn(criaColuna(6, 20, true, "Produto"));
        addColumn(criaColuna(7, 20, true, "Centro Custo"));
        addColumn(getFatorConversao());
    }

    /**
     * Model index 8 follows the eight columns added through criaColuna. Editing this cell goes
     * through ComboUndConversaoEditor, which fills the ContatoComboBox with the row product's unit
     * entries and selects the one matching the current factor.
     */
    private TableColumn getFatorConversao() {

        ContatoTableColumn coluna = new ContatoTableColumn();

        coluna.setModelIndex(8);
        coluna.setMinWidth(50);
        coluna.setPreferredWidth(50);
        coluna.setHeaderValue("Fator Conversao");

        ContatoComboBox comboBox = new ContatoComboBox();

        coluna.setCellEditor(new ComboUndConversaoEditor(comboBox));

        return coluna;
    }
}
