/*
 * Presents Pedido objects as read-only rows holding the identifier, the order itself, the emission
 * date and the total value.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the orders of the RPS (Pedido rows, as the screen adds them). Column indexes line up with PedidoRpsColumnModel.
 */
public class PedidoRpsTableModel extends StandardTableModel {

    public PedidoRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of columns added by PedidoRpsColumnModel.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell accepts edits.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row that is not a Pedido fails this cast.
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The whole Pedido is the cell value, so the "Pedido" column is drawn through the
                // generic Object renderer, typically as its toString text.
                return vo;
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getValorTotal();
        }
        return null;
    }
}
