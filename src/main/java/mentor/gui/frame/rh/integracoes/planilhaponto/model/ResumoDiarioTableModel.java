/*
 * Shows each ResumoDiarioApuracaoPontoColaborador as one table row and writes edits back into it.
 * Clock times are shown as HH:mm strings and parsed back with the same pattern on write, and the
 * total stays a Double. The status cell shows the description of the occurrence's status, while
 * its editor stores the chosen TipoOcorrenciaPonto itself.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.model;

import com.touchcomp.basementor.model.vo.ResumoDiarioApuracaoPontoColaborador;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ResumoDiarioTableModel extends StandardTableModel {

    public ResumoDiarioTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: every column except the summary date can be edited.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, true, true, true};
    Class[] types = new Class[]{Date.class, String.class, String.class, String.class, String.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        ResumoDiarioApuracaoPontoColaborador vo = (ResumoDiarioApuracaoPontoColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataResumo();
            case 1:
                return DateUtil.dateToStr(vo.getHoraInicio(), "HH:mm");
            case 2:
                return DateUtil.dateToStr(vo.getInicioIntervalo(), "HH:mm");
            case 3:
                return DateUtil.dateToStr(vo.getFinalIntervalo(), "HH:mm");
            case 4:
                return DateUtil.dateToStr(vo.getHoraFinal(), "HH:mm");
            case 5:
                return vo.getTotalHoras();
            case 6:
                // This needs a non-null TipoOcorrenciaPonto on the row, and the cell shows the
                // description of that occurrence's status.
                return vo.getTipoOcorrenciaPonto().getStatusPonto().getDescricao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ResumoDiarioApuracaoPontoColaborador vo = (ResumoDiarioApuracaoPontoColaborador) getObjects().get(row);
        switch (column) {
            case 1:
                // Columns 1 to 4 arrive as text typed by the user and are parsed with the same
                // HH:mm pattern used for display, e.g. "08:30".
                vo.setHoraInicio(DateUtil.strToDate((String) aValue, "HH:mm"));
                break;
            case 2:
                vo.setInicioIntervalo(DateUtil.strToDate((String) aValue, "HH:mm"));
                break;
            case 3:
                vo.setFinalIntervalo(DateUtil.strToDate((String) aValue, "HH:mm"));
                break;
            case 4:
                vo.setHoraFinal(DateUtil.strToDate((String) aValue, "HH:mm"));
                break;
            case 5:
                vo.setTotalHoras((Double) aValue);
                break;
            case 6:
                // The value comes from the combo editor set up in ResumoDiarioColumnModel, whose
                // items are TipoOcorrenciaPonto objects.
                vo.setTipoOcorrenciaPonto((TipoOcorrenciaPonto) aValue);
                break;
        }
    }

    /**
     * Puts the integer part before a colon and the fractional part times 100, rounded, after it,
     * padding a single digit with a zero. For example, 8.5 gives 8 and 50, so "8:50", and 8.05
     * gives 8 and 5, so "8:05". A null argument throws NullPointerException.
     */
    private String resumoDiarioHora(Double hora) {
        String horaTexto = null;
        Integer inteira = hora.intValue();
        Integer decimal = (int) Math.round((hora - hora.intValue()) * 100);
        if (decimal.toString().length() == 1) {
            horaTexto = inteira.toString() + ":0" + decimal.toString();
        } else {
            horaTexto = inteira.toString() + ":" + decimal.toString();
        }
        return horaTexto;
    }
}
