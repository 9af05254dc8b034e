/*
 * Supplies the model for choosing which order attendances to process. Each row is a HashMap
 * holding an AtendPedidoAlmox under "pedido" and a Boolean under "atender". Columns 0 to 4 are
 * read from the attendance's order and requisition. Column 5 exposes the "atender" flag as an
 * editable checkbox, and edits are written back into the same map, so the caller reads the user's
 * choices from its own row maps. The headers come from AtendPedAmoxColunmModel.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtendPedAlmoxTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(AtendPedAlmoxTableModel.class);

    public AtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    /**
     * The boolean argument is ignored.
     */
    public AtendPedAlmoxTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 5, the "atender" flag, can be edited; getColumnClass declares it Boolean, so
        // JTable shows it as a checkbox.
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        AtendPedidoAlmox vo = (AtendPedidoAlmox) h.get("pedido");
        // The flag is read for every cell request, and a row map without an "atender" entry shows
        // null in column 5.
        Boolean b = (Boolean) h.get("atender");
        switch (columnIndex) {
            case 0:
                return vo.getPedidoAlmoxarifado().getIdentificador();
            case 1:
                return vo.getPedidoAlmoxarifado().getDataEmissao();
            case 2:
                // Column 2 is null when the attendance has no requisition. Column 4 is likewise
                // null when the order has no user, but when a user exists, its basic user and
                // person must be present.
                return vo.getRequisicao() != null ? vo.getRequisicao().getIdentificador() : null;
            case 3:
                return vo.getPedidoAlmoxarifado().getDataAgendamento();
            case 4:
                return vo.getPedidoAlmoxarifado().getUsuario() != null ? vo.getPedidoAlmoxarifado().getUsuario().getUsuarioBasico().getPessoa().getNome() : null;
            case 5:
                return b;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);

        AtendPedidoAlmox vo = (AtendPedidoAlmox) h.get("pedido");

        // Only column 5 is stored, replacing the "atender" entry in the row map; writes to any
        // other column are ignored.
        switch (column) {
            case 5:
                h.put("atender", aValue);
                break;
        }
    }

}
