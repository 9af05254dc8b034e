/*
 * Adapts a list of LogTitulos rows to a seven-column table. Columns 0 to 4 read the linked Titulo,
 * and columns 5 and 6 read the previous and new date kept in the row's item log data. Both
 * getValueAt and setValueAt index getObjects() by row, so the list given to the constructor is the
 * backing store. An edit to column 6 changes that LogTitulos object in place.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LogTitDatasTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Every element must be a LogTitulos, because each row is cast to that type before it is read
     * or written.
     */
    public LogTitDatasTableModel(List objects) {
        super(objects);
    }

    /**
     * Both date columns open for editing, but setValueAt writes only column 6, so a value typed
     * into column 5 does not reach the item log.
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
     * JTable uses these classes to choose its default renderer and editor, so columns 5 and 6 are
     * rendered as Date values.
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
     * Title columns return null when the row has no Titulo. The two date columns call
     * getItemLogDadosTitulo() directly, so every row needs item log data.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                if (vo.getTitulo() != null) {
                    // A title whose identifier is null shows 0 instead of an empty cell.
                    return (vo.getTitulo().getIdentificador() != null) ? vo.getTitulo().getIdentificador() : 0L;
                }
                return null;
            case 2:
                if (vo.getTitulo() != null) {
                    // This requires the title to have a Pessoa, because getNome() is called on it
                    // without a check.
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
                return vo.getItemLogDadosTitulo().getDataAnterior();
            case 6:
                return vo.getItemLogDadosTitulo().getDataNova();
            default:
                return null;
        }

    }

    /**
     * For column 6 the incoming value is cast to String and parsed by DateUtil.strToDate, and the
     * result replaces the new date. Every other column is left unchanged.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LogTitulos vo = (LogTitulos) getObjects().get(row);
        switch (column) {
            case 6:
                vo.getItemLogDadosTitulo().setDataNova(DateUtil.strToDate((String) aValue));
                break;
        }
    }

    /**
     * Tries the getInfPagamentoNfPropria link first and then the getInfPagamentoNfTerceiros link,
     * returning the first note number found. For example, a title carrying both links shows the
     * number from the first one. The result is null for a null title or when neither link holds a
     * note.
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
