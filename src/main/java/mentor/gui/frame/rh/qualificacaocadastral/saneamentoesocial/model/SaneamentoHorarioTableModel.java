/*
 * Read-only table model over HashMap rows keyed DESCRICAO and STATUS, built for the work-schedule
 * part of the sanitation screen. It reads no domain object: each cell is a map lookup.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SaneamentoHorarioTableModel extends StandardTableModel {

    public SaneamentoHorarioTableModel(List objects) {
        super(objects);
    }

    /**
     * All false, so no cell is editable; the array covers indexes 0 to 2.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 both read the DESCRICAO entry, so the displayed schedule text is
                // the same whichever of them the column model picks.
                return hash.get("DESCRICAO");
            case 1:
                return hash.get("DESCRICAO");
            case 2:
                // Status is passed through exactly as the map holds it.
                return hash.get("STATUS");
        }
        return null;
    }
}
