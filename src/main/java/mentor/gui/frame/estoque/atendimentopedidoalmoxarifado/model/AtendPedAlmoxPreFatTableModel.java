/*
 * Supplies a six-column table model over GrupoAtendPedidoAlmoxPreFatTransf rows. Each cell is read
 * by walking from the row's getPreFaturamentoNF() object to its client unit, then that unit's
 * client and the client's person. Column 0 is that object's identifier, 1 the client identifier, 2
 * the person name and 3 the trade name, and no cell can be edited. AtendPedAmoxPreFatColunmModel
 * supplies the four matching headers.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmoxPreFatTransf;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtendPedAlmoxPreFatTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(AtendPedAlmoxPreFatTableModel.class);

    public AtendPedAlmoxPreFatTableModel(List objects) {
        super(objects);
    }

    /**
     * The boolean argument is ignored, so this constructor behaves exactly like the
     * single-argument one.
     */
    public AtendPedAlmoxPreFatTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both branches return false, so column 5 gets no exception and the whole table is
        // read-only.
        switch (columnIndex) {
            case 5:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Six columns are reported, but getValueAt yields values only for columns 0 to 3; columns
        // 4 and 5 return null.
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoAtendPedidoAlmoxPreFatTransf vo = (GrupoAtendPedidoAlmoxPreFatTransf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPreFaturamentoNF().getIdentificador();
            case 1:
                // No null checks are made here: a null link anywhere from the row's object to the
                // client (or the person, in the next two cases) raises NullPointerException.
                return vo.getPreFaturamentoNF().getUnidadeFatCliente().getCliente().getIdentificador();
            case 2:
                return vo.getPreFaturamentoNF().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 3:
                return vo.getPreFaturamentoNF().getUnidadeFatCliente().getCliente().getPessoa().getNomeFantasia();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);

        AtendPedidoAlmox vo = (AtendPedidoAlmox) h.get("pedido");

        switch (column) {
            case 5:
                h.put("atender", aValue);
                break;
        }
    }

}
