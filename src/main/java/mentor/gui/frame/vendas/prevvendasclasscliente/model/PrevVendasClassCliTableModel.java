/*
 * Presents forecast items, one per row, in three columns: the classification description, the
 * percentage and a quantity derived from the row's total and percentage. Only the percentage
 * column can be edited. setValueAt writes the new percentage back into the row's item, so column 2
 * reflects the new share the next time it is read.
 */
package mentor.gui.frame.vendas.prevvendasclasscliente.model;

import com.touchcomp.basementor.model.vo.ItemPrevVendasClassCliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasClassCliTableModel extends StandardTableModel {

    public PrevVendasClassCliTableModel(List objects) {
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

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPrevVendasClassCliente vo = (ItemPrevVendasClassCliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getClassificacaoClientes() != null) {
                    return vo.getClassificacaoClientes().getDescricao();
                }
                // A missing classification shows as empty text instead of failing on the null.
                return "";
            case 1:
                if (vo.getPorcentagem() != null && vo.getPorcentagem() > 0) {
                    return vo.getPorcentagem();
                }
                return 0.0;
            case 2:
                // Both values must be above zero, otherwise 0.0 is returned; for example, a total
                // of 1000 and a percentage of 25 give 1000 * 25 / 100 = 250.
                if (vo.getQuantidadeTotal() != null && vo.getQuantidadeTotal() > 0 && vo.getPorcentagem() != null && vo.getPorcentagem() > 0) {
                    return ((vo.getQuantidadeTotal() * vo.getPorcentagem()) / 100);
                }
                return 0.0;
            default:
                return null;
        }
    }

    /**
     * Only column 1 is stored, and the value is cast to Double to match getColumnClass; edits to
     * any other column are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPrevVendasClassCliente vo = (ItemPrevVendasClassCliente) getObject(row);
        switch (column) {
            case 1:
                vo.setPorcentagem((Double) aValue);
                break;
        }
    }
}
