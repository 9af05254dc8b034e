package mentor.gui.frame.vendas.pedidootimizado.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the rows the picker builds: arrays of three species, subspecies or products, one
 * to a cell (the last row padded with nulls). Column indexes line up with SelecionarProdutoColumnModel.
 */
public class SelecionarProdutoTableModel extends StandardTableModel {

    public SelecionarProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((Object[]) getObject(rowIndex))[columnIndex];
    }
}
