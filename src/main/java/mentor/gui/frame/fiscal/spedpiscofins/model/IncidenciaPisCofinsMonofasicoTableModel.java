/*
 * Adapts a list of SpedPisCofinsIncMonofasico rows to a two-column editable table: column 0 reads
 * and writes the row's incidence, and column 1 its revenue nature. Each call casts the row at
 * rowIndex, so the list passed in must hold only that type.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsIncMonofasico;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IncidenciaPisCofinsMonofasicoTableModel extends StandardTableModel {

    /**
     * Indexed by column, so a column index beyond 1 makes isCellEditable and getColumnClass throw
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{true, true};
    Class[]  types = new Class[]{ContatoComboBox.class, ContatoComboBox.class};

    public IncidenciaPisCofinsMonofasicoTableModel(List objects) {
        super(objects);
    }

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
        SpedPisCofinsIncMonofasico vo = (SpedPisCofinsIncMonofasico) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIncidenciaPisCofins();
            case 1:
                return vo.getNatReceitaPisCofins();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SpedPisCofinsIncMonofasico vo = (SpedPisCofinsIncMonofasico) getObjects().get(rowIndex);
        // Edits on any other column index are ignored.
        switch (columnIndex) {
            case 0:
                // A null value leaves the current incidence in place, so a cell can be changed but
                // never emptied through the table.
                if (aValue != null) {
                    vo.setIncidenciaPisCofins((IncidenciaPisCofins) aValue);
                }
                break;
            case 1:
                // Same null rule for the revenue nature: a null from the editor keeps the previous
                // value.
                if (aValue != null) {
                    vo.setNatReceitaPisCofins((NaturezaReceitaPisCofins) aValue);
                }
                break;
        }

    }

}
