/*
 * Presents RelacionamentoPessoa records as read-only rows of nine columns, in the order
 * AgendamentoColumnModel defines. getColumnClass tells the table each column's type, so the solved
 * flag renders as a checkbox and the two dates as dates. getValueAt reads the row's record and
 * returns either a field directly or a description or person name reached through a related
 * object.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AgendamentoTableModel extends StandardTableModel {

    public AgendamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    /**
     * Each class must match what getValueAt returns for the same index, for example Boolean for
     * column 3.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelacionamentoPessoa vo = (RelacionamentoPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                if (vo.getProcedenciaSolicitacao() != null) {
                    return vo.getProcedenciaSolicitacao().getDescricao();
                } else {
                    return null;
                }
            // With no priority, the cell is left empty.
            case 2:
                if (vo.getPrioridadeMarketing() != null) {
                    return vo.getPrioridadeMarketing().getDescricao();
                } else {
                    return null;
                }
            case 3:
                // True only when the solved flag is present and equals 1; null, 0 or any other
                // value shows as false.
                return (vo.getSolucionado() != null && vo.getSolucionado().shortValue() == (short) 1);
            case 4:
                return vo.getDataRelacionamento();
            case 5:
                if (vo.getUsuario() != null) {
                    // The name is reached through the user's basic user and its person.
                    return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
                } else {
                    return null;
                }
            case 6:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getNome();
                } else {
                    // With no scheduling user the cell shows an empty string, while column 5 shows
                    // null for a missing user.
                    return "";
                }
            case 7:
                return vo.getDataSolucao();
            case 8:
                if (vo.getUsuarioSolucao() != null) {
                    return vo.getUsuarioSolucao().getUsuarioBasico().getPessoa().getNome();
                } else {
                    return "";
                }
            default:
                return Object.class;
        }
    }
}
