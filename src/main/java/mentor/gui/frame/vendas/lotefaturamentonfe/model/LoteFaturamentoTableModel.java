/*
 * Adapts a list of LoteFaturamentoNFe objects to a Swing table by reading each row's cells from
 * the object at that row index. No cell can be edited.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe.model;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteFaturamentoTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Looks the flag up by column, so an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return editable[columnIndex];
    }

    public LoteFaturamentoTableModel(final List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(final int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // The cast requires the list given to the constructor to hold only LoteFaturamentoNFe
        // instances; any other element throws ClassCastException when its row is drawn.
        LoteFaturamentoNFe g = (LoteFaturamentoNFe) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getDataEmissao();
        }
        return null;
    }
}
