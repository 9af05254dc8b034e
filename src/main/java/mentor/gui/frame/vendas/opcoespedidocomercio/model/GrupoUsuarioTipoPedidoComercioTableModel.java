/*
 * Shows GrupoUsuarioTipoPedidoComercio rows in three columns: the user group, read-only, and two
 * checkboxes for the budget and sale flags. The flags are Short values where 1 means checked, and
 * edits write 1 or 0 back into the row object.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.GrupoUsuarioTipoPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoUsuarioTipoPedidoComercioTableModel extends StandardTableModel {

    public GrupoUsuarioTipoPedidoComercioTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column, so their length of three must match getColumnCount; column 0 is read-only
     * and the other two are Boolean checkboxes.
     */
    boolean[] canEdit = new boolean[]{false, true, true};
    Class[] types = new Class[]{String.class, Boolean.class, Boolean.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoUsuarioTipoPedidoComercio vo = (GrupoUsuarioTipoPedidoComercio) getObject(rowIndex);

        switch (columnIndex) {
            case 0: {
                return vo.getGrupoUsuario();
            }
            case 1: {
                // Only a stored 1 counts as checked; null, 0 or any other number shows unchecked,
                // so a stored 2 displays as false and is rewritten as 0 only if the user edits
                // that cell.
                if (vo.getTipoOrcamento() != null && vo.getTipoOrcamento() == 1) {
                    return true;
                }
                return false;
            }
            case 2: {
                if (vo.getTipoVenda() != null && vo.getTipoVenda() == 1) {
                    return true;
                }
                return false;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = this.getObjects().get(row);
        GrupoUsuarioTipoPedidoComercio vo = (GrupoUsuarioTipoPedidoComercio) obj;
        switch (column) {
            case 1: {
                // Writes 1 for checked and 0 for unchecked; column 0 has no case, so edits to it
                // are dropped.
                vo.setTipoOrcamento(((Boolean) aValue) ? (short) 1 : 0);
                break;
            }
            case 2: {
                vo.setTipoVenda(((Boolean) aValue) ? (short) 1 : 0);
                break;
            }
        }
    }
}
