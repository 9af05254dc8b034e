/*
 * Lists ItemComplementoSalarioColaboradores rows with four read-only columns taken from the linked
 * collaborator (register number, name, function, collaborator type) and two editable numbers.
 * Edits in columns 4 and 5 go through setValueAt straight into percAumento and valorAdicional on
 * the row object, so the list passed in is changed in place.
 */
package mentor.gui.frame.rh.complementosalario.model;

import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemComplementoColaboradorTableModel extends StandardTableModel {

    public ItemComplementoColaboradorTableModel(List objects) {
        super(objects);
    }
    /**
     * Editability by column index; only indexes 4 and 5 are true, matching the two cases
     * setValueAt handles.
     */
    boolean canEdit[] = new boolean[]{false, false, false, false, true, true};
    Class[] types = new Class[]{
        java.lang.String.class,
        java.lang.String.class,
        java.lang.String.class,
        java.lang.String.class,
        java.lang.Double.class,
        java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComplementoSalarioColaboradores vo = (ItemComplementoSalarioColaboradores) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each collaborator column walks colaborador and its related objects with no null
                // checks, so every link must be loaded for every row.
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getFuncao().getDescricao();
            case 3:
                return vo.getColaborador().getTipoColaborador().getDescricao();
            case 4:
                return vo.getPercAumento();
            case 5:
                return vo.getValorAdicional();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemComplementoSalarioColaboradores vo = (ItemComplementoSalarioColaboradores) getObjects().get(row);
        switch (column) {
            case 4:
                // Casts to Double, so the column's editor must supply Double values; writes to any
                // other column are ignored.
                vo.setPercAumento((Double) aValue);
                break;
            case 5:
                vo.setValorAdicional((Double) aValue);
                break;
            default:
                break;
        }
    }
}
