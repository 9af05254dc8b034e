/*
 * Each cell reads from or writes to the BaixaTitulo held in its row, so an edit changes that
 * object directly. setValueAt calls the aoAlterar callback and then refreshes only the edited row.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Settlements of a group, one row per title: each row is an Object[] whose element 0 is the
 * BaixaTitulo and element 1 the open balance of its title before this group. After an edit the
 * listener (the settlement screen) recomputes the totals.
 */
public class BaixaTituloGrupoTableModel extends StandardTableModel {

    /**
     * Index-aligned with the columns of BaixaTituloGrupoColumnModel; getColumnCount takes its
     * length, so a new column needs an entry here too.
     */
    private final Class[] types = {Long.class, String.class, Date.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class};
    private final Runnable aoAlterar;

    public BaixaTituloGrupoTableModel(List objects, Runnable aoAlterar) {
        super(objects);
        this.aoAlterar = aoAlterar;
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only value, interest, fine and discount can be typed, and none of them while the table
        // is read-only.
        return columnIndex >= 4 && columnIndex <= 7 && !isReadOnly();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        BaixaTitulo b = (BaixaTitulo) row[0];
        Titulo t = b.getTitulo();
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getPessoa() != null ? t.getPessoa().getNome() : null;
            case 2:
                return t.getDataVencimento();
            case 3:
                // The balance comes from the row's second element, not from the Titulo, so typing
                // a settlement value does not change this column.
                return row[1];
            case 4:
                return b.getValor();
            case 5:
                return b.getVrJuros();
            case 6:
                return b.getVrMulta();
            case 7:
                return b.getVrDesconto();
            case 8:
                return b.getTotalOperacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        BaixaTitulo b = (BaixaTitulo) ((Object[]) getObject(rowIndex))[0];
        // A cleared cell stores 0.0, so emptying Juros sets the interest to zero rather than null.
        Double valor = aValue != null ? (Double) aValue : 0.0;
        switch (columnIndex) {
            case 4:
                b.setValor(valor);
                break;
            case 5:
                b.setVrJuros(valor);
                break;
            case 6:
                b.setVrMulta(valor);
                break;
            case 7:
                b.setVrDesconto(valor);
                break;
            // Columns outside 4 to 7 return here, so neither the callback nor the row event runs.
            default:
                return;
        }
        // The callback runs before the row event, so anything it changes in this row's objects
        // appears in the same repaint.
        if (aoAlterar != null) {
            aoAlterar.run();
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
