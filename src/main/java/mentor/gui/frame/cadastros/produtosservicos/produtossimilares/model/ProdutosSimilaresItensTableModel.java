/*
 * Lists the items of a similar-products set with the product identifier, auxiliary code, the
 * product itself and a free-text note. Only the note is editable, and it is written back into the
 * row's ProdutosSimilaresItens.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ProdutosSimilaresItens rows. Column indexes line up with ProdutosSimilaresItensColumnModel.
 */
public class ProdutosSimilaresItensTableModel extends StandardTableModel {

    public ProdutosSimilaresItensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 3, the note, is editable; the product columns are read-only.
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutosSimilaresItens vo = (ProdutosSimilaresItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Identifier and code read null when the row has no product, while column 2
                // returns the product or null as it is.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProdutosSimilaresItens vo = (ProdutosSimilaresItens) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Expects a String from the editor, as column 3 is declared String.class.
                vo.setObservacao((String) aValue);
                break;
        }
        // Runs after any edit, so the table redraws the cell with the stored note.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
