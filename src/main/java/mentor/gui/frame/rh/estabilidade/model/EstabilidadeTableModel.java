/*
 * Presents a list of CadastroEstabilidadesColaboradores records as a read-only three-column Swing
 * table: stability type description, start date and end date. Rows come from the list given to the
 * constructor and are read back through getObjects(). The canEdit and types arrays follow the same
 * column order as getValueAt.
 */
package mentor.gui.frame.rh.estabilidade.model;

import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EstabilidadeTableModel extends StandardTableModel {

    public EstabilidadeTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        String.class, Date.class, Date.class
    };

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
        CadastroEstabilidadesColaboradores vo = (CadastroEstabilidadesColaboradores) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Calls getDescricao() on the record's tipoEstabilidade directly, so a record
                // without one throws a NullPointerException while the row is drawn.
                return vo.getTipoEstabilidade().getDescricao();
            }
            case 1: {
                return vo.getDataInicio();
            }
            case 2: {
                return vo.getDataFim();
            }
            default: {
                return null;
            }
        }
    }
}
