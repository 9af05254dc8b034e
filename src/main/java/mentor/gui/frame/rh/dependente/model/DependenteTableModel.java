/*
 * Adapts a list of DependenteColaborador objects to the five columns laid out by
 * DependenteColumnModel. getValueAt shows empty text where a field is null. setValueAt copies
 * values back only for name, birth date and leaving date, and only when the value is non-null.
 * Columns 2 and 3 always display empty text, and setValueAt stores nothing for them.
 */
package mentor.gui.frame.rh.dependente.model;

import com.touchcomp.basementor.model.vo.DependenteColaborador;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DependenteTableModel extends StandardTableModel {

    public DependenteTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed directly by column number, so a column index outside 0–4 throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{true, true, true, true, true};
    /**
     * JTable uses these classes to choose renderers and editors, so columns 1 and 4 get its
     * default Date handling.
     */
    Class[] types = new Class[]{
    	    String.class, Date.class, String.class, ContatoComboBox.class, Date.class
    	};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
    	return types[columnIndex];
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every element of the backing list is a DependenteColaborador.
        DependenteColaborador vo = (DependenteColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (vo.getNome() != null) {
                    return vo.getNome();
                }
                return "";
            }
            case 1: {
                if (vo.getDataNascimento() != null) {
                    return vo.getDataNascimento();
                } else {
                    return "";
                }
            }
            case 2: {
                return "";
            }
            case 3: {
               return "";
            }
            case 4: {
                if (vo.getDataBaixa() != null) {
                    return vo.getDataBaixa();
                } else {
                    return "";
                }
            }
            // Any column index above 4 yields null.
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Reads the backing list directly, and this method fires no table-change notification
        // itself.
        Object obj = getObjects().get(row);
        DependenteColaborador vo = (DependenteColaborador) obj;
        switch (column) {

            case 0: {
                // A null value leaves the current name unchanged instead of clearing it.
                if (aValue != null) {
                    vo.setNome((String) aValue);
                }
                break;
            }
            case 1: {
                if (aValue != null) {
                    // The cast requires the cell editor to supply a Date; a String here would
                    // throw ClassCastException.
                    vo.setDataNascimento((Date) aValue);
                }
                break;
            }
            case 4: {
                if (aValue != null) {
                    vo.setDataBaixa((Date) aValue);
                }
                break;
            }
        }
    }
   
}
