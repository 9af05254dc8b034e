/*
 * Sets up the seven columns of the invoice item table. Model indexes 0 to 6 match the cases of
 * ItemNFTableModel, and only the fiscal model column gets its own editor.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNFColumnModel extends StandardColumnModel{

    public ItemNFColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Grade"));
        addColumn(criaColuna(3, 10, true, "Lote Fab."));
        // The quantity column uses ContatoDoubleTextField(4).
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Valor Produto"));
        addColumn(getModeloFiscalColumn());
    }

    /**
     * This column is built by hand because it needs the ComboModeloFiscalEditor.
     */
    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Index 6 must match case 6 in the table model, the one editable column.
        t.setModelIndex(6);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
