/*
 * Shows each TipoValoresTitulosTitulos row as its value type's id and description plus an amount.
 * Only the amount can be edited, and setValueAt writes it back into the row object.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.TipoValoresTitulosTitulos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoValoresTitulosTableModel extends StandardTableModel {

    public TipoValoresTitulosTableModel(List objects) {
        super(objects);
    }
    /**
     * Only column 2, the amount, is editable; the array's length of three must match
     * getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, true};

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
        TipoValoresTitulosTitulos vo = (TipoValoresTitulosTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The id and description come from the linked value type, which must be non-null
                // for the row to render.
                return vo.getTipoValoresTitulos().getIdentificador();
            case 1:
                return vo.getTipoValoresTitulos().getDescricao();
            case 2:
                return vo.getValor();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TipoValoresTitulosTitulos vo = (TipoValoresTitulosTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2: {
                // The cast relies on column 2 being declared Double in getColumnClass. Other
                // columns need no handling here because they are never editable.
                vo.setValor((Double) aValue);
                break;
            }
        }
    }
}
