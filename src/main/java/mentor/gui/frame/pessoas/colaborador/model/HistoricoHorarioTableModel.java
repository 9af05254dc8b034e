/*
 * Lists HistoricoHorarioColaborador rows read-only, by the identifier and description of the work
 * schedule each one points to.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class HistoricoHorarioTableModel extends StandardTableModel {

    public HistoricoHorarioTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false
    };
    Class[] types = new Class[]{
            Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HistoricoHorarioColaborador vo = ( HistoricoHorarioColaborador ) getObject(rowIndex);
        // Both columns read through getHorarioTrabalho, so each history entry needs its schedule
        // set. Indices other than 0 and 1 give null.
        switch (columnIndex) {
            case 0:
                return vo.getHorarioTrabalho().getIdentificador();
            case 1:
                return vo.getHorarioTrabalho().getDescricao();
        }
        return null;
    }


}
