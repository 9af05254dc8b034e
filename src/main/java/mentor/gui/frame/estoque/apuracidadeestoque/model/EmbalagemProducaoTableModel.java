/*
 * Serves EmbalagemProducaoOS rows to a read-only five-column table that matches
 * EmbalagemProducaoColumnModel. The shared editable array sets the column count and makes every
 * cell non-editable. getColumnClass and getValueAt map each column index to a type and to a field
 * of the row object.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmbalagemProducaoTableModel extends StandardTableModel {

    private static Boolean[] editable = {false, false, false, false, false};

    public EmbalagemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return editable.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Date.class;
            }
            case 3: {
                return Date.class;
            }
            case 4: {
                return Boolean.class;
            }
        }
        // Indices outside 0 to 4 fall back to Class.class, and getValueAt returns null for them.
        return Class.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                // The Código Embalagem column shows the packaging's bar code.
                return vo.getCodigoBarras();
            }
            case 2: {
                return vo.getDataAbertura();
            }
            case 3: {
                return vo.getDataFechamento();
            }
            case 4: {
                // The stored flag is numeric: null and 0 both read as false, and any other value,
                // such as 1, reads as true, so the Boolean column never receives null.
                if (vo.getInativaExpedicao() != null && vo.getInativaExpedicao() != 0) {
                    return true;
                }
                return false;
            }
        }
        return null;
    }

}
