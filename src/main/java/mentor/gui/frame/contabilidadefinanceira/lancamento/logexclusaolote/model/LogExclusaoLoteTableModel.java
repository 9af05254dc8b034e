/*
 * Read-only table model that shows one LogExclusaoLoteContabil per row in six columns: deletion
 * date, first and last lot, start and end date, and user.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.model;

import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogExclusaoLoteTableModel extends StandardTableModel {

    /**
     * Every column reports Object.class, so the table picks its generic renderer rather than a
     * date- or number-specific one.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public LogExclusaoLoteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        // Each row is cast to LogExclusaoLoteContabil, so the list passed to the constructor must
        // hold only that type; any column index outside 0–5 yields null.
        LogExclusaoLoteContabil vo = (LogExclusaoLoteContabil) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataExclusao();
            case 1:
                return vo.getLoteInicio();
            case 2:
                return vo.getLoteFim();
            case 3:
                return vo.getDataInicio();
            case 4:
                return vo.getDataFim();
            case 5:
                return vo.getUsuario();
        }
        return null;
    }
}
