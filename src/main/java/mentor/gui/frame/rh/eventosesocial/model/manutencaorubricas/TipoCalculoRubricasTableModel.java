/*
 * Presents a list of TipoCalculoEvento objects as five read-only text columns, row i showing the
 * i-th object handed to StandardTableModel. getValueAt fetches the row through getObject, and the
 * column index picks the event code, the event description, or one of the IRRF, previdência and
 * FGTS rubric values, with codes and rubrics turned into text by toString.
 */
package mentor.gui.frame.rh.eventosesocial.model.manutencaorubricas;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoCalculoRubricasTableModel extends StandardTableModel {

    public TipoCalculoRubricasTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; every entry is false, so no cell accepts edits, and a column index of 5
     * or more throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    Class[] types = new Class[]{
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoCalculoEvento vo = (TipoCalculoEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // toString is called on the code and on each rubric, so a null in any of them
                // makes getValueAt throw NullPointerException.
                return vo.getEvento().getCodigo().toString();
            }
            case 1: {
                return vo.getEvento().getDescricao();
            }
            case 2: {
                return vo.getEsocRubricaIrrf().toString();
            }
            case 3: {
                return vo.getEsocRubricaPrevidencia().toString();
            }
            case 4: {
                return vo.getEsocRubricaFgts().toString();
            }
            default:
                return null;
        }
    }

    /**
     * Writes from the table are discarded, which matches isCellEditable refusing every cell.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
