/*
 * Read-only table model that turns a list of ItemSaneamentoDadosColaborador rows into three cells
 * each: the name and leave date come from the item's termination record, and the released flag
 * comes from the item itself. It pairs with ItemRecisaoSaneamentoDadosColaboradorColumnModel,
 * whose column order it follows.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRecisaoSaneamentoDadosColaboradorTableModel extends StandardTableModel{

    /**
     * One entry per column, so an index outside 0 to 2 throws instead of returning a value; every
     * entry is false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Declaring Date and Boolean lets a Swing JTable pick its default date renderer and checkbox
     * renderer for columns 1 and 2.
     */
    Class[] types = new Class[]{String.class, Date.class, Boolean.class};

    public ItemRecisaoSaneamentoDadosColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemSaneamentoDadosColaborador with a termination record attached,
        // because every column reads through it.
        ItemSaneamentoDadosColaborador vo = (ItemSaneamentoDadosColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRecisao().getColaborador().toString();
            case 1:
                return vo.getRecisao().getDataAfastamento(); 
            case 2:
                // Only a stored value of exactly 1 shows as checked; 0 or any other number shows
                // as unchecked.
                return vo.getLiberado() == 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }
}
