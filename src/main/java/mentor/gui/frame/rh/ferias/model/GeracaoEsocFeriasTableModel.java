/*
 * Table model for choosing which collaborator vacations generate or rectify an event. Each row is
 * an Object array: a FeriasColaborador at index 0, and two flags at indexes 1 and 2 that back the
 * "Gerar Evento" and "Retificar Ferias" checkbox columns. Whether those two columns can be edited
 * depends on the vacation's pre-event list. setValueAt writes only into the row array, never into
 * the entity, so the choices are read back from the shared list.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GeracaoEsocFeriasTableModel extends StandardTableModel {

    public GeracaoEsocFeriasTableModel(List objects) {
        super(objects);
    }

    Class[] types = new Class[]{
        String.class, String.class, Date.class, String.class, Boolean.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row is unpacked here so that columns 4 and 5 can test the vacation's pre-event list.
        Object[] o = (Object[]) getObjects().get(rowIndex);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;

            case 2:
                return false;

            case 3:
                return false;

            case 4:
                // An empty list makes column 4 editable and locks column 5. A non-empty list does
                // the reverse, so no row ever has both checkboxes editable at once.
                if (vo.getPreEventosEsocial().isEmpty()) {
                    return true;
                } else {
                    return false;
                }

            case 5:
                if (vo.getPreEventosEsocial().isEmpty()) {
                    return false;
                } else {
                    return true;
                }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        switch (columnIndex) {
            case 0:
                return vo.getPeriodoAqFeriasColab().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getPeriodoAqFeriasColab().getColaborador().getPessoa().getNome();
            case 2:
                return vo.getDataGozoInicial();
            case 3:
                // The vacation type and its description must be non-null, because the description
                // is upper-cased on each read.
                return vo.getTipoFerias().getDescricao().toUpperCase();

            case 4:
                // Columns 4 and 5 return whatever was last stored in the row array by setValueAt
                // or by the code that built the list.
                return o[1];
            case 5:
                return o[2];

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] o = (Object[]) getObjects().get(row);
        FeriasColaborador vo = (FeriasColaborador) o[0];
        // Only columns 4 and 5 are stored. An edit reaching any other column is silently dropped.
        switch (column) {
            case 4:
                o[1] = aValue;
                break;
            case 5:
                o[2] = aValue;
                break;
        }
    }

}
