/*
 * Table model for the version list, backed by DTOSuiteUpdate.DTOVersao rows and used with
 * DTOSuiteVersaoColumnModel. Code and description are read-only, while the released flag, maturity
 * and patch flag can be edited. getValueAt turns the short flags into Booleans and the stored
 * maturity code into an EnumConstMaturidade. setValueAt converts them back and writes straight
 * into the row object.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementor.constants.enums.controlepatchversao.EnumConstMaturidade;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.temp.DTOSuiteUpdate;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class DTOSuiteVersaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(DTOSuiteVersaoTableModel.class);

    public DTOSuiteVersaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 2 and 4 are typed Boolean, so JTable shows them as check boxes.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Object.class;
            case 4:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DTOSuiteUpdate.DTOVersao q = (DTOSuiteUpdate.DTOVersao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return q.getCodigo();
            case 1:
                return q.getDescricao();
            case 2:
                // Only the short value 1 shows as checked; 0 or any other number, such as 2, shows
                // unchecked.
                return ToolMethods.isEquals(q.getLiberada(), ((short) 1));
            case 3:
                // Maps the stored maturity code to its enum constant, which the combo editor of
                // the column model shows as selected.
                return EnumConstMaturidade.get(q.getMaturidade());
            case 4:
                return ToolMethods.isEquals(q.getVersaoPatch(), ((short) 1));
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DTOSuiteUpdate.DTOVersao q = (DTOSuiteUpdate.DTOVersao) getObject(row);
        // Columns 0 and 1 and any other index fall through the switch unchanged, in line with
        // isCellEditable.
        switch (column) {
            case 2:
                // Checked stores 1 and unchecked stores 0, so a row holding 2 shows unchecked and
                // becomes 1 once ticked.
                q.setLiberada(((Boolean) aValue) ? ((short) 1) : ((short) 0));
                break;
            case 3:
                // The combo editor supplies an EnumConstMaturidade constant; its getValue code is
                // what the row keeps.
                q.setMaturidade(((EnumConstMaturidade) aValue).getValue());
                break;
            case 4:
                q.setVersaoPatch(((Boolean) aValue) ? ((short) 1) : ((short) 0));
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Reports eight columns while getValueAt maps only indexes 0 to 4; the rest yield null.
        return 8;
    }

    @Override
    public void action(JTable jtable, int row, int column) {
    }

}
