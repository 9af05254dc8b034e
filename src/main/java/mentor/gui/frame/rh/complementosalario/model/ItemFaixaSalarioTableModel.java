/*
 * Edits a list of ItemFaixaComplementoSalario salary bands. Each band has a sequence number, a
 * monthly salary upper limit, a percentage increase and a fixed value. getValueAt shows a null
 * number as 0.0 and a missing sequence as the row position. setValueAt stores 0.0 when a numeric
 * cell is cleared to null, so an edited field never ends up null.
 */
package mentor.gui.frame.rh.complementosalario.model;

import com.touchcomp.basementor.model.vo.ItemFaixaComplementoSalario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemFaixaSalarioTableModel extends StandardTableModel {

    public ItemFaixaSalarioTableModel(List objects) {
        super(objects);        
    }
    /**
     * Sequence is read-only; the other three columns accept Double edits.
     */
    boolean canEdit[] = new boolean[]{false, true, true, true};
    Class[] types = new Class[]{
        java.lang.Integer.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemFaixaComplementoSalario vo = (ItemFaixaComplementoSalario) getObjects().get(row);
        switch (column) {
            case 0:
                if (aValue != null) {
                    // Ignores the typed value and stores the row's 1-based position, so row 0 gets
                    // sequence 1; a null value leaves the sequence unchanged.
                    vo.setSequencia((short) (row + 1));
                }
                break;
            case 1:
                if (aValue != null) {
                    // Casts to Double; a null from a cleared cell is stored as 0.0 instead.
                    vo.setSalarioMensalAte((Double) aValue);
                } else {
                    vo.setSalarioMensalAte(0.0);
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setPercAumento((Double) aValue);
                } else {
                    vo.setPercAumento(0.0);
                }
                break;

            case 3:
                if (aValue != null) {
                    vo.setValorFixo((Double) aValue);
                } else {
                    vo.setValorFixo(0.0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemFaixaComplementoSalario vo = (ItemFaixaComplementoSalario) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null or non-positive sequence is shown as the 1-based row position, for
                // example 3 on row 2, without being stored on the object.
                if (vo.getSequencia() == null || vo.getSequencia().shortValue() <= 0) {
                    return (rowIndex + 1);
                } else {
                    return vo.getSequencia();
                }
            case 1:
                if (vo.getSalarioMensalAte() != null) {
                    return vo.getSalarioMensalAte();
                } else {
                    return 0.0;
                }
            case 2:
                if (vo.getPercAumento() != null) {
                    return vo.getPercAumento();
                } else {
                    return 0.0;
                }

            case 3:
                if (vo.getValorFixo() != null) {
                    return vo.getValorFixo();
                } else {
                    return 0.0;
                }
            default:
                return null;
        }
    }
}
