/*
 * Read-only table model over HashMap rows that each hold a Funcao under FUNCAO and a status under
 * STATUS. It shows four columns: identifier, description and CBO code from the function, and the
 * stored status.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import com.touchcomp.basementor.model.vo.Funcao;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SaneamentoFuncaoTableModel extends StandardTableModel {

    public SaneamentoFuncaoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Four column types match the four columns getColumnCount reports.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        // Each row needs a FUNCAO entry, because columns 0 to 2 read through it.
        Funcao funcao = (Funcao) hash.get("FUNCAO");
        switch (columnIndex) {
            case 0:
                return funcao.getIdentificador();
            case 1:
                return funcao.getDescricao().toString();
            case 2:
                // Needs a CBO linked to the function; without one this column throws.
                return funcao.getCbo().getCodigo();
            case 3:
                // Returned as stored in the map, without conversion.
                return hash.get("STATUS");
        }
        return null;
    }
}
