/*
 * Backs the work-time interval table with a list of DiaPlanejTempoTrabalhoPCPHor rows. Each row
 * shows its start, end, hour count, a productive flag and a note. Start or end edits arrive as
 * "HH:mm:ss" text and are merged with the parent day's date into a full date. The hour count is
 * then recomputed from both ends, which is why column 2 is read-only. The productive checkbox maps
 * to tipoTempo 1 when ticked and 0 otherwise.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class DiaPlanHorarioPCPTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(DiaPlanHorarioPCPTableModel.class);

    public DiaPlanHorarioPCPTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DiaPlanejTempoTrabalhoPCPHor g = (DiaPlanejTempoTrabalhoPCPHor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each time edit recomputes numHoras right away, so the derived column follows
                // whichever end changed last; the row must already point to a parent day, since
                // getDia is read from it.
                g.setDataInicio(getProcessedDate((String) aValue, g.getDiaPlanejTempoTrabPCP().getDia()));
                g.setNumHoras(DateUtil.calcularDifHoras(g.getDataInicio(), g.getDataTermino()));
                break;
            case 1:
                g.setDataTermino(getProcessedDate((String) aValue, g.getDiaPlanejTempoTrabPCP().getDia()));
                g.setNumHoras(DateUtil.calcularDifHoras(g.getDataInicio(), g.getDataTermino()));
                break;
            case 3:
                // A null value counts as unticked, so the flag falls back to 0 instead of failing
                // on unboxing.
                if ((aValue != null) && ((Boolean) aValue)) {
                    g.setTipoTempo((short) 1);
                } else {
                    g.setTipoTempo((short) 0);
                }
                break;
            case 4:
                g.setObservacao((String) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DiaPlanejTempoTrabalhoPCPHor s = (DiaPlanejTempoTrabalhoPCPHor) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getDataInicio();
            case 1:
                return s.getDataTermino();
            case 2:
                return s.getNumHoras();
            case 3:
                // A null tipoTempo reads as false, matching the 0 stored when the box is cleared.
                return (s.getTipoTempo() != null) && (s.getTipoTempo() == 1);
            case 4:
                return s.getObservacao();
        }
        return null;
    }

    /**
     * Copies the day's date and overwrites only hour, minute and second, so the calendar date is
     * kept; for "08:30:15" the parts are "08", "30" and "15". A null string clears the date. Text
     * shorter than six characters throws StringIndexOutOfBoundsException, and non-digit parts
     * throw NumberFormatException.
     */
    private Date getProcessedDate(String string, Date dia) {
        if (string == null) {
            return null;
        } else {
            String hora = string.substring(0, 2);
            String minutos = string.substring(3, 5);
            String segundos = string.substring(6);
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(dia);
            g.set(GregorianCalendar.HOUR_OF_DAY, new Integer(hora));
            g.set(GregorianCalendar.MINUTE, new Integer(minutos));
            g.set(GregorianCalendar.SECOND, new Integer(segundos));
            return g.getTime();
        }
    }
}
