/*
 * Supplies a table model for substituting the grade color of GradeItemPedidoAlmoxarifado rows.
 * Column 0 shows the current color name and is edited through the GradeCor combo box from
 * GradeItemAtendPedAmoxSubsColunmModel. Column 1 shows the original color name and column 2 the
 * quantity. An edit replaces the GradeCor directly on the caller's item object, so the model
 * itself keeps no separate copy of the choice.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemAtendPedAlmoxSubsTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(GradeItemAtendPedAlmoxSubsTableModel.class);

    public GradeItemAtendPedAlmoxSubsTableModel(List objects) {
        super(objects);
    }

    /**
     * The boolean argument is ignored.
     */
    public GradeItemAtendPedAlmoxSubsTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Column 0 is the editable column and uses the combo box editor from
     * GradeItemAtendPedAmoxSubsColunmModel. setValueAt stores the chosen GradeCor as the row's
     * grade color when column 0 is edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both name columns are null unless an original grade color is set; when one is,
                // column 0 reads the current grade color, which must then be non-null.
                return vo.getGradeCorOriginal() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 1:
                return vo.getGradeCorOriginal() != null ? vo.getGradeCorOriginal().getCor().getNome() : null;
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The row is read straight from getObjects(), and aValue is cast to GradeCor, which is the
        // selected item the combo box editor hands back.
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                vo.setGradeCor((GradeCor) aValue);
                break;
        }
    }

}
