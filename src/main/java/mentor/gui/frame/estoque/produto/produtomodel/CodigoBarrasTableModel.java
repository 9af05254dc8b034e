/*
 * Exposes a list of CodigoBarras objects as a four-column editable table: the barcode text
 * followed by three flags. The flags are stored as shorts on the object and shown as checkboxes.
 * getValueAt turns a stored 1 into true and anything else, null included, into false. setValueAt
 * turns true back into 1 and false or null into 0, so an edit always leaves a non-null flag.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CodigoBarrasTableModel extends StandardTableModel {

    public CodigoBarrasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        CodigoBarras vo = (CodigoBarras) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                // A null barcode shows as an empty string, so the text column never renders null.
                if (vo.getCodigoBarras() != null) {
                    return vo.getCodigoBarras();
                } else {
                    return "";
                }
            case 1:
                return (vo.getUsarComoCodigoPrinc() != null && vo.getUsarComoCodigoPrinc() == 1L);
            case 2:
                return (vo.getUsarComoCodPrincTrib() != null && vo.getUsarComoCodPrincTrib() == 1L);
            case 3:
                // ToolMethods.isEquals compares the ativo short with 1; here too, only 1 counts as
                // active.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CodigoBarras vo = (CodigoBarras) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                vo.setCodigoBarras((String) aValue);
                break;
            case 1:
                Boolean b = (Boolean) aValue;
                // A null or false value clears the flag to 0.
                if (b != null && b) {
                    vo.setUsarComoCodigoPrinc((short) 1);
                } else {
                    vo.setUsarComoCodigoPrinc((short) 0);
                }
                break;
            case 2:
                b = (Boolean) aValue;
                if (b != null && b) {
                    vo.setUsarComoCodPrincTrib((short) 1);
                } else {
                    vo.setUsarComoCodPrincTrib((short) 0);
                }
                break;
            case 3:
                b = (Boolean) aValue;
                if (b != null && b) {
                    vo.setAtivo((short) 1);
                } else {
                    vo.setAtivo((short) 0);
                }
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    /**
     * Column 0 is text and columns 1 to 3 are Boolean, so the table draws checkboxes. Any other
     * index yields null.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        } else if (columnIndex == 1) {
            return Boolean.class;
        } else if (columnIndex == 2) {
            return Boolean.class;
        } else if (columnIndex == 3) {
            return Boolean.class;
        }
        return null;
    }

}
