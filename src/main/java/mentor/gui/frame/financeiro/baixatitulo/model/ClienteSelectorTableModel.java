/*
 * Turns each found client row, an Object array, into one read-only text line for a selector list.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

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

    /**
     * Each row needs at least six elements, with a Long first; index 3 is not read. Example: {42L,
     * "Loja", "123", x, "Centro", null} gives the id padded to 7 by completaEspacos, then " - Loja
     * - Centro CNPJ: 123".
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] campos = (Object[]) this.getObject(rowIndex);                   
        Long id = (Long) campos[0];
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.completaEspacos(id.toString(), 7, true));
        sb.append(" - ");              
        sb.append(campos[1]);
        // Null entries at 4, 5 and 2 are left out together with their separators.
        if(campos[4] != null){
            sb.append(" - ");  
            sb.append(campos[4]);           
        }
        if(campos[5] != null){
            sb.append(" - ");  
            sb.append(campos[5]);           
        }
        if(campos[2] != null){
            sb.append(" CNPJ: ");   
            sb.append(campos[2]);  
        }
        return sb.toString();
    }    
}
