/*
 * Table model that shows and edits a list of ItemValoresPlanoSaude rows as three columns: index,
 * age limit and value. Two per-column arrays decide which cells are editable and which class each
 * column has. getValueAt reads each row's getters by column index, and setValueAt writes back only
 * the two editable columns.
 */
package mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.model;

import com.touchcomp.basementor.model.vo.ItemValoresPlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabelaValoresPlanoSaudeTableModel extends StandardTableModel {

    public TabelaValoresPlanoSaudeTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; column 0 (the index) is read-only, which is why setValueAt has no branch
     * for it.
     */
    boolean[] canEdit = new boolean[]{
        false, true, true
    };
    /**
     * The table picks each cell editor from these classes, which is why setValueAt can cast column
     * 1 to Long and column 2 to Double.
     */
    Class[] types = new Class[]{
        Short.class, Long.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemValoresPlanoSaude vo = (ItemValoresPlanoSaude) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getLimiteIdade();
            case 2:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemValoresPlanoSaude vo = (ItemValoresPlanoSaude) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setLimiteIdade((Long) aValue);
                break;
            case 2:
                vo.setValor((Double) aValue);
                break;
            default:
                break;
        }
    }
}
