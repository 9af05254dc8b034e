/*
 * Read-only table model for a title's change log. Each row is a LogTitulos, and its four columns
 * show the log group's identifier, the change type's code, the change type itself and the group's
 * reason.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LogTitulos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogTituloTableModel extends StandardTableModel {

    /**
     * The array has four entries, one per column in getColumnCount, and getColumnClass indexes it
     * directly.
     */
    private final Class[] types = new Class[]{Object.class, String.class, String.class, Object.class};

    public LogTituloTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 3 read through the log group, and column 1 reads through the
                // change type. Each returns null when that reference is missing, so a log without
                // a group or type still shows a row.
                return vo.getGrupoLogTitulos() != null ? vo.getGrupoLogTitulos().getIdentificador() : null;
            case 1:
                return vo.getTipoAlteracaoTitulo() != null ? vo.getTipoAlteracaoTitulo().getCodigo() : null;
            case 2:
                return vo.getTipoAlteracaoTitulo();
            case 3:
                return vo.getGrupoLogTitulos() != null ? vo.getGrupoLogTitulos().getMotivo() : null;
        }
        return null;
    }
}
