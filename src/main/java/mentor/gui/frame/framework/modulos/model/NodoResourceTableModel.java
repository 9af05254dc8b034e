/*
 * Shows NodoResource rows as a read-only two-column table of a Long identifier and the sub-path as
 * text.
 */
package mentor.gui.frame.framework.modulos.model;

import com.touchcomp.basementor.model.vo.NodoResource;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Files of a menu resource, by their path under the program's folder; nothing is edited.
 */
public class NodoResourceTableModel extends StandardTableModel {

    public NodoResourceTableModel(List resources) {
        super(resources);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NodoResource r = (NodoResource) getObject(rowIndex);
        // Only two columns exist, so any index other than 0 gets the sub-path; a new column needs
        // its own branch here and a higher getColumnCount.
        return columnIndex == 0 ? r.getIdentificador() : r.getSubPath();
    }
}
