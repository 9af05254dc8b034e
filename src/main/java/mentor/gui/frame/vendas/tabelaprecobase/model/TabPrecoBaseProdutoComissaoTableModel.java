/*
 * Shows commission ranges kept as HashMap rows, each with the keys VALOR_INICIAL, VALOR_FINAL,
 * PERC_COMISSAO and ATIVO, in a four-column table where every column can be edited. getValueAt
 * reads one key per column and setValueAt writes the edited value back under the same key, so the
 * maps in the list are changed in place. The ATIVO entry is a Short in the map but a Boolean in
 * the table.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabPrecoBaseProdutoComissaoTableModel extends StandardTableModel {

    public TabPrecoBaseProdutoComissaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Double.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap; the column index only picks which key is read from it.
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return (Double) h.get("VALOR_INICIAL");
            case 1:
                return (Double) h.get("VALOR_FINAL");
            case 2:
                return (Double) h.get("PERC_COMISSAO");
            case 3:
                // ATIVO must hold a Short; an unboxed value of 1 shows as checked and anything
                // else as unchecked.
                return ((Short) h.get("ATIVO")) == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap vo = (HashMap) getObject(row);
        switch (column) {
            case 0:
                vo.put("VALOR_INICIAL", (Double) aValue);
                break;
            case 1:
                vo.put("VALOR_FINAL", (Double) aValue);
                break;
            case 2:
                vo.put("PERC_COMISSAO", (Double) aValue);
                break;
            // The flag is stored with a short cast so it boxes to Short, which the Short cast in
            // getValueAt needs; a plain 1 would box to Integer. For example, true stores 1 and
            // false stores 0.
            case 3:
                Boolean b = (Boolean) aValue;
                if (b) {
                    vo.put("ATIVO", (short)1);
                } else {
                    vo.put("ATIVO", (short)0);
                }
                break;
        }

    }
}
