/*
 * Lists ParameCtbRPSModRps links read-only, showing the identifier of each linked RPS model and
 * the description of that model's PIS/COFINS incidence.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import com.touchcomp.basementor.model.vo.ParameCtbRPSModRps;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContRpsModeloRpsTableModel extends StandardTableModel {

    /**
     * Both columns are typed Object, and the array must keep as many entries as getColumnCount
     * returns.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public ParamContRpsModeloRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParameCtbRPSModRps vo = (ParameCtbRPSModRps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no model linked, both cells are null; column 1 is also null when the model
                // exists but has no incidence.
                return vo.getModeloRps() != null ? vo.getModeloRps().getIdentificador() : null;
            case 1:
                // ModeloRPS has no description of its own; the column shows its PIS/COFINS incidence.
                return vo.getModeloRps() != null && vo.getModeloRps().getIncidenciaPisCofins() != null ? vo.getModeloRps().getIncidenciaPisCofins().getDescricao() : null;
        }
        return null;
    }
}
