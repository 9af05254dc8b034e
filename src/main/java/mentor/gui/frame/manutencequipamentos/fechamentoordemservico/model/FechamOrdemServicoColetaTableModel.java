/*
 * Table model for the collection rows, one FechamOrdemServicoColeta each, shown through the five
 * columns of FechamOrdemServicoColetaColumnModel. The type, the date-time and the collected value
 * can be edited, while the identifier and the linked collection id are read-only. Editability,
 * unlike the executor and procedure models, does not depend on the row or on the screen's state.
 * Reads put placeholders in place of missing values. Writes ignore null, so a null from the editor
 * keeps the previous value.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class FechamOrdemServicoColetaTableModel extends StandardTableModel {

    public FechamOrdemServicoColetaTableModel(List objects) {
        super(objects);

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Timestamp.class;
            case 3:
                // The collected value is an Integer, matching the cast in setValueAt.
                return Integer.class;
            case 4:
                return Long.class;
            default:
                return Object.class;

        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case 0:
                return false;

            case 1:
                return true;

            case 2:
                return true;

            case 3:
                return true;

            case 4:
                return false;
            default:
                return false;
        }
    }

    /**
     * Fixed at five to match the five columns of the column model.
     */
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FechamOrdemServicoColeta vo = (FechamOrdemServicoColeta) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // A row not yet given an identifier shows 0.
                return (vo.getIdentificador() != null) ? vo.getIdentificador() : 0L;
            case 1:
                // Returns the TipoPontoControle object itself (or null), so the combo editor can
                // select it and setValueAt receives the same type back.
                return vo.getTipoPontoControle();
            case 2:
                // A missing date yields an empty string instead of a Timestamp, and a missing
                // value yields 0.
                return (vo.getDataHoraColeta() != null) ? vo.getDataHoraColeta() : "";
            case 3:
                return (vo.getValorColeta() != null) ? vo.getValorColeta() : 0;
            case 4:
                // A row with no linked collection shows 0 as its id.
                if (vo.getColeta() != null) {
                    return vo.getColeta().getIdentificador();
                }
                return 0L;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FechamOrdemServicoColeta vo = (FechamOrdemServicoColeta) getObject(row);
        switch (column) {

            case 1:
                if (aValue != null) {
                    vo.setTipoPontoControle((TipoPontoControle) aValue);
                }
                break;

            case 2:
                if (aValue != null) {
                    // The text is parsed with dd/MM/yyyy-HH:mm and converted to a Timestamp before
                    // it is stored.
                    vo.setDataHoraColeta(DateUtil.toTimestamp(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm")));
                }
                break;
            case 3:
                if (aValue != null) {
                    // The editor must hand back an Integer here, because of the cast.
                    vo.setValorColeta((Integer) aValue);
                }
                break;

            default:
                break;
        }
    }
}
