/*
 * Shows one EsocValoresFgtsColaborador per row, read by index from getObjects(), in four read-only
 * columns. The first two columns are text built by following the row's eSocial event to its
 * pre-event, while the last two return the FGTS base and total deposit unchanged, matching the
 * Double types declared for them.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornofgts;

import com.touchcomp.basementor.model.vo.EsocValoresFgtsColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocValoresFgtsTableModel extends StandardTableModel {

    public EsocValoresFgtsTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };
    Class[] types = new Class[]{
            String.class, String.class, Double.class, Double.class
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
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocValoresFgtsColaborador vo = (EsocValoresFgtsColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // The collaborator comes from the EsocS1200 record when the pre-event has one,
                // otherwise from its rescission; if neither is set the else branch throws
                // NullPointerException.
                if(vo.getEsocEvento().getPreEvento().getEsocS1200()!=null)
                    return vo.getEsocEvento().getPreEvento().getEsocS1200().getColaborador().toString();
                else
                    return vo.getEsocEvento().getPreEvento().getRecisao().getColaborador().toString();
            }
            case 1: {
                // Joins the event type code and the event status with a hyphen, so code 10 and
                // status 2 display as "10-2".
                return vo.getEsocEvento().getPreEvento().getTipoEventoEsocial().getCodigo() + "-" + vo.getEsocEvento().getStatus();
            }
            case 2: {

                return vo.getBaseFgts();
            }
            case 3: {

                return  vo.getTotalDeposito();
            }
            default:
                return null;

        }
    }
}
