/*
 * Builds a four-column table model for checklist items in which the third column, "Opção", is
 * edited with a combo box. The combo's options are rebuilt each time a cell starts editing. They
 * come from the model of the CheckListItem shown in that row, so each row offers its own option
 * list.
 */
package mentor.gui.frame.checklist.checklist.model;

import com.touchcomp.basementor.model.vo.CheckListItem;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemChListColumnModel extends StandardColumnModel {

    public ItemChListColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(createColumn(2));
        addColumn(criaColuna(3, 10, true, "Observação"));
    }

    /**
     * Creates the "Opção" column with a custom editor. The col argument is the index handed to
     * criaColuna, which is 2 in the constructor.
     */
    private TableColumn createColumn(final int col) {

        TableColumn column = criaColuna(col, 40, true, "Opção");
        column.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox comp = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                // These casts require the table to be a ContatoTable whose row objects are
                // CheckListItem instances; any other table or row type throws ClassCastException
                // here.
                CheckListItem item = (CheckListItem) ((ContatoTable) table).getObject(row);
                // options of the combo come from the item's model
                DefaultComboBoxModel model = new DefaultComboBoxModel(item.getModeloCheckListItem().getOpcoes().toArray());
                comp.setModel(model);
                // Replacing the model discards the selection made by the superclass call, so the
                // item's stored option is selected again and the editor opens on it.
                comp.setSelectedItem(item.getModeloCheckListItOpcao());

                return comp;
            }
        });

        return column;

    }

}
