/*
 * Presents a list of Lancamento objects as nine table columns. The batch number and date come from
 * the entry's LoteContabil, and the account columns come from its debit and credit plan-account
 * references. Account codes pass through PlanoContaFormatter.formatterConta before display. Nulls
 * along these chains yield 0, 0L or null. Only the history column is written back by setValueAt.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;

public class LancamentoControleCaixaTableModel extends StandardTableModel {
    /**
     * Indexed by column number; among the nine displayed columns, only index 8, history, is true.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, true, true};

    public LancamentoControleCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of columns declared in LancamentoControleCaixaColumnModel.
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
                if (l.getIdentificador() != null) {
                    return l.getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                // Both the batch and its number may be null; either case falls through to 0, which
                // fits the Integer column class.
                if (l.getLoteContabil() != null) {
                    if (l.getLoteContabil().getNumeroLote() != null) {
                        return l.getLoteContabil().getNumeroLote();
                    }
                }
                return 0;
            case 2:
                if (l.getPlanoContaDeb() != null) {
                    // The debit code is formatted for display; an entry without a debit account
                    // yields null.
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
                // The credit columns mirror the debit ones, each checking the credit account
                // separately.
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
                // The date is taken from the batch, not from the entry, so an entry without a
                // batch has no date.
                if (l.getLoteContabil() != null) {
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
            // History is the only column written back; the value is cast to String and stored on
            // the Lancamento held in the list.
            case 8:
                l.setHistorico((String) aValue);
                break;
        }
    }

}
