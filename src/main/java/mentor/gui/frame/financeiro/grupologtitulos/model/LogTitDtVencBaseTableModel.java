/*
 * Shows LogTitulos rows in seven columns. Columns 0 to 4 describe the linked Titulo, and columns 5
 * and 6 show the base due date and the new base due date from the row's item log data. The list
 * passed in stays the live data: setValueAt writes the edited new base date straight into the
 * LogTitulos at that row index.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LogTitDtVencBaseTableModel extends StandardTableModel {

    /**
     * Rows are cast to LogTitulos on every read and write, so the list may hold nothing else.
     */
    public LogTitDtVencBaseTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 5 and 6 are editable, yet only column 6 is stored by setValueAt.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 7;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return java.lang.Integer.class;
            case 1:
                return java.lang.Long.class;
            case 2:
                return java.lang.String.class;
            case 3:
                return java.lang.Double.class;
            case 4:
                return java.lang.String.class;
            case 5:
                return java.util.Date.class;
            case 6:
                return java.util.Date.class;
            default:
                return java.lang.Object.class;
        }
    }

    /**
     * Title columns fall back to null when getTitulo() is null. The base dates always come from
     * getItemLogDadosTitulo(), which is used without a null check.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                if (vo.getTitulo() != null) {
                    // A missing identifier is shown as 0 rather than left blank.
                    return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0L;
                }
                return null;
            case 2:
                if (vo.getTitulo() != null) {
                    // The title's Pessoa must be present, because its name is read without a
                    // guard.
                    return vo.getTitulo().getPessoa().getNome();
                }
                return null;
            case 3:
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getValor();
                }
                return null;
            case 4:
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getNumParcTituloEstnota();
                }
                return null;
            case 5:
                return vo.getItemLogDadosTitulo().getDataVencimentoBase();
            case 6:
                return vo.getItemLogDadosTitulo().getDataVencimentoBaseNovo();
            default:
                return null;
        }

    }

    /**
     * Column 6 expects the edited value as a String, which DateUtil.strToDate turns into the new
     * base due date. Edits to other columns are dropped.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LogTitulos vo = (LogTitulos) getObjects().get(row);
        switch (column) {
            case 6:
                vo.getItemLogDadosTitulo().setDataVencimentoBaseNovo(DateUtil.strToDate((String) aValue));
                break;
        }
    }

    /**
     * Returns the note number from getInfPagamentoNfPropria when that link and its note exist, and
     * otherwise from getInfPagamentoNfTerceiros. It returns null for a null title or when neither
     * link has a note.
     */
    private Object getNumeroNota(Titulo t) {
        if (t == null) {
            return null;
        }
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        }
        if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        }
        return null;
    }
}
