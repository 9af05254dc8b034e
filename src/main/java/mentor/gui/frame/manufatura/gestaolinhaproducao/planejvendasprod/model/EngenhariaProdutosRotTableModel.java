/*
 * Read-only table model whose rows are VOEngenhariaProdutos.VOEngenhariaProdutosRoteiro route
 * entries. It exposes eight columns: cell id and name, route id, phase, route capacity, produced
 * capacity, time, and a computed efficiency. EngenhariaProdutosRotColumnModel lays out the same
 * eight indexes.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EngenhariaProdutosRotTableModel extends StandardTableModel {
    protected static final TLogger logger = TLogger.get(EngenhariaProdutosRotTableModel.class);

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public EngenhariaProdutosRotTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be route entries, not the outer VOEngenhariaProdutos, or the cast fails.
        VOEngenhariaProdutos.VOEngenhariaProdutosRoteiro g = (VOEngenhariaProdutos.VOEngenhariaProdutosRoteiro) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdCelulaProdutiva();
            case 1:
                return g.getCelulaProdutiva();
            case 2:
                return g.getIdRoteiroProducao();
            case 3:
                return g.getFaseProdutiva();
            case 4:
                return g.getCapacidadeRoteiro();
            case 5:
                return g.getCapacidadeProdutiva();
            case 6:
                return g.getTempo();
            case 7:
                // Produced capacity over route capacity, times 100: 45 over 60 gives 75.0. A route
                // capacity of zero or less returns 0.0 and avoids division by zero. Both values
                // must be non-null.
                return (g.getCapacidadeRoteiro().doubleValue() > 0) ? (g.getCapacidadeProdutiva().doubleValue() / g.getCapacidadeRoteiro().doubleValue()) * 100 : 0.0;
            default:
                return null;
        }
    }
}
