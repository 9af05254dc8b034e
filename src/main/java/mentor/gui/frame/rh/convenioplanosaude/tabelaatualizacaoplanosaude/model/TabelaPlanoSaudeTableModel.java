/*
 * Read-only table model for the rows of a health-plan update table: index, age band and value of
 * each ItemTabelaPlanoSaude.
 */
package mentor.gui.frame.rh.convenioplanosaude.tabelaatualizacaoplanosaude.model;

import com.touchcomp.basementor.model.vo.ItemTabelaPlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabelaPlanoSaudeTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public TabelaPlanoSaudeTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an ItemTabelaPlanoSaude, or this cast throws
        // ClassCastException.
        ItemTabelaPlanoSaude vo = (ItemTabelaPlanoSaude) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getFaixaEtaria();
            case 2:
                return vo.getValor();
        }
        // Any column index outside 0 to 2 gives an empty cell.
        return null;
    }
}
