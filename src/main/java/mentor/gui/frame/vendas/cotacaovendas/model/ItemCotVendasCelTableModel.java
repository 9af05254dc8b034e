/*
 * Lays out the productive cells of one quoted item in a four-column grid: cell id, cell
 * description, hours of execution and expected value. Only the last two can be edited, and edits
 * go straight into the row's ItemCelulaCotVendas object.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.ItemCelulaCotVendas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The productive cells of a quoted item, in the columns of ItemCotVendasCelColumnModel (0 to 3):
 * the hours of execution and the expected value are typed.
 */
public class ItemCotVendasCelTableModel extends StandardTableModel {

    /**
     * One class per column, read by index in getColumnClass, so its length must match
     * getColumnCount, and any index outside 0 to 3 cannot be looked up.
     */
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public ItemCotVendasCelTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 2 and 3, the hours and the expected value, are editable.
        return columnIndex >= 2;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCelulaCotVendas vo = (ItemCelulaCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCelulaProdutiva().getIdentificador();
            case 1:
                return vo.getCelulaProdutiva().getDescricao();
            case 2:
                return vo.getHorasExecucao();
            case 3:
                return vo.getValorPrevisto();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemCelulaCotVendas vo = (ItemCelulaCotVendas) getObject(rowIndex);
        if (columnIndex == 2) {
            // Writes into the row object itself, so the change holds without any further step in
            // this model.
            vo.setHorasExecucao((Double) aValue);
        } else if (columnIndex == 3) {
            vo.setValorPrevisto((Double) aValue);
        }
    }
}
