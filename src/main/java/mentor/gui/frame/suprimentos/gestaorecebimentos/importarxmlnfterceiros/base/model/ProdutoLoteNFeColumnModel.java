/*
 * Builds the item columns of the NCM validation step: three columns for model indexes 0 to 2, and
 * a "Fator Conversão" column edited through a combo box.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoLoteNFeColumnModel extends StandardColumnModel {

    public ProdutoLoteNFeColumnModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Cód. Aux"));
        addColumn(criaColuna(2, 120, false, "Produto"));
        addColumn(getColumnFatorConversao());
    }

    private TableColumn getColumnFatorConversao() {
        ContatoTableColumn t = new ContatoTableColumn();
        // This column reads model index 6, so model indexes 3 to 5 get no column in this table.
        t.setModelIndex(6);
        t.setMinWidth(100);
        t.setPreferredWidth(100);
        t.setHeaderValue("Fator Conversão");
        ContatoComboBox cb = new ContatoComboBox();

        // ComboUndConversaoEditor wraps a new ContatoComboBox and lets the user pick the
        // conversion factor for each row.
        t.setCellEditor(new ComboUndConversaoEditor(cb));

        return t;
    }
}
