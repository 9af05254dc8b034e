/*
 * Adapts a list of HoraExtraHorTrab objects to a ten-column grid where every cell can be edited.
 * Columns 0 and 1 read and write the Double hour threshold and overtime percentage. Columns 2 to 9
 * present the short day flags, Sunday through Saturday and then holiday, as booleans. getValueAt
 * reports true only when a flag equals 1, and setValueAt stores 1 or 0. A percentage above 100 is
 * refused with an error dialog and stored as 0.0.
 */
package mentor.gui.frame.rh.horariotrabalho1.model;

import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class HorasExtrasHorTrabTableModel extends StandardTableModel {

    public HorasExtrasHorTrabTableModel(List objects) {
        super(objects);
    }

    /**
     * Returns true for every cell, so the numeric threshold and percentage columns can be edited
     * as well as the day checkboxes.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        // Fixed at ten so JTable asks only for columns 0 to 9, matching the ten columns declared
        // in HorasExtrasHorTrabColumnModel.
        return 10;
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
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return Boolean.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
            case 8:
                return Boolean.class;
            case 9:
                return Boolean.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every row object is a HoraExtraHorTrab; any other type in the list
        // throws ClassCastException when the row is drawn.
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroHoras();
            case 1:
                return vo.getPercentualHoraExtra();
            case 2:
                // The stored short maps to a checkbox state: 1 gives true, while 0, 2 or null all
                // give false, so a null flag never reaches the renderer.
                return ((vo.getDomingo() != null) ? (vo.getDomingo() == 1) : false);
            case 3:
                return ((vo.getSegunda() != null) ? (vo.getSegunda() == 1) : false);
            case 4:
                return ((vo.getTerca() != null) ? (vo.getTerca() == 1) : false);
            case 5:
                return ((vo.getQuarta() != null) ? (vo.getQuarta() == 1) : false);
            case 6:
                return ((vo.getQuinta() != null) ? (vo.getQuinta() == 1) : false);
            case 7:
                return ((vo.getSexta() != null) ? (vo.getSexta() == 1) : false);
            case 8:
                return ((vo.getSabado() != null) ? (vo.getSabado() == 1) : false);
            case 9:
                return ((vo.getFeriado() != null) ? (vo.getFeriado() == 1) : false);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Edits are written straight into the row object, so the list given to the constructor
        // holds the user's changes without a separate save step.
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(row);
        switch (column) {
            case 0:
                // A null from a cleared cell passes through the cast and is stored as null.
                vo.setNumeroHoras((Double) aValue);
                break;
            case 1:
                vo.setPercentualHoraExtra((Double) aValue);
                // The check runs after the value is stored. Entering 150 shows the error and
                // leaves 0.0, while exactly 100 is accepted. A null percentage skips the check.
                if ((vo.getPercentualHoraExtra() != null) && (vo.getPercentualHoraExtra() > 100)) {
                    DialogsHelper.showError("Percentual não pode ser maior que 100%");
                    vo.setPercentualHoraExtra(0.0);
                }
                break;
            case 2:
                // b is declared in the first case and reused by the later cases, because all cases
                // share one switch scope.
                Boolean b = (Boolean) aValue;
                // A null value counts as unchecked, so the flag always ends as 0 or 1 and never as
                // null.
                if ((b != null) && (b)) {
                    vo.setDomingo((short) 1);
                } else {
                    vo.setDomingo((short) 0);
                }
                break;
            case 3:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setSegunda((short) 1);
                } else {
                    vo.setSegunda((short) 0);
                }
                break;
            case 4:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setTerca((short) 1);
                } else {
                    vo.setTerca((short) 0);
                }
                break;
            case 5:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setQuarta((short) 1);
                } else {
                    vo.setQuarta((short) 0);
                }
                break;
            case 6:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setQuinta((short) 1);
                } else {
                    vo.setQuinta((short) 0);
                }
                break;
            case 7:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setSexta((short) 1);
                } else {
                    vo.setSexta((short) 0);
                }
                break;
            case 8:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setSabado((short) 1);
                } else {
                    vo.setSabado((short) 0);
                }
                break;
            case 9:
                b = (Boolean) aValue;
                if ((b != null) && (b)) {
                    vo.setFeriado((short) 1);
                } else {
                    vo.setFeriado((short) 0);
                }
                break;
            // Indices outside 0 to 9 leave the row unchanged.
            default:
                break;
        }
    }
}
