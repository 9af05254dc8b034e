/*
 * Table model for a task's time entries, with editable start and end dates. setValueAt parses the
 * typed text, stores it and then runs verificarData. If the end now falls before the start, an
 * error dialog is shown and only the field just edited is reset to null, so the other date is
 * kept.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.SubprojetoTarefasTempo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class SubprojetoTarefasTempoTableModel extends StandardTableModel {

    public SubprojetoTarefasTempoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Date.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex,
                             int columnIndex) {

        SubprojetoTarefasTempo vo = (SubprojetoTarefasTempo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataInicial();
            case 1:
                return vo.getDataFinal();
        }
        return null;
    }

    @Override
    public void setValueAt(
        Object aValue,
        int row,
        int column) {

        Object obj = this.getObjects().get(row);

        SubprojetoTarefasTempo vo = (SubprojetoTarefasTempo) obj;

        switch (column) {
            case 0:
                // Null input is ignored, so a date cannot be emptied through this method.
                if (aValue != null) {
                    // Example: if the end is 10/05 and 12/05 is typed as the start, the end
                    // becomes earlier than the start, the dialog appears and the start is cleared.
                    vo.setDataInicial(DateUtil.strToDate((String) aValue));
                    if (verificarData(vo)) {
                        vo.setDataInicial(null);
                    }
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setDataFinal(DateUtil.strToDate((String) aValue));
                    if (verificarData(vo)) {
                        vo.setDataFinal(null);
                    }
                }
                break;
        }

    }

    /**
     * Returns true only when both dates are set and the end is strictly before the start. Equal
     * dates pass because Date.before is strict.
     */
    private boolean verificarData(SubprojetoTarefasTempo vo) {

        if (vo.getDataInicial() != null
            && vo.getDataFinal() != null) {
            if (vo.getDataFinal().before(vo.getDataInicial())) {
                DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final!");
                return true;
            }
        }
        return false;
    }
}
