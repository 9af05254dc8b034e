/*
 * Presents ColaboradorDadosFerias rows as a read-only five-column table. Column indexes 0 to 4 map
 * to the acquisition period dates, the vacation dates and the absence count. Each cell is read
 * from the row object on demand.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorDadosFeriasTableModel extends StandardTableModel {

    public ColaboradorDadosFeriasTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column is locked, so the table never enters edit mode.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    Class[] types = new Class[]{
        java.util.Date.class, java.util.Date.class, java.util.Date.class, java.util.Date.class, java.lang.Long.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 5;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        ColaboradorDadosFerias vo = (ColaboradorDadosFerias) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getDataInicioPeriodo();
            case 1:
                return vo.getDataFimPeriodo();
            case 2:
                return vo.getInicioGozoFerias();
            case 3:
                return vo.getFimGozoFerias();
            case 4:
                // The absence count fills the column declared as Long and is returned unchanged,
                // null included.
                return vo.getNumeroFaltas();
        }
        return null;
    }
}
