/*
 * Displays INSS comparison rows where each row is a HashMap rather than an entity, so each column
 * index becomes a fixed key lookup. The rows need the keys COLABORADOR, TIPO_EVENTO,
 * VLR_CALCULADO_ESOCIAL, VLR_ENVIADO and VLR_FOLHA_ATUAL; a missing key makes get return null and
 * leaves that cell blank.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoinss;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocValoresInssTableModel extends StandardTableModel {

    public EsocValoresInssTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any row that is not a HashMap makes this cast throw ClassCastException; the last three
        // columns are declared Double, so their renderer expects numbers under those keys.
        HashMap valores = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return valores.get("COLABORADOR");
            }
            case 1: {
                return valores.get("TIPO_EVENTO");
            }
            case 2: {
                return valores.get("VLR_CALCULADO_ESOCIAL");
            }
            case 3: {
                return valores.get("VLR_ENVIADO");
            }
            case 4: {
                return valores.get("VLR_FOLHA_ATUAL");
            }
            default:
                return null;

        }
    }
}
