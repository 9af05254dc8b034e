/*
 * Table model over TomadorPrestadorRpsCentroCusto rows that shows each row's cost-center
 * identifier, code and name in three read-only columns. The arrays below are indexed by column
 * number and sized to the count that getColumnCount returns.
 */
package mentor.gui.frame.pessoas.tomadorprestador.model;

import com.touchcomp.basementor.model.vo.TomadorPrestadorRpsCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TomadorCentroCustoTableModel extends StandardTableModel {

    public TomadorCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * One entry per column; all are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false
    };

    /**
     * Long for the identifier and String for code and name; getValueAt returns values of these
     * types.
     */
    Class[] types = new Class[]{
            Long.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to TomadorPrestadorRpsCentroCusto and every column reads from its cost
        // center; for example, column 2 returns getCentroCusto().getNome().
        TomadorPrestadorRpsCentroCusto vo = (TomadorPrestadorRpsCentroCusto) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getIdentificador();

            case 1:
                return vo.getCentroCusto().getCodigo();

            case 2:
                return vo.getCentroCusto().getNome();

            default:
                return null;
        }
    }

}
