/*
 * Table model for the production orders of a plan (OrdemServicoProdSobEnc): it shows identifier,
 * code, predicted closing date and predicted quantity, and the quantity is the one editable value,
 * written straight into the order.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OSPlanProdSobEncTableModel extends StandardTableModel {

    /**
     * Seven classes for seven columns; the Date entries set how dates render and the Double entry
     * types the quantity editor.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Date.class, Date.class, Object.class, Double.class, Object.class};

    public OSPlanProdSobEncTableModel(List objects) {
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
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                // Columns 2 and 3 both show the predicted closing date; columns 4 and 6 have no
                // case and show null.
                return vo.getDataPrevFechamento();
            case 3:
                return vo.getDataPrevFechamento();
            case 5:
                return vo.getQuantidadePrevProd();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // The cast relies on the Double class of column 5.
                vo.setQuantidadePrevProd((Double) aValue);
                break;
        }
        // The whole row is redrawn after the quantity changes.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
