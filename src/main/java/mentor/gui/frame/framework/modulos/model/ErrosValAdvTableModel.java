/*
 * Presents a list of ErrosValidacoesAdv entities as a five-column table: identifier, code, type,
 * description and resource code. getValueAt and setValueAt both fetch the row's entity by index
 * and switch on the same column positions, so getColumnClass, isCellEditable, getColumnCount and
 * the two switches must change together.
 */
package mentor.gui.frame.framework.modulos.model;

import com.touchcomp.basementor.model.vo.ErrosValidacoesAdv;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Errors, warnings and validations of a resource: the type, description and resource code can be
 * edited.
 */
public class ErrosValAdvTableModel extends StandardTableModel {

    public ErrosValAdvTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1 reports String because getValueAt turns the code into text, and column 2 is
        // Short, so the table edits the type as a number.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Short.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 2, 3 and 4 accept edits; the identifier and the code stay read-only.
        return columnIndex >= 2;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ErrosValidacoesAdv vo = (ErrosValidacoesAdv) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A null code stays null instead of becoming the text "null".
                return vo.getCodigo() != null ? vo.getCodigo().toString() : null;
            case 2:
                return vo.getTipo();
            case 3:
                return vo.getDescricao();
            case 4:
                return vo.getCodigoRecurso();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ErrosValidacoesAdv vo = (ErrosValidacoesAdv) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The cast relies on the edited value arriving as the Short that getColumnClass
                // reports for this column.
                vo.setTipo((Short) aValue);
                break;
            case 3:
                vo.setDescricao((String) aValue);
                break;
            case 4:
                vo.setCodigoRecurso((String) aValue);
                break;
            default:
                break;
        }
    }
}
