/*
 * Lists the materials a service order needs, one OrdemServicoNecMateriais per row, with the
 * displayed data read from each row's grade colour. The user may change only the quantity.
 * setValueAt writes an edited quantity straight onto the row object, so the objects in the list
 * given to the constructor are updated directly.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos;

import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoNecMateriaisTableModel extends StandardTableModel {

    public OrdemServicoNecMateriaisTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            default:
                return null;
        }
    }

    public boolean isColumnSelectionAllowed() {
        return Boolean.TRUE;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoNecMateriais vo = (OrdemServicoNecMateriais) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                // The unit description is upper-cased for display. As in the other columns, the
                // chain from grade colour to unit is not null-checked.
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getDescricao().toUpperCase();
            case 3:
                return vo.getGradeCor().getCor().getNome();
            case 4:
                return vo.getQuantidade();
            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OrdemServicoNecMateriais ordemServicoNecMateriais = (OrdemServicoNecMateriais) getObject(row);
        switch (column) {
            case 4:
                // The cast relies on the edited value being a Double, which matches the class
                // reported for column 4. Other columns fall through the switch and are ignored.
                ordemServicoNecMateriais.setQuantidade((Double) aValue);
        }
    }

}
