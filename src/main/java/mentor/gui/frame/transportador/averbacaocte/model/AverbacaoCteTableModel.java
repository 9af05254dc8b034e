/*
 * Read-only table over AverbacaoCte records. The first four columns come from the record itself
 * (identifier, type, protocol, date). The last four come from its linked Cte (identifier, number,
 * series, emission date).
 */
package mentor.gui.frame.transportador.averbacaocte.model;

import com.touchcomp.basementor.model.vo.AverbacaoCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AverbacaoCteTableModel extends StandardTableModel {

    /**
     * All eight columns are Object, so no column gets type-specific rendering.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public AverbacaoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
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
        AverbacaoCte vo = (AverbacaoCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipo();
            case 2:
                return vo.getProtocolo();
            case 3:
                return vo.getData();
            case 4:
                // Each Cte column checks the link on its own. A record without a Cte still shows
                // its own four columns and leaves the other four empty.
                return vo.getCte() != null ? vo.getCte().getIdentificador() : null;
            case 5:
                return vo.getCte() != null ? vo.getCte().getNumero() : null;
            case 6:
                return vo.getCte() != null ? vo.getCte().getSerie() : null;
            case 7:
                return vo.getCte() != null ? vo.getCte().getDataEmissao() : null;
        }
        return null;
    }
}
