/*
 * Table model over a list of ItemPrevVendasRegiao rows: column 0 shows the region name, column 1
 * the percentage and column 2 a quantity computed on each read from the row's total and
 * percentage. Only the percentage can be edited and written back to the row object; the computed
 * column is never stored.
 */
package mentor.gui.frame.vendas.previsaovendasregiao.model;

import com.touchcomp.basementor.model.vo.ItemPrevVendasRegiao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasRegiaoTableModel extends StandardTableModel {

    public PrevVendasRegiaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only column 1 accepts edits; the region and the computed quantity are display-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPrevVendasRegiao vo = (ItemPrevVendasRegiao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getRegiao() != null) {
                    return vo.getRegiao().getNome();
                } else {
                    return "";
                }
            case 1:
                // A null, zero or negative percentage is displayed as 0.0.
                if (vo.getPorcentagem() != null && vo.getPorcentagem() > 0) {
                    return vo.getPorcentagem();
                } else {
                    return 0.0;
                }
            case 2:
                // Example: total 500 and percentage 20 give 500 * 20 / 100 = 100.0; if either
                // value is missing or not positive the column shows 0.0.
                if ((vo.getQuantidadeTotal() != null && vo.getQuantidadeTotal() > 0)
                        && (vo.getPorcentagem() != null && vo.getPorcentagem() > 0)) {
                    return (vo.getQuantidadeTotal() * vo.getPorcentagem()) / 100;
                } else {
                    return 0.0;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPrevVendasRegiao vo = (ItemPrevVendasRegiao) getObject(row);
        switch (column) {
            case 1:
                // The cast relies on the editor delivering a Double, as getColumnClass declares
                // for column 1.
                vo.setPorcentagem((Double) aValue);
                break;
        }
    }
}
