/*
 * Each row of this table model is a two-element Object array. Slot 0 holds an
 * IntegAdiantViagemAdiantViagem, and its linked AdiantamentoViagem supplies the four read-only
 * columns. Slot 1 holds the checkbox value. Column 4 is both read from and written to slot 1, so
 * the flag is kept in the row array itself.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoAdiantamentoViagemTableModel extends StandardTableModel {

    public IntegrandoAdiantamentoViagemTableModel(List objects) {
        super(objects);
    }
    /**
     * Only the last column, the checkbox, is editable; a column index above 4 falls outside this
     * array.
     */
    boolean canEdit[] = new boolean[]{
        false, false, false, false, true
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        // Only column 4 is stored, into slot 1 of the row; edits sent to any other column are
        // ignored.
        Object o[] = (Object[]) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 4:
                o[1] = aValue;
            default:
                break;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);
        IntegAdiantViagemAdiantViagem item = (IntegAdiantViagemAdiantViagem) l[0];
        AdiantamentoViagem vo = item.getAdiantamentoViagem();

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getDataFechamento();
            case 3:
                return vo.getValorAdiantamento();
            case 4:
                // This is the same slot that setValueAt writes, so a ticked box reads back as the
                // Boolean stored there.
                return l[1];
            default:
                return null;
        }
    }
}
