/*
 * Presents a list of HashMap rows as a three-column table. Column 0 is the CentroCusto's
 * identifier, column 1 its name, and column 2 a Boolean view of the row's Short RATEAR flag. Reads
 * and writes go straight to each row's map, so a tick made in the table is what the calling dialog
 * later finds when it filters on RATEAR.
 */
package mentor.gui.frame.financeiro.titulo.ratearmultiplos.model;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.gui.components.table.StandardTableModel;

public class TabelaCentroCustoTableModel extends StandardTableModel {   
    
    private TLogger logger = TLogger.get(this.getClass());
    boolean status = false;

    public TabelaCentroCustoTableModel(List objects) {
        super(objects);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 2, the checkbox, can be edited, so it is the usual path by which the table
        // calls setValueAt.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Declaring Boolean makes JTable's default renderer and editor draw this column as
                // a checkbox.
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CentroCusto centrocusto = (CentroCusto) h.get("CENTRO_CUSTO");
        Short ratear = (Short) h.get("RATEAR");
        switch (columnIndex) {
            case 0:
                if (aValue != null) {
                    centrocusto.setIdentificador((Long) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    centrocusto.getNome();
                }
                break;
            case 2:
                if (aValue != null) {
                    // true is stored as short 1 and false as short 0. It must be a Short, because
                    // the dialog's filter compares with a Short 1. A null value leaves the flag
                    // unchanged.
                    h.put("RATEAR", (((Boolean) aValue) ? (short)1 : (short)0));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CentroCusto c = (CentroCusto) h.get("CENTRO_CUSTO"); 
        Short ratear = (Short) h.get("RATEAR");
        switch (columnIndex) {
            case 0:
                if (c.getIdentificador() != null) {
                    return c.getIdentificador();
                } else {
                    // A CentroCusto without an identifier is shown as 0.
                    return 0;
                }
            case 1:
                if (c.getNome() != null) {
                    return c.getNome();
                } else {
                    return "";
                }
            case 2:
                // A missing flag reads as unticked. Only exactly 1 reads as ticked, so a stored 0
                // or 2 both show an empty box.
                return ratear != null && Objects.equals(ratear, (short)1);
            default:
                return null;
        }
    }
   
}
