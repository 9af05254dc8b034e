/*
 * Presents a list of ApuracaoQuantidadeBancoHoras records as a read-only three-column table, with
 * one record per row and columns indexed like ApuracaoHorasColumnModel.
 */
package mentor.gui.frame.rh.integracoes.apuracaobancohoras.model;

import com.touchcomp.basementor.model.vo.ApuracaoQuantidadeBancoHoras;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoHorasTableModel extends StandardTableModel {

    public ApuracaoHorasTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; all entries are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{
            Double.class, Date.class, String.class
    };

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
        // Each list element must be an ApuracaoQuantidadeBancoHoras, or this cast throws.
        ApuracaoQuantidadeBancoHoras vo = (ApuracaoQuantidadeBancoHoras) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getReferencia();
            case 1:
                return vo.getPeriodo();
            case 2:
                // Follows the calculation type to its event and upper-cases the description; a
                // null at any step throws.
                return vo.getTpCalculo().getEvento().getDescricao().toUpperCase();
            default:
                return null;
        }
    }
}
