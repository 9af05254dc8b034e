/*
 * Exposes a list of TabelaPrecoBasePadAnaPr rows to a Swing table with six columns: identifier,
 * description, expression evaluator, variable table, a Double-typed column 4 and a suggested flag.
 * getValueAt reads from the row object fetched by getObject, and setValueAt writes edits straight
 * back onto that same object, so the list passed to the constructor is the state the table
 * changes. The suggested flag is stored as a short and shown as a Boolean.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabAnalPrecoCenarioTableModel extends StandardTableModel {

    public TabAnalPrecoCenarioTableModel(List objects) {
        super(objects);
    }    
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
            default:
                return null;
        }
    }

    /**
     * Only columns 1, 2, 3 and 5 accept edits; the identifier in column 0 and column 4 stay
     * read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBasePadAnaPr vo = (TabelaPrecoBasePadAnaPr) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getAvaliadorExpressoes();
            case 3:
                return vo.getTabelaVariaveis();
            case 5:
                // Only a stored value of exactly 1 shows as checked; 0 or any other short shows
                // unchecked.
                return vo.getSugerido().shortValue() == 1;
            default:
                return null;            
        }
    }

    /**
     * aValue is cast to the type of the chosen column, so the editors must hand back a String, an
     * AvaliadorExpressoes, an AnalisePrVendaProdTab or a Boolean for columns 1, 2, 3 and 5; edits
     * to any other column are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecoBasePadAnaPr vo = (TabelaPrecoBasePadAnaPr) getObject(row);
        switch (column) {
            case 1:
                vo.setDescricao((String)aValue);
                break;
            case 2:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes)aValue);
                break;
            case 3:
                vo.setTabelaVariaveis((AnalisePrVendaProdTab)aValue);
                break;
            case 5:
                Boolean aux = (Boolean)aValue;
                // A null from the editor is stored as 0, the same as false, so after an edit the
                // flag holds only 0 or 1.
                vo.setSugerido(aux != null && aux ? (short)1 : (short)0);
                break;
        }
    }
    
    
    
}
