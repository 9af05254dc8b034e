/*
 * Backs a fully editable table of PeriodoHorTrab rows with three columns: start hour and end hour
 * as doubles, plus a productive flag stored as tipoTempo 1. setValueAt keeps each period's start
 * below its end. An entry that breaks this rule is replaced by 0.0, and an error dialog is shown.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.PeriodoHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class PeriodoHorTrabTableModel extends StandardTableModel {

    public PeriodoHorTrabTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell opens for editing, and setValueAt checks whether the value is valid.
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Double.class;
            case 1:
                return Double.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PeriodoHorTrab vo = (PeriodoHorTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getHoraInicial();
            case 1:
                return vo.getHoraFinal();
            case 2:
                // A null tipoTempo reads as not productive.
                return (vo.getTipoTempo() != null && vo.getTipoTempo().shortValue() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PeriodoHorTrab vo = (PeriodoHorTrab) getObject(row);
        switch (column) {
            case 0:
                Double d = (Double) aValue;
                // An empty cell counts as 0.0. An end of 0 is treated as no end yet, so any start
                // is accepted. Otherwise the start must be strictly below the end: with end 12.0,
                // a start of 8.0 is kept, while 12.0 or 13.0 becomes 0.0 and the error is shown.
                d = d == null ? 0.0 : d;
                if (vo.getHoraFinal() == 0 || d < vo.getHoraFinal()) {
                    vo.setHoraInicial(d);
                } else {
                    vo.setHoraInicial(0.0);
                    DialogsHelper.showError("Hora Final deve ser maior que a hora inicial.");
                }

                break;
            case 1:
                d = (Double) aValue;
                d = d == null ? 0.0 : d;
                // The end must be strictly above the current start. With start 8.0, an end of 17.5
                // is kept, while 7.0 stores 0.0 and shows the error.
                if (d > vo.getHoraInicial()) {
                    vo.setHoraFinal(d);
                } else {
                    vo.setHoraFinal(0.0);
                    DialogsHelper.showError("Hora Final deve ser maior que a hora inicial.");
                }

                break;
            case 2:
                // Both null and false are stored as 0.
                if (aValue != null && ((boolean) aValue)) {
                    vo.setTipoTempo((short) 1);
                } else {
                    vo.setTipoTempo((short) 0);
                }

                break;
        }
    }

    /**
     * Returns true when either string is null or shorter than two characters after trimming.
     * Otherwise colons are removed and the two strings are compared as numbers, so "08:30" and
     * "17:00" become 830 and 1700, giving true. Any other non-digit character makes the Long
     * constructor throw NumberFormatException.
     */
    private boolean validarHora(String horaInicial, String horaFinal) {
        if (horaInicial == null || horaInicial.trim().length() < 2) {
            return true;
        }
        if (horaFinal == null || horaFinal.trim().length() < 2) {
            return true;
        }
        horaInicial = horaInicial.replaceAll(":", "");
        horaFinal = horaFinal.replaceAll(":", "");

        return new Long(horaFinal) > new Long(horaInicial);
    }

}
