/*
 * Read-only table model that shows one FeriasQuitacaoUmTerco per row: the collaborator's
 * registration number, the collaborator's name in upper case (reached through the vacation's
 * acquisition period), and the one-third value. No cell can be edited. Column classes come from
 * the types array, indexed by column.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasQuitacaoUmTerco;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FeriasQuitadasTableModel extends StandardTableModel {

    public FeriasQuitadasTableModel(List objects) {
        super(objects);
    }

    /**
     * The order must match the three getValueAt cases. getColumnClass indexes this array directly,
     * so a column index of 3 or more throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        String.class, String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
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
        FeriasQuitacaoUmTerco vo = (FeriasQuitacaoUmTerco) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getFerias().getPeriodoAqFeriasColab().getColaborador().getNumeroRegistro();
            case 1:
                // Upper-cased on every read, so the collaborator's name must not be null.
                return vo.getFerias().getPeriodoAqFeriasColab().getColaborador().getPessoa().getNome().toUpperCase();
            case 2:
                return vo.getValorUmTerco();

        }
        return null;
    }
}
