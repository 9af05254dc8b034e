/*
 * A table model over ParamReceitaPisCofinsNatReceita rows. It shows the CST incidence code and
 * description as read-only text, and the chosen revenue nature in the third column. setValueAt
 * writes the nature picked in the combo editor back onto the row object, which is how an edit
 * reaches the entity.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsNatReceita;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamNatReceitaPisCofinsTableModel extends StandardTableModel {

    /**
     * Column 2 is the only editable one, which matches the single case handled in setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, String.class, ContatoComboBox.class};

    public ParamNatReceitaPisCofinsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamReceitaPisCofinsNatReceita vo = (ParamReceitaPisCofinsNatReceita) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // When the CST has no incidence, both the code and the description show as empty
                // strings.
                return vo.getParamReceitaPisCofinsCST().getIncidenciaPisCofins() != null ? vo.getParamReceitaPisCofinsCST().getIncidenciaPisCofins().getCodigo() : "";
            case 1:
                return vo.getParamReceitaPisCofinsCST().getIncidenciaPisCofins() != null ? vo.getParamReceitaPisCofinsCST().getIncidenciaPisCofins().getDescricao() : "";
            case 2:
                // Returns the nature object itself rather than text, so the combo editor can
                // preselect it.
                return vo.getNaturezaReceitaPisCofins();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ParamReceitaPisCofinsNatReceita vo = (ParamReceitaPisCofinsNatReceita) obj;
        switch (column) {
            case 2:
                // A null value leaves the current nature in place, so this method never clears it.
                // Values sent to other columns are ignored.
                if (aValue != null) {
                    vo.setNaturezaReceitaPisCofins((NaturezaReceitaPisCofins) aValue);
                }
                break;
        }
    }
}
