/*
 * Presents accounting entries (Lancamento) as a nine-column table: entry id, lot number, debit and
 * credit accounts with codes and descriptions, value, lot date and history text. Missing ids and
 * lot numbers are shown as zero, while missing accounts or lot yield empty cells. Only the history
 * column accepts edits, which setValueAt writes straight onto the entry.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.model;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;

public class LancamentoAjusteApuracaoIcmsTableModel extends StandardTableModel {

    /**
     * Ten flags against a column count of nine, so index 9 is never asked for, and index 8
     * (history) is the only editable column reached.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, true, true};

    public LancamentoAjusteApuracaoIcmsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No bounds check here; the table only passes indexes below getColumnCount, 0 to 8.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Lancamento l = (Lancamento) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // An entry without an identifier, such as one not yet saved, shows 0 rather than
                // an empty cell.
                if (l.getIdentificador() != null) {
                    return l.getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                // Both the lot and its number must be present, otherwise the cell shows 0.
                if ((l.getLoteContabil() != null) && (l.getLoteContabil().getNumeroLote() != null)) {
                    return l.getLoteContabil().getNumeroLote();
                } else {
                    return 0;
                }
            case 2:
                if (l.getPlanoContaDeb() != null) {
                    // Account codes are passed through PlanoContaFormatter before display, while
                    // the descriptions in columns 3 and 5 are shown raw.
                    return PlanoContaFormatter.formatterConta(l.getPlanoContaDeb().getCodigo());
                } else {
                    return null;
                }
            case 3:
                if (l.getPlanoContaDeb() != null) {
                    return l.getPlanoContaDeb().getDescricao();
                } else {
                    return null;
                }
            case 4:
                if (l.getPlanoContaCred() != null) {
                    return PlanoContaFormatter.formatterConta(l.getPlanoContaCred().getCodigo());
                } else {
                    return null;
                }
            case 5:
                if (l.getPlanoContaCred() != null) {
                    return l.getPlanoContaCred().getDescricao();
                } else {
                    return null;
                }
            case 6:
                return l.getValor();
            case 7:
                if (l.getLoteContabil() != null) {
                    // The date shown is the accounting lot's date, not a date of the entry, so it
                    // is empty when the entry has no lot.
                    return l.getLoteContabil().getDataLote();
                } else {
                    return null;
                }
            case 8:
                return l.getHistorico();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Lancamento l = (Lancamento) getObjects().get(row);

        switch (column) {
            case 8:
                // Assumes the editor hands back a String for column 8; other columns are silently
                // ignored.
                l.setHistorico((String) aValue);
        }
    }

}
