/*
 * Table model over a list of IndiceGerencialParams.VarAberta rows, used with
 * VariavelAbertaIndiceGerencialColumnModel. Column 0 shows the variable name read-only and column
 * 1 shows its Double value, which the user can type over and which is written back into the same
 * row object.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VariavelAbertaIndiceGerencialTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public VariavelAbertaIndiceGerencialTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column, so these arrays must stay two entries long and in the same order as
     * getColumnCount and the column model.
     */
    boolean[] canEdit = new boolean[]{false, true,};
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
        // Each row is cast to VarAberta, so the list given to the constructor must hold only that
        // type.
        IndiceGerencialParams.VarAberta lanc = (IndiceGerencialParams.VarAberta) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return lanc.getVariavel();
            case 1:
                return lanc.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        IndiceGerencialParams.VarAberta vo = (IndiceGerencialParams.VarAberta) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setValor((Double) aValue);
                break;
        }
    }

}
