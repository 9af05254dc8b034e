/*
 * Adapts a list of ItemPrevVendasSegmento rows to a Swing table. Column 0 shows the activity
 * branch name as text, column 1 the percentage, and column 2 a quantity worked out from the row's
 * total quantity and percentage. Only the percentage column can be edited, and setValueAt writes
 * only that column back into the row object.
 */
package mentor.gui.frame.vendas.prevvendasramoatividade.model;

import com.touchcomp.basementor.model.vo.ItemPrevVendasSegmento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasRamoAtivTableModel extends StandardTableModel {

    public PrevVendasRamoAtivTableModel(List objects) {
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
        }
        return Object.class;
    }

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
        ItemPrevVendasSegmento vo = (ItemPrevVendasSegmento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no activity branch shows an empty string rather than null.
                if (vo.getRamoAtividade() != null)
                    return vo.getRamoAtividade().getNome();
                return "";
            case 1:
                // A null, zero or negative percentage displays as 0.0, but the stored value is not
                // changed.
                if (vo.getPorcentagem() != null && vo.getPorcentagem() > 0.0)
                    return vo.getPorcentagem();
                return 0.0;
            case 2:
                // The quantity is computed on each read and never stored. For example, a total of
                // 200.0 at 25.0% shows 200.0 * 25.0 / 100 = 50.0; if either value is null or not
                // above zero, it shows 0.0.
                if (vo.getQuantidadeTotal() != null && vo.getQuantidadeTotal() > 0.0 && vo.getPorcentagem() != null && vo.getPorcentagem() > 0.0)
                    return (vo.getQuantidadeTotal() * vo.getPorcentagem()) / 100;
                return 0.0;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPrevVendasSegmento vo = (ItemPrevVendasSegmento) getObject(row);
        switch (column) {
            case 1:
                // The cast assumes the editor hands back a Double. Every other column is ignored,
                // which matches isCellEditable.
                vo.setPorcentagem(((Double) aValue));
                break;
        }
    }
}
