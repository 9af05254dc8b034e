/*
 * Lists purchase needs with product identifier, auxiliary code, product, cost centre identifier
 * and entity, quantity, registration date and need date. Only the quantity can be edited, and
 * setValueAt writes it onto the need object held by that row.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over NecessidadeCompra rows. Column indexes line up with NecessidadeCompraAtendPedAlmoxColumnModel.
 */
public class NecessidadeCompraAtendPedAlmoxTableModel extends StandardTableModel {

    public NecessidadeCompraAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is Long for the cost centre identifier and column 5 is Double for the quantity,
        // so the default editor for column 5 accepts only numbers and hands setValueAt a Double.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Long.class;
            case 4:
                return Object.class;
            case 5:
                return Double.class;
            case 6:
                return Date.class;
            case 7:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Index 5, the quantity, is the only editable column.
        return columnIndex == 5;
    }

    /**
     * The needed quantity is typed in the table; the screen saves the needs as they stand.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Other columns are ignored; the cast relies on the Double column class declared for index
        // 5.
        if (columnIndex == 5) {
            ((NecessidadeCompra) getObject(rowIndex)).setQuantidadeNecessidade((Double) value);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 read through the grade colour and column 3 through the cost
                // centre, each giving null when that link is missing.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getIdentificador() : null;
            case 4:
                // The cost centre entity is returned whole and rendered by its string form, next
                // to its identifier in column 3.
                return vo.getCentroCusto();
            case 5:
                return vo.getQuantidadeNecessidade();
            case 6:
                return vo.getDataCadastro();
            case 7:
                return vo.getDataNecessidade();
        }
        return null;
    }
}
