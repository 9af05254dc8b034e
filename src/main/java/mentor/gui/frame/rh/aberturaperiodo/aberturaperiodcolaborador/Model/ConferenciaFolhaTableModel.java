/*
 * Read-only table model whose rows are HashMaps holding the keys CONFERENCIA, QTDADE and REGISTRO.
 * These are shown as one text column and two Integer columns, and every flag in canEdit is false.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConferenciaFolhaTableModel extends StandardTableModel{

    public ConferenciaFolhaTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, Integer.class, Integer.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);

        switch (columnIndex) {
            case 0: {
                return hash.get("CONFERENCIA");
            }
            case 1: {
                // The map holds Long values, which are turned into Integer to match the declared
                // column class. intValue keeps only the low 32 bits, and a missing key makes the
                // unboxing throw a NullPointerException.
                return new Integer(((Long) hash.get("QTDADE")).intValue());
            }
            case 2:{
                return new Integer(((Long) hash.get("REGISTRO")).intValue());
            }
        }
        // Indexes outside 0–2 return null.
        return null;
    }
}
