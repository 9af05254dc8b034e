/*
 * Table model for product engineering rows of type VOEngenhariaProdutos, read-only in every cell.
 * Column numbers are sparse (5, 6, 7, 8, then every fifth from 10 to 75), and getColumnClass and
 * getValueAt switch on the same numbers. EngenhariaProdutosColumnModel creates its columns with
 * these numbers. Most columns return a stored getter value; the last one computes an efficiency
 * percentage.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EngenhariaPRodutosTableModel extends StandardTableModel {
    protected static final TLogger logger = TLogger.get(EngenhariaPRodutosTableModel.class);

    /**
     * Every cell is read-only, so the grid only displays the computed engineering data.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public EngenhariaPRodutosTableModel(List objects) {
        super(objects);
    }

    /**
     * Classes follow the sparse numbering of getValueAt: 5 is Short, 6 and 7 are String, 8 is
     * Long, and 10 to 75 are Double. Any other number falls back to Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 5:
                return Short.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Long.class;
            case 10:
                return Double.class;
            case 15:
                return Double.class;
            case 20:
                return Double.class;
            case 25:
                return Double.class;
            case 30:
                return Double.class;
            case 35:
                return Double.class;
            case 40:
                return Double.class;
            case 45:
                return Double.class;
            case 50:
                return Double.class;
            case 55:
                return Double.class;
            case 60:
                return Double.class;
            case 65:
                return Double.class;
            case 70:
                return Double.class;
            case 75:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a VOEngenhariaProdutos; the cast throws ClassCastException for any
        // other element in the list.
        VOEngenhariaProdutos g = (VOEngenhariaProdutos) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 5:
                return g.getNivel();
            case 6:
                // Joins id and name with a dash, so id 12 and product "ABC" give "12-ABC"; by Java
                // string concatenation a null part appears as "null".
                return g.getIdProduto() + "-" + g.getProduto();
            case 7:
                return g.getGradeProduto();
            case 8:
                return g.getIdFormulacao();
            case 10:
                return g.getQuantidade();
            case 15:
                return g.getQuantidadeCalculada();
            case 20:
                return g.getUltPrecoCusto();
            case 25:
                return g.getPrecoMedio();
            case 30:
                return g.getCapacidadeRoteiro();
            case 35:
                return g.getCapacidadeUtilizada();
            case 40:
                return g.getCustoCelula();
            case 45:
                return g.getCustoRoteiro();
            case 50:
                return g.getCustoRoteiroCalc();
            case 55:
                return g.getCustoUltCustoMateriais();
            case 60:
                return g.getCustoPrMedioMateriais();
            case 65:
                return g.getTotalGeralUltPrecoCusto();
            case 70:
                return g.getTotalGeralUltPrecoMedio();
            case 75:
                // Efficiency is used capacity over route capacity, as a percent: 30 used over 40
                // gives 75.0. A route capacity of zero or less returns 0.0 and skips the division.
                // Both capacities must be non-null, since doubleValue is called on them.
                return (g.getCapacidadeRoteiro().doubleValue() > 0) ? ((g.getCapacidadeUtilizada().doubleValue() / g.getCapacidadeRoteiro().doubleValue()) * 100) : 0.0;
            default:
                return null;
        }
    }
}
