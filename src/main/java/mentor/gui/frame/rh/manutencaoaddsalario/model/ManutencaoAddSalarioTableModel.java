/*
 * Adapts a list of ItemAltercaoValoresAdd rows to a four-column grid showing registration number,
 * upper-cased employee name, previous value and new value. Only the new-value column can be
 * edited, and an edit is written straight into that row's item through setNovoValor.
 */
package mentor.gui.frame.rh.manutencaoaddsalario.model;

import com.touchcomp.basementor.model.vo.ItemAltercaoValoresAdd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoAddSalarioTableModel extends StandardTableModel {

    public ManutencaoAddSalarioTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column, so only column 3, the adjusted value, accepts edits.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true};

    /**
     * Column 3 is declared Double, and setValueAt casts incoming values for it to Double.
     */
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAltercaoValoresAdd item = (ItemAltercaoValoresAdd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getColaborador().getNumeroRegistro();
            case 1:
                // Upper-casing changes only the displayed text, because toUpperCase returns a new
                // string.
                return item.getColaborador().getPessoa().getNome().toUpperCase();
            case 2:
                return item.getValorAnterior();
            case 3:
                return item.getNovoValor();
        }
        // A column index outside 0 to 3 yields null here rather than an exception.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemAltercaoValoresAdd item = (ItemAltercaoValoresAdd) getObject(row);
        switch (column) {
            case 3:
                // This changes the row's item itself, and other columns need no case because they
                // are never editable.
                item.setNovoValor((Double) aValue);
                break;
        }

    }

}
