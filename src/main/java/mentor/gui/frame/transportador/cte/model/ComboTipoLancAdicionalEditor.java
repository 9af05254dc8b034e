package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Combo editor of the additional posting column of the CT-e titles: the options are the
 * additional postings of the row's financial document type, reloaded every time the cell is
 * edited; with no document type there is nothing to choose.
 */
public class ComboTipoLancAdicionalEditor extends DefaultCellEditor implements TableCellEditor {

    public ComboTipoLancAdicionalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        Titulo titulo = (Titulo) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (titulo.getTipoDoc() != null && titulo.getTipoDoc().getLancContAdicionais() != null) {
            for (Object lanc : titulo.getTipoDoc().getLancContAdicionais()) {
                model.addElement(lanc);
            }
        }
        combo.setModel(model);
        combo.setSelectedItem(value);
        return combo;
    }
}
