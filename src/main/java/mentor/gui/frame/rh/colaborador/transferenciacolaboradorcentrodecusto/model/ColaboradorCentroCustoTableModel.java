/*
 * Exposes a list of ColaboradorCentroCusto records as a read-only two-column table, with the
 * period as a Date and the cost center as upper-case text.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorCentroCustoTableModel extends StandardTableModel {

    public ColaboradorCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and must keep the length getColumnCount returns, or a
     * lookup past their end throws.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{Date.class, String.class};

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
        ColaboradorCentroCusto vo = (ColaboradorCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                // Uses the cost center's toString in upper case, so every row needs a non-null
                // cost center.
                return vo.getCentroCusto().toString().toUpperCase();
            default:
                return null;
        }
    }
}
