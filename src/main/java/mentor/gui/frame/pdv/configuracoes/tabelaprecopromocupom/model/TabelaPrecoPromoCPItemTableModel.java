/*
 * Shows one row per TabelaPrecoPromoCupomItem in five columns: product identifier, auxiliary code,
 * the product itself, the valorVenda of its price table entry and the item's own valorVenda. The
 * first four are read through getTabelaProduto and are null when the item has none. Only the last
 * column can be edited, and setValueAt writes the new value straight into the item.
 */
package mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoPromoCupomItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TabelaPrecoPromoCupomItem rows. Column indexes line up with TabelaPrecoPromoCPItemColumnModel.
 */
public class TabelaPrecoPromoCPItemTableModel extends StandardTableModel {

    public TabelaPrecoPromoCPItemTableModel(List objects) {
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
                // Column 2 holds the Produto object itself, so its class is left as Object.
                return Object.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 4 is the only editable one, which is why setValueAt handles only that index.
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoPromoCupomItem vo = (TabelaPrecoPromoCupomItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTabelaProduto() != null ? vo.getTabelaProduto().getProduto().getIdentificador() : null;
            case 1:
                return vo.getTabelaProduto() != null ? vo.getTabelaProduto().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getTabelaProduto() != null ? vo.getTabelaProduto().getProduto() : null;
            case 3:
                return vo.getTabelaProduto() != null ? vo.getTabelaProduto().getValorVenda() : null;
            case 4:
                return vo.getValorVenda();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaPrecoPromoCupomItem vo = (TabelaPrecoPromoCupomItem) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // JTable's editor for a Double column hands back a Double, so the cast matches
                // getColumnClass. An emptied cell arrives as null and is stored that way.
                vo.setValorVenda((Double) aValue);
                break;
        }
        // This is fired for any column index, so listeners repaint the cell even when nothing was
        // written.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
