/*
 * Shows a list of NecessidadeCompra rows as a read-only five-column table of identifier, product
 * name, registration date, need date and quantity.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraTableModel extends StandardTableModel {

    public NecessidadeCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            default:
                // Indices past 4 report no column class.
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Unlike the schedule model, nothing here is null-checked, so every row, and every link
        // from grade colour to product, must be set before the table paints.
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The product name is reached through the grade colour, then the product grade,
                // then the product.
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getDataCadastro();
            case 3:
                return vo.getDataNecessidade();
            case 4:
                return vo.getQuantidadeNecessidade();
            default:
                return "";
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Boolean.FALSE unboxes to false, so every cell is read-only.
        return Boolean.FALSE;
    }
}
