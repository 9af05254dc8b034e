/*
 * Read-only table model of the collection log of titles, where each row shows the title, the date
 * collection was made and the note recorded.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentralCobrHistoricoTituloTableModel extends StandardTableModel {

    /**
     * There is one class per column, so the index must stay below 3, matching getColumnCount.
     */
    private final Class[] types = new Class[]{String.class, Object.class, Object.class};

    public CentralCobrHistoricoTituloTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogCobrancaTitulos vo = (LogCobrancaTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo();
            case 1:
                return vo.getDataCobranca();
            case 2:
                return vo.getObservacao();
        }
        // Unknown column indexes give null.
        return null;
    }
}
