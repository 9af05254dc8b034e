/*
 * Lists OrdemServicoProdLinhaProd rows read-only in seven columns, mapping by index to
 * getIdentificador, getCodigo, getDataPrevisao, getTotalHoras, getQuantidadePrevProd and
 * getDescricaoServico. Any index without a branch in getValueAt yields null.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OSPlanProdLinTableModel extends StandardTableModel {

    /**
     * Classes are positional and must line up with the switch in getValueAt. Index 2 is Date so
     * the view can render the forecast date as a date.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Date.class, Double.class, Double.class, Double.class, Object.class};

    public OSPlanProdLinTableModel(List objects) {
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
        // No cell is editable, and this class does not override setValueAt.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDataPrevisao();
            case 3:
                return vo.getTotalHoras();
            case 5:
                return vo.getQuantidadePrevProd();
            case 6:
                return vo.getDescricaoServico();
        }
        return null;
    }
}
