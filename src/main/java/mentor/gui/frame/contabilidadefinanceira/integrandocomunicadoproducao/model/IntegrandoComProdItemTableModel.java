/*
 * Read-only table model for IntegracaoComProducaoItem rows, showing the date of each row's
 * accounting lot and the lot itself.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoComProdItemTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Date.class, String.class};

    public IntegrandoComProdItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        IntegracaoComProducaoItem vo = (IntegracaoComProducaoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a lot gives an empty date cell instead of a NullPointerException.
                return vo.getLoteContabil() != null ? vo.getLoteContabil().getDataLote() : null;
            case 1:
                // The cell value is the LoteContabil object itself, so the text shown is whatever
                // the cell renderer makes of it; a null lot gives an empty cell.
                return vo.getLoteContabil();
        }
        return null;
    }
}
