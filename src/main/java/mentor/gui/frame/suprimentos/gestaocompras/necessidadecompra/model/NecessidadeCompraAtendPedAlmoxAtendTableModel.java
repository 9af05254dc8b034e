/*
 * Lists, read-only, the warehouse order fulfilments linked to a purchase need, showing the
 * fulfilled item grade's identifier, registration date and quantity. Every column reads through
 * the row's atendPedidoAlmoxItemGrade, so a link row without one shows three empty cells.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.AtendPedAlmoxItemGradeNecComp;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over AtendPedAlmoxItemGradeNecComp rows. Column indexes line up with NecessidadeCompraAtendPedAlmoxAtendColumnModel.
 */
public class NecessidadeCompraAtendPedAlmoxAtendTableModel extends StandardTableModel {

    public NecessidadeCompraAtendPedAlmoxAtendTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long, Date and Double match the three values getValueAt returns, which lets the table
        // use number and date renderers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtendPedAlmoxItemGradeNecComp vo = (AtendPedAlmoxItemGradeNecComp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each column repeats the null check on the fulfilment before reading from it.
                return vo.getAtendPedidoAlmoxItemGrade() != null ? vo.getAtendPedidoAlmoxItemGrade().getIdentificador() : null;
            case 1:
                return vo.getAtendPedidoAlmoxItemGrade() != null ? vo.getAtendPedidoAlmoxItemGrade().getDataCadastro() : null;
            case 2:
                return vo.getAtendPedidoAlmoxItemGrade() != null ? vo.getAtendPedidoAlmoxItemGrade().getQuantidade() : null;
        }
        return null;
    }
}
