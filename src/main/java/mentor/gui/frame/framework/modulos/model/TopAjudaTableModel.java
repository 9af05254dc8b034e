/*
 * Lists TopicoAjuda entities in a three-column table of identifier, description and URL, reading
 * and writing the row's entity in place by index.
 */
package mentor.gui.frame.framework.modulos.model;

import com.touchcomp.basementor.model.vo.TopicoAjuda;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Help topics of a menu resource: description and address are typed in the table.
 */
public class TopAjudaTableModel extends StandardTableModel {

    public TopAjudaTableModel(List topicos) {
        super(topicos);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the identifier in column 0 is read-only.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TopicoAjuda t = (TopicoAjuda) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getDescricao();
            default:
                // Column 2, and any index past it, returns the URL.
                return t.getUrl();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        TopicoAjuda t = (TopicoAjuda) getObject(rowIndex);
        // Edits go straight into the entity held by the model; a write to column 0 matches neither
        // branch and is ignored, in line with isCellEditable.
        if (columnIndex == 1) {
            t.setDescricao((String) value);
        } else if (columnIndex == 2) {
            t.setUrl((String) value);
        }
    }
}
