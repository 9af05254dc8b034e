/*
 * Shows AvaliadorExpPreFormulas entries read-only in three columns: identifier, key and
 * observation. All three are declared as Object in the types array.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpPreFormulas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AvalExprPreFormulasTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public AvalExprPreFormulasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The array has three entries, so an index of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Casts the row object, so each entry in the backing list must be an
        // AvaliadorExpPreFormulas.
        AvaliadorExpPreFormulas vo = (AvaliadorExpPreFormulas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getChave();
            case 2:
                return vo.getObservacao();
        }
        // Indexes outside 0 to 2 return null.
        return null;
    }
}
