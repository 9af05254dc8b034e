/*
 * Backs a table for choosing which coupon items to return. Each row is a HashMap that holds the
 * coupon grade under "grade", its item under "item", a Boolean under "devolver" and the quantity
 * to return under "quantidade". The product and grade columns are read-only. The user ticks column
 * 7 and, once it is ticked, may type a quantity in column 8, which setValueAt checks against the
 * grade's own quantity.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemCPFiscalDevTableModel extends StandardTableModel {

    public ItemCPFiscalDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return true;
            case 8:
                // The return quantity unlocks only while the row's "devolver" entry is true.
                return (Boolean) h.get("devolver");
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: // Identificador
                return Long.class;
            // Index 1 has a class but no value case, so it always reads null, and the column model
            // leaves it out.
            case 1:
                return Short.class;
            case 2: // Id. Produto
                return Long.class;
            case 3: // Cód. Aux
                return String.class;
            case 4: // Produto
                return String.class;
            case 5: // Grade
                return String.class;
            case 6: // Quantidade
                return Double.class;
            case 7: // Devolver
                return Boolean.class;
            case 8: // Quantidade Dev.
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Columns 0 to 6 dereference these two entries, so every map has to carry both of them.
        GradeItemCupomFiscal vo = (GradeItemCupomFiscal) h.get("grade");
        ItemCupomFiscal it = (ItemCupomFiscal) h.get("item");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 2:
                return it.getProduto().getIdentificador();
            case 3:
                return it.getProduto().getCodigoAuxiliar();
            case 4:
                return it.getProduto().getNome();
            case 5:
                // The grade column shows the color name, reached through the grade's color grade.
                return vo.getGradeCor().getCor().getNome();
            case 6:
                return vo.getQuantidade();
            case 7:
                // Columns 7 and 8 are read straight from the map, so whatever setValueAt stored is
                // what the table shows.
                return h.get("devolver");
            case 8:
                return h.get("quantidade");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        GradeItemCupomFiscal vo = (GradeItemCupomFiscal) h.get("grade");
        ItemCupomFiscal it = (ItemCupomFiscal) h.get("item");
        switch (column) {
            case 7:
                // Unticking does not reset "quantidade"; the previously stored quantity stays in
                // the map.
                h.put("devolver", aValue);
                break;
            case 8:
                Double qtd = (Double) aValue;
                // A returned quantity above the coupon grade quantity, a negative one or a null one
                // is rejected and the old value kept; e.g. 3.0 of 2.0 is refused.
                if (qtd != null && qtd >= 0 && qtd <= vo.getQuantidade()) {
                    h.put("quantidade", aValue);
                } else {
                    DialogsHelper.showError("Quantidade inválida.");
                }
                break;
        }
    }
}
