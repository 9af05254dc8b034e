/*
 * Shows a list of RotaApoioCidade entries as a two-column table: the city's description and its
 * state's abbreviation, both read through the entry's city. Rows are the list given to the
 * constructor, and a row index picks the entry at that position.
 */
package mentor.gui.frame.cadastros.transportes.rotaapoio.model;

import com.touchcomp.basementor.model.vo.RotaApoioCidade;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CidadeRotaApoioTableModel extends StandardTableModel {

    public CidadeRotaApoioTableModel(List objects) {
        super(objects);
    }

    /**
     * Neither column can be edited, so the table itself does not route edits to setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{java.lang.String.class, UnidadeFederativa.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A column index outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return canEdit [columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RotaApoioCidade vo = (RotaApoioCidade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The entry must have a city; only a null description becomes an empty string.
                if (vo.getCidade().getDescricao() != null) {
                    return vo.getCidade().getDescricao();
                }
                return "";
            case 1:
                // The entry's city must also have a state; only a null abbreviation becomes an
                // empty string.
                if (vo.getCidade().getUf().getSigla() != null) {
                    return vo.getCidade().getUf().getSigla();
                }
                return "";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // A null value is ignored, so the field keeps its old value; a non-String value throws
        // ClassCastException.
        Object obj = getObjects().get(row);
        RotaApoioCidade vo = (RotaApoioCidade) obj;

        switch (column) {
            case 0:
                if (aValue != null) {
                    vo.getCidade().setDescricao((String) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.getCidade().getUf().setSigla((String) aValue);
                }
                break;
        }
    }

}
