/*
 * Read-only four-column table model for IntegComProdItemComunicadoProd rows: the production
 * notice's identifier and in/out date, the row's own issue date and its accounting lot.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.IntegComProdItemComunicadoProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoComProdTableModel extends StandardTableModel {

    /**
     * Only the first column is typed as Long, so the notice identifier is the only cell Swing's
     * class-based renderers treat as a number.
     */
    private final Class[] types = new Class[]{Long.class, Object.class, Object.class, Object.class};

    public IntegrandoComProdTableModel(List objects) {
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
        IntegComProdItemComunicadoProd vo = (IntegComProdItemComunicadoProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a production notice gives empty cells in columns 0 and 2 instead
                // of a NullPointerException; the same null check guards both columns.
                return vo.getComunicadoProducao() != null ? vo.getComunicadoProducao().getIdentificador() : null;
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getComunicadoProducao() != null ? vo.getComunicadoProducao().getDataEntradaSaida() : null;
            case 3:
                return vo.getLoteContabil();
        }
        return null;
    }
}
