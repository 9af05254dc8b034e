/*
 * Exposes a list of IndiceGerencialParams.VarAberta rows as a two-column table. The first column
 * is the variable name and is read-only. The second is its Double value, which the user may edit
 * and which is written straight back into the row object.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VariavelAbertaControleGerencialTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public VariavelAbertaControleGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; asking about any column past 1 throws ArrayIndexOutOfBoundsException, and
     * the same holds for types below.
     */
    boolean[] canEdit = new boolean[]{false, true};

    Class[] types = new Class[]{String.class, Double.class};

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
        IndiceGerencialParams.VarAberta lanc = (IndiceGerencialParams.VarAberta) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return lanc.getVariavel();
            case 1:
                return lanc.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        IndiceGerencialParams.VarAberta lanc = (IndiceGerencialParams.VarAberta) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // Only column 1 is written; the cast expects the Double that types declares for
                // this column, and a null value passes the cast.
                lanc.setValor((Double) aValue);
                break;
        }
    }
}
