/*
 * Binds ItemPlanejProdLinProdPrevConsProd rows to seven columns. Column 0, the especie, is
 * read-only. Columns 1 to 6 map in order to quantidade, qtdReferencia, comprimento, altura,
 * largura and volume, each read by getValueAt and written by setValueAt through the matching
 * setter. After every write a row-update event is fired so views redraw that row.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanejProdLinProdPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The kinds of material of a product in the consumption forecast of the line production: the
 * kind is shown, the quantities and dimensions are edited.
 */
public class ItemPrevConsProdTableModel extends StandardTableModel {

    /**
     * Column 0 is Object for the especie. The six Double classes line up index by index with the
     * getters in getValueAt.
     */
    private final Class[] types = new Class[]{Object.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public ItemPrevConsProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column except the especie accepts edits, which matches the branches of setValueAt.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanejProdLinProdPrevConsProd vo = (ItemPlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEspecie();
            case 1:
                return vo.getQuantidade();
            case 2:
                return vo.getQtdReferencia();
            case 3:
                return vo.getComprimento();
            case 4:
                return vo.getAltura();
            case 5:
                return vo.getLargura();
            case 6:
                return vo.getVolume();
        }
        // Any index outside 0 to 6 falls through to null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPlanejProdLinProdPrevConsProd vo = (ItemPlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Each cast expects a Double from the editor. A value of another type throws
                // ClassCastException before the update event is fired.
                vo.setQuantidade((Double) aValue);
                break;
            case 2:
                vo.setQtdReferencia((Double) aValue);
                break;
            case 3:
                vo.setComprimento((Double) aValue);
                break;
            case 4:
                vo.setAltura((Double) aValue);
                break;
            case 5:
                vo.setLargura((Double) aValue);
                break;
            case 6:
                vo.setVolume((Double) aValue);
                break;
        }
        // This is reached after every setValueAt call, including column 0 where nothing is
        // written, so listeners redraw the row either way.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
