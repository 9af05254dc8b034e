/*
 * Shows RPS records read-only with id, number, series, issue date and service value, one Rps per
 * row.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * RPS rows of RpsColumnModel: id, number, series, emission date and service value; read-only.
 */
public class RpsTableModel extends StandardTableModel {

    /**
     * Column classes by index; the array's length is the column count, so a column is added here
     * and in getValueAt together.
     */
    private final Class[] types = {Long.class, Long.class, String.class, Date.class, Double.class};

    public RpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Never editable, whatever the base model would allow.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must hold Rps objects; any other type fails the cast.
        Rps vo = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getValorServico();
            default:
                return null;
        }
    }
}
