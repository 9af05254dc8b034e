/*
 * Lists AvaliadorExpConstVar entries read-only in six columns. getColumnClass looks each column up
 * in the types array, and getValueAt maps the same index to a getter of the row object.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpConstVar;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AvalExpConstVarTableModel extends StandardTableModel {

    /**
     * Holds six entries indexed by column, so an index past 5 throws
     * ArrayIndexOutOfBoundsException in getColumnClass.
     */
    private final Class[] types = new Class[]{Object.class, Short.class, String.class, String.class, Object.class, String.class};

    public AvalExpConstVarTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        // Casts the row to AvaliadorExpConstVar. Rows of any other type throw ClassCastException.
        AvaliadorExpConstVar vo = (AvaliadorExpConstVar) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipo();
            case 2:
                return vo.getDescField();
            case 3:
                return vo.getNome();
            case 4:
                return vo.getOrigem();
            case 5:
                return vo.getNome();
        }
        return null;
    }
}
