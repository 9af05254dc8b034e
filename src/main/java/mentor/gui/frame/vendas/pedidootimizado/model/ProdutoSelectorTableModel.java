/*
 * Backs a read-only product picker in which each row is an Object array. Its single column joins
 * the id, auxiliary code and description into one line of text.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoSelectorTableModel extends StandardTableModel {

    public ProdutoSelectorTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return String.class;
            default: return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] h = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Array slots 0, 1 and 4 hold the id, description and code; no other slots are
                // read here.
                Long id = (Long) h[0];
                String desc = (String) h[1];
                String cod = (String) h[4];
                StringBuilder sb = new StringBuilder();
                // The id is space-padded to 7 by ToolString.completaEspacos, and a null code
                // becomes empty text. For example, id 42 with no code yields the padded id, " -  -
                // " and then the description.
                sb.append(ToolString.completaEspacos(id.toString(), 7, true)).append(" - ");
                sb.append(cod != null ? cod : "").append(" - ");
                sb.append(desc);
                return sb.toString();
            }
            default: return null;
        }
    }
    
    
    
}
