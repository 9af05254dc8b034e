/*
 * Shows a list of TabelaDescFinancProduto rows as four columns, of which only the discount value
 * can be edited. Reads go through each row's getters. An edit writes the Double straight into the
 * row object and then fires a cell update so the view repaints.
 */
package mentor.gui.frame.vendas.tabeladescfinanceiro.model;

import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TabelaDescFinancProduto rows. Column indexes line up with ProdutoDescFinancColumnModel.
 */
public class ProdutoDescFinancTableModel extends StandardTableModel {

    public ProdutoDescFinancTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the four columns of ProdutoDescFinancColumnModel.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaDescFinancProduto vo = (TabelaDescFinancProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A row without a product shows an empty id instead of throwing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 2:
                // The product object itself is returned, and with column class Object the default
                // renderer shows its toString.
                return vo.getProduto();
            case 3:
                return vo.getValorDesc();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaDescFinancProduto vo = (TabelaDescFinancProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The cast relies on getColumnClass reporting Double for column 3.
                vo.setValorDesc((Double) aValue);
                break;
        }
        // Any other column changes nothing but still fires an update.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
