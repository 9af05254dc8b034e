/*
 * Shows a list of purchase-need records as a read-only seven-column table, one row per list
 * element. getValueAt reads each column from the row object, and getColumnClass gives each column
 * a type that matches the value getValueAt returns for it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraTableModel extends StandardTableModel {

    public NecessidadeCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every object in the list is a NecessidadeCompra.
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataNecessidade();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 4:
                if (ToolMethods.isNotNull(vo.getSituacaoNecessidadeCompra())) {
                    return vo.getSituacaoNecessidadeCompra().getDescricao();
                }
                // With no situation set, an empty string keeps this column a String rather than
                // null.
                return "";
            case 5:
                return vo.getQuantidadeNecessidade();
            case 6:
                // With no generated quotation item, 0 as a long is returned, so the column still
                // holds a Long, as declared in getColumnClass.
                return vo.getItemCotacaoCompraGerada() != null ? vo.getItemCotacaoCompraGerada().getCotacaoCompra().getIdentificador() : 0l;

        }
        // Column indexes outside 0 to 6 fall through to null.
        return null;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Long.class;
        }
        return Object.class;
    }
}
