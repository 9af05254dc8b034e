/*
 * Adapts a list of FormaLancamentoCnabPagamento objects to the four-column grid of the matching
 * column model. Each cell is read from its row object, and edits are written back into that
 * object. Column 0 is read-only. Editing column 3 also keeps at most one row in the list marked
 * padrão: when a second mark would appear, the change is reverted and the user is told.
 */
package mentor.gui.frame.cnabnovo.tiposervicopagamento.model;

import com.touchcomp.basementor.model.vo.FormaLancamentoCnabPagamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class FormaLancamentoCnabPagamentoTableModel extends StandardTableModel {

    public FormaLancamentoCnabPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    /**
     * Indexed by column: the identifier in column 0 stays read-only, while code, description and
     * padrão can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, true, true, true
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    /**
     * Column 3 is declared Boolean so a JTable shows and edits it as a check box, which is why
     * getValueAt turns the short padrão into a boolean.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Boolean.class
    };

    @Override
    public int getColumnCount() {
        // Must equal the lengths of canEdit and types, which are indexed by column with no bounds
        // check.
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FormaLancamentoCnabPagamento vo = (FormaLancamentoCnabPagamento) getObjects().get(rowIndex);
        // A missing value maps to 0L, empty text or false, so each cell matches its declared class
        // instead of being null.
        switch (columnIndex) {
            case 0:
                if (vo != null && vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                if (vo != null && vo.getCodigo() != null) {
                    return vo.getCodigo();
                } else {
                    return "";
                }
            case 2:
                if (vo != null && vo.getDescricao() != null) {
                    return vo.getDescricao();
                } else {
                    return "";
                }
            case 3:
                if (vo != null && vo.getPadrao() != null) {
                    // Only a stored 1 reads as checked; 0 or any other value shows as unchecked.
                    return vo.getPadrao().shortValue() == 1 ? true : false;
                } else {
                    return false;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FormaLancamentoCnabPagamento vo = (FormaLancamentoCnabPagamento) getObjects().get(row);

        switch (column) {
            // A null value leaves the field unchanged; column 0 has no case because it is never
            // editable.
            case 1:
                if (aValue != null) {
                    vo.setCodigo((String) aValue);
                }
                break;

            case 2:
                if (aValue != null) {
                    vo.setDescricao((String) aValue);
                }
                break;
            case 3:
                if (aValue != null) {
                    vo.setPadrao(((Boolean) aValue) ? (short) 1 : (short) 0);
                    // Counts the marked rows, including the one just set, and checks the running
                    // total after each row. Example: row A already holds 1 and the user ticks row
                    // B. B becomes 1, A brings the count to 1, B brings it to 2, so B is reset to
                    // 0 and the message is shown.
                    int count = 0;
                    for (Object o : getObjects()) {
                        FormaLancamentoCnabPagamento form = (FormaLancamentoCnabPagamento) o;
                        // A row with a null padrao, such as one just added, counts as not marked.
                        if (form.getPadrao() != null && form.getPadrao().equals((short) 1)) {
                            count++;
                        }
                        if (count <= 1) {
                            vo.setPadrao(((Boolean) aValue) ? (short) 1 : (short) 0);
                        } else {
                            vo.setPadrao(((Boolean) aValue) ? (short) 0 : (short) 1);
                            DialogsHelper.showInfo("Somente uma Forma de Lancamento poder ser marcada como padrão!");
                            break;
                        }
                    }
                }
                break;
        }
    }
}
