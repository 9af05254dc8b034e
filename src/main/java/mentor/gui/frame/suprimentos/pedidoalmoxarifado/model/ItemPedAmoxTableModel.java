/*
 * Read-only table model for warehouse order items. Each row is an ItemPedidoAlmoxarifado showing
 * product data, and its quantity is computed by summing the item's grade lines.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedAmoxTableModel extends StandardTableModel {

    public ItemPedAmoxTableModel(List objects) {
        super(objects);
    }
    /**
     * All entries are false, so isCellEditable reports every column as read-only; indexes must
     * stay within 0 to 4.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * getColumnClass reads this by column index, so its order must match the cases in getValueAt.
     */
    Class[] types = new Class[]{Long.class, Long.class, String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getLocalizacao().getNome();
            case 4:
                // The quantity is not stored on the item; it is recomputed from the grade lines on
                // every read.
                return getQuantidadeTotal(vo);
            default:
                return null;
        }
    }
    /**
     * Returns null when the grade list itself is null, leaving the cell empty. Null grade lines
     * and null quantities each count as 0.0, so 2.0, null and 1.5 give 3.5.
     */
    private Object getQuantidadeTotal(ItemPedidoAlmoxarifado vo) {
        if (vo.getGradesItensAlmoxarifado() != null) {
            Double qtdTotal = 0.0;
            for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado : vo.getGradesItensAlmoxarifado()) {
                qtdTotal += (((gradeItemPedidoAlmoxarifado != null) && (gradeItemPedidoAlmoxarifado.getQuantidade() != null)) ? gradeItemPedidoAlmoxarifado.getQuantidade() : 0.0 );
            }

            return qtdTotal;
        }
        return null;
    }
    
}
