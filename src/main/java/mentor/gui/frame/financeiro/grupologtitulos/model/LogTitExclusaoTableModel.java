/*
 * Presents LogTitulos rows for removed titles in a table that never allows editing. Unlike the
 * other log tables, the number, person and value columns come from the item log data rather than
 * the Titulo, so they fill even when getTitulo() is null. The model reports seven columns. The
 * matching column model adds only indexes 0 to 4, so the due date and collection-portfolio values
 * at 5 and 6 are available through getValueAt but are not displayed by it.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogTitExclusaoTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());

    public LogTitExclusaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column falls into the default branch, so no cell can be edited.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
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
                return java.lang.String.class;
            default:
                return java.lang.Object.class;
        }
    }

    /**
     * Each row must be a LogTitulos whose item log data is set, because columns 1, 2, 3, 5 and 6
     * read it without a check.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // getNumeroNota has no null guard in this class, so the Titulo is checked here,
                // and an empty string replaces the note number when it is absent.
                if (vo.getTitulo() != null) {
                    return getNumeroNota(vo.getTitulo());
                } else {
                    return "";
                }
            case 1:
                return vo.getItemLogDadosTitulo().getNumeroTitulo();
            case 2:
                // Requires the item log data to carry a Pessoa, because its name is read directly.
                return vo.getItemLogDadosTitulo().getPessoa().getNome();
            case 3:
                return vo.getItemLogDadosTitulo().getValor();
            case 4:
                // The installment is the only column after 0 that still depends on the Titulo, and
                // it returns null when the title is absent.
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getNumParcTituloEstnota();
                }
                return null;
            case 5:
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 6:
                return vo.getItemLogDadosTitulo().getCarteiraCobranca();
            default:
                return null;
        }

    }

    /**
     * Assumes a non-null title. It prefers the getInfPagamentoNfPropria note and falls back to the
     * getInfPagamentoNfTerceiros one, returning null when neither exists.
     */
    private Object getNumeroNota(Titulo t) {
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        }
        if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        }
        return null;
    }
}
