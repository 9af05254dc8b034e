/*
 * Feeds a table of LogTitulos rows, one per logged title. Columns 0 to 4 are drawn from the row's
 * Titulo, and columns 5 and 6 are the old and new due dates in the item log data. The
 * constructor's list is read and written by row index, so editing column 6 updates the same
 * LogTitulos objects the caller holds. No copy is kept.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LogTitDtVencTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Each element is cast to LogTitulos whenever a cell is read or set.
     */
    public LogTitDtVencTableModel(List objects) {
        super(objects);
    }

    /**
     * The two date columns open an editor, but only the new due date in column 6 is written back.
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

    /**
     * These classes drive JTable's default renderer and editor choice, and Date is returned for
     * both due-date columns.
     */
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
     * Columns 0 to 4 return null without a titulo. The dates come from the item log data.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                if (vo.getTitulo() != null) {
                    // Shows 0 when the title exists but its identifier is null.
                    return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0L;
                }
                return null;
            case 2:
                if (vo.getTitulo() != null) {
                    // Reading the name needs a non-null Pessoa on the title.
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
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 6:
                return vo.getItemLogDadosTitulo().getDataVencimentoNovo();
            default:
                return null;
        }

    }

    /**
     * The edited cell value is cast to String and parsed with DateUtil.strToDate, and the result
     * becomes the new due date. Columns other than 6 are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LogTitulos vo = (LogTitulos) getObjects().get(row);
        switch (column) {
            case 6:
                vo.getItemLogDadosTitulo().setDataVencimentoNovo(DateUtil.strToDate((String) aValue));
                break;
        }
    }

    /**
     * The note number is looked up first through getInfPagamentoNfPropria, then through
     * getInfPagamentoNfTerceiros. The method returns null if the title is null or neither path
     * ends in a note.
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
