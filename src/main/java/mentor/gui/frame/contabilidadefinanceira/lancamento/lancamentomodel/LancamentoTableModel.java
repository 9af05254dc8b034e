/*
 * Presents a list of Lancamento rows as ten columns, of which only history is editable. Each row's
 * batch, debit and credit accounts and result centre are flattened into display values. Account
 * codes go through PlanoContaFormatter.formatterConta. A missing id or batch number shows as zero,
 * while a missing account shows as null. Edits write only the history back onto the Lancamento.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;

public class LancamentoTableModel extends StandardTableModel {

    /**
     * Has 11 entries for 10 columns; only index 8 is editable.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, true, false, false};

    public LancamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Types follow the column model's order. The batch number is Integer while the id is Long,
        // matching the 0 and 0L fallbacks in getValueAt.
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
            case 9:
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
                }
                return 0L;
            case 1:
                // Both the batch and its number are checked, so a batch without a number still
                // shows 0.
                if ((l.getLoteContabil() != null) && (l.getLoteContabil().getNumeroLote() != null)) {
                    return l.getLoteContabil().getNumeroLote();
                }
                return 0;
            case 2:
                if (l.getPlanoContaDeb() != null) {
                    return PlanoContaFormatter.formatterConta(l.getPlanoContaDeb().getCodigo());
                }
                return null;
            case 3:
                if (l.getPlanoContaDeb() != null) {
                    return l.getPlanoContaDeb().getDescricao();
                }
                return null;
            case 4:
                if (l.getPlanoContaCred() != null) {
                    return PlanoContaFormatter.formatterConta(l.getPlanoContaCred().getCodigo());
                }
                return null;
            case 5:
                if (l.getPlanoContaCred() != null) {
                    return l.getPlanoContaCred().getDescricao();
                }
                return null;
            case 6:
                // Unlike the id columns, a null value here is returned as null with no zero
                // fallback.
                return l.getValor();
            case 7:
                if (l.getLoteContabil() != null) {
                    // The date comes from the batch, not from the Lancamento itself, so without a
                    // batch the cell is null.
                    return l.getLoteContabil().getDataLote();
                }
                return null;
            case 8:
                return l.getHistorico();
            case 9:
                // The result centre is shown through its toString, with an empty String when it is
                // absent.
                if (l.getCentroResultadoContFin() != null) {
                    return l.getCentroResultadoContFin().toString();
                }
                return "";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Lancamento l = (Lancamento) getObjects().get(row);
        switch (column) {
            // Only history is written, matching the single true entry in canEdit; edits to any
            // other column are dropped.
            case 8:
                l.setHistorico((String) aValue);
                break;
        }
    }
}
