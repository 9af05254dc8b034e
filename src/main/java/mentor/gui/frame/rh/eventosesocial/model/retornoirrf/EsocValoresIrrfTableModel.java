/*
 * Shows one EsocValoresIrrfColaborador per row in three read-only columns: collaborator, event
 * label and total withheld. The text columns come from following the row's eSocial event to its
 * pre-event, and the total is returned as stored, matching the Double type declared for it.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoirrf;

import com.touchcomp.basementor.model.vo.EsocValoresIrrfColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocValoresIrrfTableModel extends StandardTableModel {

    public EsocValoresIrrfTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
            String.class, String.class, Double.class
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
        EsocValoresIrrfColaborador vo = (EsocValoresIrrfColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // There is no fallback here: the collaborator is always read from the EsocS1210
                // record, so a pre-event without one throws NullPointerException.
                return vo.getEsocEvento().getPreEvento().getEsocS1210().getColaborador().toString();
            }
            case 1: {
                return vo.getEsocEvento().getPreEvento().getTipoEventoEsocial().getCodigo() + "-" + vo.getEsocEvento().getStatus();
            }
            case 2: {
                return vo.getTotalDescontado();
            }
            default:
                return null;

        }
    }

}
