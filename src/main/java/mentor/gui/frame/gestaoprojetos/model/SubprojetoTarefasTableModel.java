/*
 * Table model over SubprojetoTarefas rows: a 1-based position, identifier, node id, description,
 * execution place, status and completion percentage. Status and percentage both come from the
 * task's SubprojetoTarefasStat, so changing the status in column 5 also changes what column 6
 * shows. Edits are written directly onto the row object, with no null filtering.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTarefasTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(SubprojetoTarefasTableModel.class);

    public SubprojetoTarefasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only description, place and status are editable. canEdit holds one flag per model column
        // and must grow along with getColumnCount.
        return canEdit[columnIndex];
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, true, true, true, false
    };

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                // Declared as the combo class, but getValueAt returns the status description text
                // and setValueAt expects the SubprojetoTarefasStat picked in the editor.
                return ContatoComboBox.class;
            case 6:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex,
                             int columnIndex) {

        SubprojetoTarefas vo = (SubprojetoTarefas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return vo.getIdentificador();
            case 2:
                return vo.getIdNodo();
            case 3:
                return vo.getDescricaoTarefa();
            case 4:
                return vo.getLocalExecucao();
            case 5:
                if (vo.getSubprojetoTarefasStat() != null) {
                    return vo.getSubprojetoTarefasStat().getDescricao();
                } else {
                    return null;
                }
            case 6:
                if (vo.getSubprojetoTarefasStat() != null) {
                    // The percentage shown is the status's percConclusao, not a value stored on
                    // the task; with no status the cell is empty.
                    return vo.getSubprojetoTarefasStat().getPercConclusao();
                } else {
                    return null;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(
        Object aValue,
        int row,
        int column) {

        Object obj = this.getObjects().get(row);

        SubprojetoTarefas vo = (SubprojetoTarefas) obj;

        switch (column) {
            case 2:
                // Each cast follows the column content: a Long for the node id, Strings for the
                // text columns and the status object from the combo editor. A null value clears
                // the field.
                vo.setIdNodo((Long) aValue);
                break;
            case 3:
                vo.setDescricaoTarefa((String) aValue);
                break;
            case 4:
                vo.setLocalExecucao((String) aValue);
                break;
            case 5:
                vo.setSubprojetoTarefasStat((SubprojetoTarefasStat) aValue);
                break;
        }

    }

}
