/*
 * Table model that shows ConfigValPedidosItGrupo rows as identifier, user-group description and an
 * active checkbox. The rows come from the list given to the constructor. Only the checkbox can be
 * edited, and only when the row's linked validation item is available for NFCe. Toggling it writes
 * 1 or 0 into the row object.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConfValPedGrUsuTableModel extends StandardTableModel {

    public ConfValPedGrUsuTableModel(List objects) {
        super(objects);
    }

    /**
     * The checkbox is locked unless the linked item exists and its getDisponivelNFCe() equals 1.
     * Columns 0 and 1 are never editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ConfigValPedidosItGrupo inc = (ConfigValPedidosItGrupo) getObject(rowIndex);
        if ((columnIndex == 2) && (inc.getConfigValPedidosItem() != null) && (inc.getConfigValPedidosItem().getDisponivelNFCe() == 1)) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return Boolean.class;
        default:
            return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigValPedidosItGrupo inc = (ConfigValPedidosItGrupo) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            // Columns 0 and 1 read through getGrupoUsuarios(), so every row needs a user group
            // set.
            return inc.getGrupoUsuarios().getIdentificador();
        case 1:
            return inc.getGrupoUsuarios().getDescricao();
        case 2:
            // A null flag shows as unchecked, the same as 0. Only the value 1 shows as checked.
            return (inc.getAtivo() != null) && (inc.getAtivo() == 1);
        default:
            return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ConfigValPedidosItGrupo vo = (ConfigValPedidosItGrupo) getObject(row);
        switch (column) {
        case 2:
            // The checkbox Boolean is stored as a short: true becomes 1 and false becomes 0. Other
            // columns are ignored because they are read-only.
            vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
            break;
        }
    }

}
