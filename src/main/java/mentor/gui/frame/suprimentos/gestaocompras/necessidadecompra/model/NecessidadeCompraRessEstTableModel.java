/*
 * Drives the grid of purchase needs computed from stock levels. Columns 0 to 8 show the product
 * and its stock figures, the product being read through the grade colour. Columns 9 to 11
 * (additional quantity, needed quantity and need date) take input. getValueAt and setValueAt share
 * one index mapping, and each accepted edit lands on the NecessidadeCompra row before the cell is
 * refreshed.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over NecessidadeCompra rows. Column indexes line up with NecessidadeCompraRessEstColumnModel.
 */
public class NecessidadeCompraRessEstTableModel extends StandardTableModel {

    public NecessidadeCompraRessEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Column 2 returns the Produto object itself, so its type is left as Object and
                // the default renderer displays it.
                return Object.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Cases 9 and 10 fall through to 11, so exactly these three columns are editable and every
        // other index stays read-only.
        switch (columnIndex) {
            case 9:
            case 10:
            case 11:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 walk gradeCor, produtoGrade and produto, but only gradeCor is
                // null-checked; a row with no grade colour shows empty product cells.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                return vo.getEstoque();
            case 4:
                return vo.getEstoqueMinimo();
            case 5:
                return vo.getEstoqueRessuprimento();
            case 6:
                return vo.getEstoqueMaximo();
            case 7:
                return vo.getQuantidadeComprada();
            case 8:
                return vo.getQuantidadeNecessidadeGerada();
            case 9:
                return vo.getQuantidadeAdicional();
            case 10:
                return vo.getQuantidadeNecessidade();
            case 11:
                return vo.getDataNecessidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 9:
                // JTable picks the editor from getColumnClass, so columns 9 and 10 normally
                // deliver a Double and column 11 a Date; a value of another type throws
                // ClassCastException.
                vo.setQuantidadeAdicional((Double) aValue);
                break;
            case 10:
                vo.setQuantidadeNecessidade((Double) aValue);
                break;
            case 11:
                vo.setDataNecessidade((Date) aValue);
                break;
        }
        // This runs for every index, including ones the switch ignores, so listeners are told
        // about the cell even when nothing changed.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
