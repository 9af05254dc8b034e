/*
 * Adapts a list of VariavelFormulaCalcFrete rows to a two-column grid of id and description.
 * getValueAt and setValueAt cast the row object at the given index of the inherited list. Only the
 * description column accepts edits, and the trimmed text is written straight into that object.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VariavelCalcTableModel extends StandardTableModel {

    public VariavelCalcTableModel(List objects) {
        super(objects);
    }
    /**
     * Looked up by column index; column 0, the id, is never editable.
     */
    boolean[] canEdit = new boolean[]{false, true, true};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;

            case 1:
                return String.class;

        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        VariavelFormulaCalcFrete l = (VariavelFormulaCalcFrete) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                if (l.getIdentificador() != null) {
                    return l.getIdentificador();
                } else {
                    // A null id is shown as 0L, so the Long column always gets a number.
                    return 0L;
                }

            case 1:
                return l.getDescricao();

        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        VariavelFormulaCalcFrete l = (VariavelFormulaCalcFrete) getObjects().get(row);

        switch (column) {
            case 1:
                if (aValue != null) {
                    // Leading and trailing blanks are dropped, e.g. "  peso " becomes "peso"; a
                    // null value stays null.
                    aValue = aValue.toString().trim();
                }
                l.setDescricao((String) aValue);
                break;

        }
    }
}
