/*
 * Adapts a list of ConstantsCalcFrete rows to a three-column grid of id, description and value.
 * getValueAt reads the row object at the given index of the inherited list, and setValueAt changes
 * that same object in place. Only description and value take edits: description edits turn spaces
 * into underscores, and a value edit that does not parse as a number is replaced by "0" and an
 * error dialog.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ConstantsCalcTableModel extends StandardTableModel {

    public ConstantsCalcTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column: the id column is read-only and the other two accept edits.
     */
    boolean[] canEdit = new boolean[]{false, true, true};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;

            case 1:
                return String.class;
            case 2:
                return String.class;

        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ConstantsCalcFrete l = (ConstantsCalcFrete) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                if (l.getIdentificador() != null) {
                    return l.getIdentificador();
                } else {
                    // A null id shows as 0L, so the Long class declared for column 0 always gets a
                    // number.
                    return 0L;
                }

            case 1:
                return l.getDescricao();
            case 2:
                return l.getValor();

        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ConstantsCalcFrete l = (ConstantsCalcFrete) getObjects().get(row);

        switch (column) {
            case 1:
                if (((String) aValue) != null) {
                    // Every space is replaced, e.g. "frete minimo" is stored as "frete_minimo"; a
                    // null value is stored as null.
                    aValue = aValue.toString().replaceAll(" ", "_");
                }
                l.setDescricao((String) aValue);
                break;
            case 2:
                try {
                    // only checks that the text is a number
                    if (((String) aValue) != null) {
                        new Double(aValue.toString());
                    }
                    l.setValor((String) aValue);
                } catch (Exception ex) {
                    // Any parse failure lands here, e.g. "12,5" with a comma, so the row keeps "0"
                    // instead of the rejected text.
                    l.setValor("0");
                    DialogsHelper.showError("Valor inválido. O valor não pode ser convertido em número.");
                }
                break;
        }
    }
}
