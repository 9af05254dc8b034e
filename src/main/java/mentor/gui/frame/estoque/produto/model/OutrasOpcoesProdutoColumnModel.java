/*
 * Sets up four header columns for product options: three from criaColuna and a fourth, "Valor",
 * built by hand with a combo box editor listing every EnumConstantsMentorSimNao constant. Because
 * the combo holds enum constants, the table model must read and write that column as those
 * constants.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OutrasOpcoesProdutoColumnModel extends StandardColumnModel {

    public OutrasOpcoesProdutoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Opção"));
        addColumn(criaColuna(1, 20, false, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Observação"));
        addColumn(getValuesOp());
    }

    private TableColumn getValuesOp() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 3 ties this column to the value column that OutrasOpcoesProdutoTableModel
        // converts to and from the enum.
        t.setModelIndex(3);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Valor");
        ContatoComboBox cb = new ContatoComboBox();
        // Items are added in the enum's declaration order, which is the order the user sees them
        // in the list.
        for (EnumConstantsMentorSimNao i : EnumConstantsMentorSimNao.values()) {
            cb.addItem(i);
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
}
