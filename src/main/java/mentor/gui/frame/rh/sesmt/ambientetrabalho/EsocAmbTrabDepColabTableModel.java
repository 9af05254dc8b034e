/*
 * A table model that shows a list of EsocAmbienteTrabalhoDepartamentoColaborador objects as
 * read-only rows, each showing its departamento colaborador's code and description.
 */
package mentor.gui.frame.rh.sesmt.ambientetrabalho;

import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalhoDepartamentoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocAmbTrabDepColabTableModel extends StandardTableModel {

    public EsocAmbTrabDepColabTableModel(List objects) {
        super(objects);
    }

    /**
     * Both entries are false, so no cell is editable, and this array and types are indexed by
     * column, so only indexes 0 and 1 are valid.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{
        String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {

        // The list passed to the constructor must hold only this type, or the cast fails.
        EsocAmbienteTrabalhoDepartamentoColaborador vo = (EsocAmbienteTrabalhoDepartamentoColaborador) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0: {
                return vo.getDepartamentoColaborador().getCodigo();
            }
            case 1: {
                return vo.getDepartamentoColaborador().getDescricao();
            }
        }
        // Any column other than 0 or 1 yields null.
        return null;
    }
}
