/*
 * Table model over a list of HashMap rows, where each cell is looked up in its row map using that
 * column's name from the supplied name array. The column count is the first row's key count plus
 * one, and the last column reads as 0.0 when its row has no value. Only the column named
 * QTD_ETIQUETAS is editable, and an edit is stored only when it arrives as a String, parsed to an
 * Integer.
 */
package mentor.gui.frame.ferramentas.impressaoetiquetas.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImpressaoEtiquetasTableModel extends StandardTableModel {

    /**
     * Column titles by index; an index past the end gets the title "", so its cells look up the
     * key "".
     */
    private Object[] columnNames;

    public ImpressaoEtiquetasTableModel(List collection, Object[] columnNames) {
        super( collection );
        this.columnNames = columnNames;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    public String getColumnName( int column ) {
        if ( (columnNames != null) && (columnNames.length > column) ) {
            return (String) (columnNames[ column ]);
        }
        return "";
    }

    public int getColumnCount() {
        if ( (getObjects() == null) || getObjects().isEmpty() ) {
            return 0;
        }

        // one column per key of the first row, plus one extra trailing column
        HashMap line = (HashMap)getObjects().get( 0 );
        return line.keySet().size()+1;
    }

    public boolean isCellEditable( int rowIndex, int columnIndex ) {
        return (getColumnName(columnIndex).equals("QTD_ETIQUETAS") && this.getColumnCount()> 0);
    }

    public Object getValueAt( int rowIndex, int columnIndex ) {
        HashMap values = (HashMap) this.getObject(rowIndex);
        // the last column starts at zero when the row has no value for it
        if((columnIndex + 1)== this.getColumnCount()){
            Object ret = values.get(this.getColumnName(columnIndex));
            return (ret!= null ? ret : 0.0);
        }else{
            return values.get(this.getColumnName(columnIndex));    
        }
    }    

    public void setValueAt( Object value, int row, int column ) {
        HashMap values = (HashMap) this.getObject(row);
        
        if((this.getColumnName(column).equals("QTD_ETIQUETAS") && value instanceof String)){
            // Integer.parseInt throws NumberFormatException on non-numeric text, which leaves the
            // row map unchanged.
            values.put(this.getColumnName(column), Integer.parseInt(((String) value)));
        }
    }
}
