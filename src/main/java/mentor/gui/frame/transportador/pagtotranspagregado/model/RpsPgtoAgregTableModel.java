/*
 * Read-only table of seven columns for RpsPagtoTranspAgregado rows; values come straight from the
 * record's getters in getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.RpsPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RpsPgtoAgregTableModel extends StandardTableModel {

    /**
     * Every column reports Object, so JTable uses its generic toString renderer instead of number
     * or date ones, even for the date and value columns.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public RpsPgtoAgregTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        RpsPagtoTranspAgregado vo = (RpsPagtoTranspAgregado) getObject(rowIndex);
        // Index 1 reads the record's number and index 2 its series.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissao();
            case 5:
                return vo.getValorServico();
        }
        return null;
    }
}
