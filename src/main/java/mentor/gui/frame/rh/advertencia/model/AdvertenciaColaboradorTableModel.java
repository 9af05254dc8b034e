/*
 * A read-only table model that turns each AdvertenciaColaborador in the backing list into one row
 * of five cells. The columns follow the same 0 to 4 order as the headers in
 * AdvertenciaColaboradorColumnModel.
 */
package mentor.gui.frame.rh.advertencia.model;

import com.touchcomp.basementor.model.vo.AdvertenciaColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AdvertenciaColaboradorTableModel extends StandardTableModel {

    public AdvertenciaColaboradorTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column is locked. A column index outside 0 to 4 throws ArrayIndexOutOfBoundsException
     * here and in getColumnClass.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    /**
     * Column 2 is reported as Date, so the table picks a date renderer for it. The other columns
     * are treated as text.
     */
    Class[] types = new Class[]{String.class, String.class,
        Date.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex];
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
        AdvertenciaColaborador vo = (AdvertenciaColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getDataAdvertencia();
            case 3:
                // The descriptions are upper-cased only for display. The stored objects keep their
                // original text.
                return vo.getItemTipoAdvertencia().getDescricao().toUpperCase();
            case 4:
                return vo.getTipoPunicao().getDescricao().toUpperCase();
        }
        // Any column index above 4 returns null.
        return null;
    }
}
