/*
 * Adapts a list of MovimentoBancario records to the cash control grid, with one row per record.
 * Each row shows identifier, posting date, history, value and a credit/debit type. Only the type
 * column can be edited, and only on rows whose debCred is still null. The chosen text is converted
 * to a short code and written onto the record itself.
 */
package mentor.gui.frame.financeiro.controlecaixa.model;

import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoComboBox;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MovimentacaoControleCaixaTableModel extends StandardTableModel {

    /**
     * The column count comes from this array's length (5), so it and columnClass must stay the
     * same length and line up with the cases in getValueAt.
     */
    private static final Boolean editable[] = {false, false, false, false, true};
    private static final Class columnClass[] = {Long.class, Timestamp.class, String.class, Double.class, ContatoComboBox.class};

    public MovimentacaoControleCaixaTableModel(List<MovimentoBancario> movimentos) {
        super(movimentos);
    }

    @Override
    public int getColumnCount() {
        return editable.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 4 overrides the editable array. A row can be set only while debCred is null, and
        // it becomes read-only as soon as a value is stored.
        if (columnIndex == 4) {
            MovimentoBancario movimentoBancario = (MovimentoBancario) getObject(rowIndex);
            return movimentoBancario.getDebCred() == null ? true : false;
        }
        return editable[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentoBancario movimentoBancario = (MovimentoBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return movimentoBancario.getIdentificador();
            case 1:
                return movimentoBancario.getDataLancamento();
            case 2:
                return movimentoBancario.getHistorico();
            case 3:
                return movimentoBancario.getValor();
            case 4:
                // Code 1 reads as "Credito". Any other stored code, such as 0, reads as "Debito".
                // A null code returns null.
                return movimentoBancario.getDebCred() != null ? (movimentoBancario.getDebCred().shortValue() == 1 ? "Credito" : "Debito") : null;
        }
        return null;
    }


    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        MovimentoBancario movimentoBancario = (MovimentoBancario) getObject(rowIndex);
        // Only column 4 is written back; values for other columns are dropped.
        switch (columnIndex) {
            case 4:
                String strValue = (String) aValue;
                // A null selection leaves the record untouched. "Credito" stores 1 and any other
                // string stores 0, mirroring the mapping in getValueAt.
                if (strValue != null) {
                    if (strValue.equals("Credito")) {
                        movimentoBancario.setDebCred((short) 1);
                    } else {
                        movimentoBancario.setDebCred((short) 0);
                    }
                }
                break;
        }
    }
}
