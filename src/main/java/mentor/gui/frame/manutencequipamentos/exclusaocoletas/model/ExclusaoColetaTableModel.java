/*
 * Read-only table model over rows that are maps: each row's LogColeta, stored under the key
 * logColeta, supplies six columns of reading, previous reading, asset, control point type, date
 * and time, and value.
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import com.touchcomp.basementor.model.vo.LogColeta;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExclusaoColetaTableModel extends StandardTableModel {

    /**
     * Column classes by index, one for each column reported by getColumnCount.
     */
    private final Class[] types = new Class[]{String.class, String.class, String.class, String.class, Date.class, Integer.class};

    public ExclusaoColetaTableModel(List objects) {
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
        // A row map without the logColeta key gives a null log, and the getters below would then
        // throw NullPointerException.
        LogColeta vo = (LogColeta) ((HashMap) getObject(rowIndex)).get("logColeta");
        switch (columnIndex) {
            case 0:
                return vo.getColeta();
            case 1:
                return vo.getColetaAnterior();
            case 2:
                return vo.getAtivo();
            case 3:
                return vo.getTipoPontoControle();
            case 4:
                return vo.getDataHoraColeta();
            case 5:
                return vo.getValorColeta();
        }
        return null;
    }
}
