/*
 * Read-only table model that renders each row, an Object[] record, as a single string joined with
 * " - ", whichever column is requested.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteSelectorTableModel extends StandardTableModel {

    /** Creates a new instance of ClienteSelectorTableModel */
    public ClienteSelectorTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Index 0 must hold a Long, which goes through completaEspacos with 7 and true. h[1] and
        // h[5] always follow, and h[2] and h[4] are appended only when non-null; h[3] is never
        // shown. A null h[1] or h[5] is written as "null" by StringBuilder.
        Object[] h = (Object[]) getObject(rowIndex);
        Long id = (Long) h[0];
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.completaEspacos(id.toString(), 7, true));
        sb.append(" - ");
        sb.append(h[1]);
        sb.append(" - ");
        sb.append(h[5]);
        if (h[2] != null) {
            sb.append(" - "); 
            sb.append(h[2]);
        }
        if (h[4] != null) {
            sb.append(" - ");
             sb.append(h[4]);
        }
        return sb.toString();
    }
}
