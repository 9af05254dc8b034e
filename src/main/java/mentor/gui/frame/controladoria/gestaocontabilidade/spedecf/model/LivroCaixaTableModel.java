/*
 * Shows a list of SecfLivroCaixa entries as an eight-column editable table in the column order of
 * LivroCaixaColumnModel. getColumnClass, getValueAt and setValueAt must agree on every index.
 * Reads show empty text for a missing document number or history. Writes parse the date, copy text
 * and amounts into the row object, and refuse to let both the entry and exit amounts be positive.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfLivroCaixa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class LivroCaixaTableModel extends StandardTableModel {

    public LivroCaixaTableModel(List objects) {
        super(objects);
    }

    /**
     * Index 7 is Boolean because getValueAt turns the stored short flag into true or false.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast is unchecked, so the constructor's list must hold only SecfLivroCaixa
        // instances.
        SecfLivroCaixa vo = (SecfLivroCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getData();
            case 2:
                // A null document number or history is shown as an empty string, so the cell never
                // displays null.
                if (vo.getNrDoc() != null) {
                    return vo.getNrDoc();
                } else {
                    return "";
                }
            case 3:
                if (vo.getHistorico() != null) {
                    return vo.getHistorico();
                } else {
                    return "";
                }
            case 4:
                return vo.getValorEntrada();
            case 5:
                return vo.getValorSaida();
            case 6:
                return vo.getSaldoFinal();
            case 7:
                // The flag is a short: 1 reads as true and any other value as false, and getManual
                // must not return null here.
                if (vo.getManual().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the index and the manual flag are read-only; date, document, history, both amounts
        // and the final balance accept edits.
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
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Column 6 stores the edited final balance directly.
        SecfLivroCaixa vo = (SecfLivroCaixa) getObject(row);
        // Indexes 0, 7 and any others have no case, so edits sent to them change nothing.
        switch (column) {
            case 1:
                // The date comes in as text and is converted with DateUtil.strToDate before it is
                // stored.
                String data = (String) aValue;
                vo.setData(DateUtil.strToDate(data));
                break;
            case 2:
                vo.setNrDoc((String) aValue);
                break;
            case 3:
                vo.setHistorico((String) aValue);
                break;
            case 4:
                Double valor = (Double) aValue;
                // Entry and exit cannot both be positive. With saída 50, typing entrada 30 shows
                // the error and leaves entrada unchanged, while typing 0 is stored.
                if (valor > 0 && vo.getValorSaida() > 0) {
                    DialogsHelper.showError("Valor de Saída já é maior que 0");
                } else {
                    vo.setValorEntrada(valor);
                }
                break;
            case 5:
                Double valor2 = (Double) aValue;
                // This mirrors the entry rule: a positive exit is refused while the entry amount
                // is above zero.
                if (valor2 > 0 && vo.getValorEntrada() > 0) {
                    DialogsHelper.showError("Valor de Entrada já é maior que 0");
                } else {
                    vo.setValorSaida(valor2);
                }
                break;
            case 6:
                vo.setSaldoFinal((Double) aValue);
                break;
        }
    }
}
