/*
 * Read-only table model listing readings, one Coleta per row, as identifier, reading number, date
 * and time, and value.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.model.vo.Coleta;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColetaTableModel extends StandardTableModel {

    /**
     * Column classes by index, matching the cases in getValueAt; getColumnClass indexes it
     * directly, so only indexes 0 to 3 are valid.
     */
    private final Class[] types = new Class[]{Object.class, Integer.class, Date.class, Integer.class};

    public ColetaTableModel(List objects) {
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
        Coleta vo = (Coleta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroColeta();
            case 2:
                return vo.getDataHoraColeta();
            case 3:
                return vo.getValorColeta();
        }
        // Any other column index yields null.
        return null;
    }
}
