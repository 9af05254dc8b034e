/*
 * Shows a list of ComponenteFrete objects as a read-only table with two columns: the identifier as
 * a Long and the description as a String.
 */
package mentor.gui.frame.transportador.relatorios.model;

import com.touchcomp.basementor.model.vo.ComponenteFrete;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoTableModel extends StandardTableModel {

    public ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoTableModel(List objects) {
        super(objects);
    }

    /**
     * canEdit and types each need one entry per column; getColumnCount returns 2 to match them,
     * and a higher index would overrun both arrays.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class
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
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every object in the list must be a ComponenteFrete, or this cast throws
        // ClassCastException.
        ComponenteFrete vo = (ComponenteFrete) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            default:
                return null;
        }
    }
}
