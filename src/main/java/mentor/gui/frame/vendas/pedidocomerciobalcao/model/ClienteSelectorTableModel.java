/*
 * Shows each row, an Object array of an id, a name and an optional third value, as one read-only
 * text cell.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteSelectorTableModel extends StandardTableModel {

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
        // Every column returns the same text, built as the id passed through
        // ToolString.completaEspacos with 7 and true, then " - " and h[1]. " - " and h[2] are
        // added only when h[2] is not null. h[0] must be a Long.
        Object[] h = (Object[]) getObject(rowIndex);
        Long id = (Long) h[0];
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.completaEspacos(id.toString(), 7, true));
        sb.append(" - ");
        sb.append(h[1]);
        if (h[2] != null) {
            sb.append(" - ");
            sb.append(h[2]);
        }
        return sb.toString();
    }

}
