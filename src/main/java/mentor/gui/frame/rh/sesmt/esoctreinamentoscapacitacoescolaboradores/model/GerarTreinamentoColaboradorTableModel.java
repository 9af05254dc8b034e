/*
 * Turns a list of Colaborador objects into a read-only three-column table, one row per
 * collaborator showing its identifier, registration number and person name. The column count, the
 * per-column type and editability arrays, and the cases in getValueAt all use indexes 0 to 2.
 */
package mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.model;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GerarTreinamentoColaboradorTableModel extends StandardTableModel {

    public GerarTreinamentoColaboradorTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column. Every column is read-only, and the array's length of three must match
     * getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        Colaborador vo = (Colaborador) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroRegistro();
            case 2:
                return vo.getPessoa().getNome();
        }
        // Reached only for a column index outside 0 to 2.
        return null;
    }
}
