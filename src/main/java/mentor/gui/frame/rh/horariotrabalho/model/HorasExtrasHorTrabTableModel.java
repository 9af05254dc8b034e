/*
 * Adapts a list of HoraExtraHorTrab objects to a Swing table. getValueAt reads fields from the row
 * object that getObject returns, and setValueAt writes edits straight back into that same object.
 * Columns 0–3 carry Double values: hour count, counting start, counting end and overtime
 * percentage. Columns 4–11 show the Short day flags from Sunday to Saturday, then holiday, as
 * Booleans.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class HorasExtrasHorTrabTableModel extends StandardTableModel {

    public HorasExtrasHorTrabTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell reports editable, whatever the row or column.
        return true;
    }

    @Override
    public int getColumnCount() {
        // Twelve columns, indices 0–11, matching the cases handled in getValueAt and setValueAt.
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The JTable picks default renderers and editors from these classes, so Double columns
        // edit as numbers and Boolean columns show as checkboxes.
        switch (columnIndex) {
            case 0: return Double.class;
            case 1: return Double.class;
            case 2: return Double.class;
            case 3: return Double.class;
            case 4: return Boolean.class;
            case 5: return Boolean.class;
            case 6: return Boolean.class;
            case 7: return Boolean.class;
            case 8: return Boolean.class;
            case 9: return Boolean.class;
            case 10: return Boolean.class;
            case 11: return Boolean.class;
            case 12: return Boolean.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Values are read fresh from the row object on each call, so edits written by setValueAt
        // appear at once.
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getNumeroHoras();
            case 1: return vo.getHoraInicioContagem();
            case 2: return vo.getHoraFinalContagem();
            case 3: return vo.getPercentualHoraExtra();
            // Only a stored 1 shows as checked; null, 0 or any other value, such as 2, shows
            // unchecked.
            case 4: return vo.getDomingo() == null ? false : vo.getDomingo() == 1;
            case 5: return vo.getSegunda() == null ? false : vo.getSegunda() == 1;
            case 6: return vo.getTerca() == null ? false : vo.getTerca() == 1;
            case 7: return vo.getQuarta() == null ? false : vo.getQuarta() == 1;
            case 8: return vo.getQuinta() == null ? false : vo.getQuinta() == 1;
            case 9: return vo.getSexta() == null ? false : vo.getSexta() == 1;
            case 10: return vo.getSabado() == null ? false : vo.getSabado() == 1;
            case 11: return vo.getFeriado() == null ? false : vo.getFeriado() == 1;
        }
        // Reached only for a column index outside 0–11.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The (Double) casts for columns 0–3 rely on the editor delivering Double values, as
        // getColumnClass declares for those columns.
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(row);
        switch (column) {
            case 0: vo.setNumeroHoras((Double) aValue); break;
            case 1: vo.setHoraInicioContagem((Double) aValue); break;
            case 2: vo.setHoraFinalContagem((Double) aValue); break;
            // The value is stored first and checked afterwards. For example, 150.0 shows an error
            // and resets the field to 0.00, while exactly 100.0 or null is kept.
            case 3: {
                vo.setPercentualHoraExtra((Double) aValue);
                if (vo.getPercentualHoraExtra() != null && vo.getPercentualHoraExtra() > 100.00) {
                    DialogsHelper.showError("Percentual não pode ser maior que 100%");
                    vo.setPercentualHoraExtra(0.00);
                }
            }
            break;
            // Each checkbox is written back as short 1 when true and 0 when false or null, so
            // getValueAt reads the same state back.
            case 4: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setDomingo((short) 0);
                } else {
                    vo.setDomingo((short) 1);
                }
            }
            break;
            case 5: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setSegunda((short) 0);
                } else {
                    vo.setSegunda((short) 1);
                }
            }
            break;
            case 6: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setTerca((short) 0);
                } else {
                    vo.setTerca((short) 1);
                }
            }
            break;
            case 7: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setQuarta((short) 0);
                } else {
                    vo.setQuarta((short) 1);
                }
            }
            break;
            case 8: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setQuinta((short) 0);
                } else {
                    vo.setQuinta((short) 1);
                }
            }
            break;
            case 9: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setSexta((short) 0);
                } else {
                    vo.setSexta((short) 1);
                }
            }
            break;
            case 10: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setSabado((short) 0);
                } else {
                    vo.setSabado((short) 1);
                }
            }
            break;
            // The holiday flag follows the same 1/0 convention as the weekday columns.
            case 11: {
                Boolean value = (Boolean) aValue;
                if (value == null || !value) {
                    vo.setFeriado((short) 0);
                } else {
                    vo.setFeriado((short) 1);
                }
            }
            break;
        }
    }
}
