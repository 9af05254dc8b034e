/*
 * Read-only table model with one ItemPagtoTranspAgregado per row. It shows the event description,
 * the item's reference and value, and a label for the event type. Column 3 turns the numeric type
 * into text, so it is typed String like the description.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.ItemPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.mentor.MentorConstants;

public class ItemPgtoAgregTableModel extends StandardTableModel {

    public ItemPgtoAgregTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
        ItemPagtoTranspAgregado vo = (ItemPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getEventoTranspAgregado().getDescricao();
            }
            case 1: {
                return vo.getReferencia();
            }
            case 2: {
                return vo.getValor();
            }
            case 3: {
                // Only a type equal to MentorConstants.PROVENTO shows "Provento"; every other
                // value, including one the code does not know, shows "Desconto".
                if (vo.getEventoTranspAgregado().getTipoEvento() == MentorConstants.PROVENTO) {
                    return "Provento";
                } else {
                    return "Desconto";
                }
            }

        }
        return null;
    }
}
