/*
 * Table model for forecast consumption lines (ItemPlanejProdSobEncPrevConsProd): six columns of
 * quantity and dimensions, each read from and written to the line object, with the edited row
 * redrawn after every change.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.ItemPlanejProdSobEncPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Columns 0 and 1 both read and write the quantity, so editing either one changes both; columns 2
 * to 5 are length, height, width and volume.
 */
public class ItemPlanejProdSobEncPrevConsProdTableModel extends StandardTableModel {

    /**
     * All six columns are declared Object, so the column class selects no type-specific renderer
     * or editor.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public ItemPlanejProdSobEncPrevConsProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0 || columnIndex == 1 || columnIndex == 2 || columnIndex == 3 || columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanejProdSobEncPrevConsProd vo = (ItemPlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getQuantidade();
            case 1:
                return vo.getQuantidade();
            case 2:
                return vo.getComprimento();
            case 3:
                return vo.getAltura();
            case 4:
                return vo.getLargura();
            case 5:
                return vo.getVolume();
        }
        // An index outside 0 to 5 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPlanejProdSobEncPrevConsProd vo = (ItemPlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each edit casts the new value to Double before storing it on the line.
                vo.setQuantidade((Double) aValue);
                break;
            case 1:
                vo.setQuantidade((Double) aValue);
                break;
            case 2:
                vo.setComprimento((Double) aValue);
                break;
            case 3:
                vo.setAltura((Double) aValue);
                break;
            case 4:
                vo.setLargura((Double) aValue);
                break;
            case 5:
                vo.setVolume((Double) aValue);
                break;
        }
        // The whole row is redrawn, which also refreshes the other quantity column after an edit
        // to either one.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
