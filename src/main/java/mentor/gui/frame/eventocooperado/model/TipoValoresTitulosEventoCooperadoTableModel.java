/*
 * Shows TipoValoresTitulosEventoCooperado rows in three columns. The id and description are read
 * from the linked value type, and the third column holds the row's own value. That value column is
 * the only editable one, and edits to it are written back with setValor.
 */
package mentor.gui.frame.eventocooperado.model;

import com.touchcomp.basementor.model.vo.TipoValoresTitulosEventoCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoValoresTitulosEventoCooperadoTableModel extends StandardTableModel {

    public TipoValoresTitulosEventoCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    
    /**
     * Only column 2, the value, is true; it is also the only case that setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, true};

    @Override
    public int getColumnCount() {
        return 3;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any index outside 0 to 2 reports Object rather than failing.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoValoresTitulosEventoCooperado vo = (TipoValoresTitulosEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0: // Id tipo Valores
                // Both the id and the description are read through getTipoValoresTitulos, so each
                // row needs a linked value type.
                return vo.getTipoValoresTitulos().getIdentificador();
            case 1: // descricao
                return vo.getTipoValoresTitulos().getDescricao();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Fetches the row through getObjects().get rather than getObject, unlike getValueAt; the
        // edited value is expected to be a Double.
        TipoValoresTitulosEventoCooperado vo = (TipoValoresTitulosEventoCooperado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2:
               vo.setValor((Double) aValue);
                break;
        }
    }
}
