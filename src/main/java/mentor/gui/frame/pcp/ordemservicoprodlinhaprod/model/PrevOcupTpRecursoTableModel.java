/*
 * Table model over PrevOcupTipoRecurso rows. Columns 0 and 1 read the resource type's identifier
 * and description. Columns 2 and 3, the only editable ones, read and write the resource count and
 * hours directly on the row object.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.PrevOcupTipoRecurso;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Expected occupation per resource type: the type is shown, the number of resources and of hours
 * are edited.
 */
public class PrevOcupTpRecursoTableModel extends StandardTableModel {

    /**
     * The classes match what getValueAt returns. Declaring Double for columns 2 and 3 makes the
     * table edit them as numbers, which setValueAt relies on when it casts the edited value to
     * Double.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public PrevOcupTpRecursoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevOcupTipoRecurso vo = (PrevOcupTipoRecurso) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a resource type shows null in both type columns.
                return vo.getTipoRecurso() != null ? vo.getTipoRecurso().getIdentificador() : null;
            case 1:
                return vo.getTipoRecurso() != null ? vo.getTipoRecurso().getDescricao() : null;
            case 2:
                return vo.getQuantidadeRecursos();
            case 3:
                return vo.getQuantidadeHoras();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The edit goes straight onto the row's object. Any other column is ignored, but the row
        // is still repainted by the update below.
        PrevOcupTipoRecurso vo = (PrevOcupTipoRecurso) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidadeRecursos((Double) aValue);
                break;
            case 3:
                vo.setQuantidadeHoras((Double) aValue);
                break;
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
