/*
 * Shows a list of RotaApoioPessoa entries as a two-column table: the person's name and the support
 * type stored on the entry. Rows are the list given to the constructor. Only the support type
 * column can be edited, and an edit there is written back into that entry.
 */
package mentor.gui.frame.cadastros.transportes.rotaapoio.model;

import com.touchcomp.basementor.model.vo.RotaApoioPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PessoaRotaApoioTableModel extends StandardTableModel {

    public PessoaRotaApoioTableModel(List objects) {
        super(objects);
    }
    /**
     * With column 1 editable, a typed support type reaches setValueAt case 1.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{java.lang.String.class, String.class};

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
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RotaApoioPessoa vo = (RotaApoioPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The entry must have a person; only a null name becomes an empty string.
                if (vo.getPessoa().getNome() != null) {
                    return vo.getPessoa().getNome();
                }
                return "";
            case 1:
                if (vo.getTipoApoio() != null) {
                    return vo.getTipoApoio();
                }
                return "";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        RotaApoioPessoa vo = (RotaApoioPessoa) obj;

        // A null value is ignored, so the field keeps its old value; a non-String value throws
        // ClassCastException.
        switch (column) {
            case 0:
                if (aValue != null) {
                    vo.getPessoa().setNome((String) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setTipoApoio((String) aValue);
                }
                break;
        }
    }

}
