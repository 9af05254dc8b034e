/*
 * Sets up the seven columns of the third-party invoice return item table at model indexes 0–6,
 * matching ItemNotaTerceirosDevTableModel. Column 3 is built by hand to carry the fiscal model
 * combo editor.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaTerceirosDevColumnModel extends StandardColumnModel {

    public ItemNotaTerceirosDevColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(4, 50, true, "Qtde"));
        addColumn(criaColuna(5, 50, true, "Vr Unitario"));
        addColumn(criaColuna(6, 50, true, "Vr Total"));
    }

    /**
     * Because the minimum width of 180 is set first, TableColumn raises the preferred width of 120
     * to 180. The column owns a new combo box wrapped in the third-party editor.
     */
    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalDevolucaoNFTerceirosEditor(cb));
        return t;
    }
}
