/*
 * Adapts a list of LancamentoEventoCooperado objects to a six-column table, where columns 0 to 2
 * are read-only and the date, value and note can be edited. The code and name for each row come
 * from the cooperative member if one is set, and otherwise from the client.
 */
package mentor.gui.frame.eventocooperado.model;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancEvtCooperadoTableModel extends StandardTableModel {

    public LancEvtCooperadoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; only indices 3 to 5 (date, value, note) are true, and these are exactly
     * the cases setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, true, true};

    Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                // A posting that has no identifier shows 0 rather than an empty cell.
                return 0L;
            case 1:
                // The cooperative member takes precedence over the client; if there is neither, or
                // the client has no code, the cell is an empty string.
                if (vo.getCooperado() != null) {
                    return vo.getCooperado().getCodigoCooperado();
                } else if (vo.getCliente() != null) {
                    if (vo.getCliente().getCodigoCliente() != null)
                        return vo.getCliente().getCodigoCliente();
                }
                return "";
            case 2:
                // The name is read through the member's client and person, so a member row needs
                // both to be set.
                if (vo.getCooperado() != null) {
                    return vo.getCooperado().getCliente().getPessoa().getNome();
                } else if (vo.getCliente() != null) {
                    return vo.getCliente().getPessoa().getNome();
                }
                return "";
            case 3:
                return vo.getDataMovimento();
            case 4:
                return vo.getValorOperacao();
            case 5:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) getObject(row);
        switch (column) {
            case 3:
                // Edits to the date column arrive as text and are parsed with ToolDate.strToDate,
                // so the editor must supply a String.
                Date dataMovimento = ToolDate.strToDate((String) aValue);
                vo.setDataMovimento(dataMovimento);
                break;
            case 4:
                // Edits to the value column are expected to arrive as a Double.
                vo.setValorOperacao((Double) aValue);
                break;
            case 5:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
}
