/*
 * Read-only table model that shows PreAcuracidadeEst records as rows of identifier, accuracy date
 * and stock centre.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreAcuracidadeTableModel extends StandardTableModel {

    private static Boolean[] editable = new Boolean[]{false, false, false, false, false};

    public PreAcuracidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every entry is false, so no cell is editable; columnIndex must be within 0 to 4.
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 to 2 declare Long, Date and String; any other index declares Class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            default:
                return Class.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a PreAcuracidadeEst, or the cast fails. Column indexes above 2
        // return null.
        PreAcuracidadeEst vo = (PreAcuracidadeEst) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataApuracidadeEstoque();
            case 2:
                return vo.getCentroEstoque();
            default:
                return null;
        }
    }

}
