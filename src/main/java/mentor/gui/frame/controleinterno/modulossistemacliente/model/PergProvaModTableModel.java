package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Questions of a module test. Each row is a map holding the question under "modulo" and under
 * "incluir" whether it goes into the printed test; only that flag can be changed.
 */
public class PergProvaModTableModel extends StandardTableModel {

    public PergProvaModTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 1 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.get("modulo") != null ? h.get("modulo").toString() : null;
            case 1:
                return h.get("incluir");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 1) {
            ((HashMap) getObject(rowIndex)).put("incluir", aValue != null ? aValue : Boolean.FALSE);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}
