/*
 * Presents FeriasColaborador rows read-only. The first two columns come from the linked
 * acquisition period and the rest from the vacation record itself. Values pass through unchanged,
 * so the four Date columns and the Long count render as the types array declares.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FeriasColaboradorTableModel extends StandardTableModel {

    public FeriasColaboradorTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false, false, false, false
    };
    Class[] types = new Class[]{
            Date.class, Date.class, Date.class, Date.class, Long.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FeriasColaborador vo = ( FeriasColaborador ) getObject(rowIndex);
        // Columns 0 and 1 go through getPeriodoAqFeriasColab, so each row needs that period set.
        switch (columnIndex) {
            case 0:
                return vo.getPeriodoAqFeriasColab().getDataInicial();
            case 1:
                return vo.getPeriodoAqFeriasColab().getDataFinal();
            case 2:
                return vo.getDataGozoInicial();
            case 3:
                return vo.getDataGozoFinal();
            case 4:
                return vo.getDiasGozoFerias();
        }
        return null;
    }


}
