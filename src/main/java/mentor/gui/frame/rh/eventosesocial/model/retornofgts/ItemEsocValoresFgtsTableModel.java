/*
 * Lists EsocItemValoresFgtsColaborador items in two read-only columns, taking row objects by index
 * from getObjects(). The first column returns the value type exactly as stored, with no
 * translation into a label, and the second returns the remuneration amount.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornofgts;

import com.touchcomp.basementor.model.vo.EsocItemValoresFgtsColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemEsocValoresFgtsTableModel extends StandardTableModel {

    public ItemEsocValoresFgtsTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false
    };
    /**
     * Column 1 is declared Double so the table picks a numeric renderer for the remuneration shown
     * under the Valor Descontado header.
     */
    Class[] types = new Class[]{
            String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemValoresFgtsColaborador vo =  (EsocItemValoresFgtsColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getTpValor();
            }
            case 1: {
                return vo.getRemuneracao();
            }
            default:
                return null;
        }
    }
}
