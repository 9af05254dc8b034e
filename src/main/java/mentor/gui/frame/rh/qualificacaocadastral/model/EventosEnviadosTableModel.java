/*
 * Shows a list of HashMap rows, one per sent event, as a three-column table that cannot be edited.
 * The first column joins the event code and description, and the other two give quantity and
 * percentage.
 */
package mentor.gui.frame.rh.qualificacaocadastral.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosEnviadosTableModel extends StandardTableModel {

    public EventosEnviadosTableModel(List objects) {
        super(objects);
    };
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{
        String.class, Long.class, Double.class};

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
        HashMap hash = (HashMap)getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Concatenation turns a missing key into the text null, and code 1 with
                // description Admissao shows as 1 - Admissao.
                return hash.get("CODIGO") + " - " + hash.get("DESCRICAO");
            case 1:
                return hash.get("QUANTIDADE");
            case 2:
                return hash.get("PERCENTUAL");
        }

        // Reached for any column index other than 0, 1 or 2.
        return null;
    }
}
