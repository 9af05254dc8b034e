/*
 * Adapts a list of ItemControleValeTransporte objects to a four-column table. Registration number
 * and collaborator name are shown read-only. The daily and monthly voucher quantities are editable
 * Doubles that setValueAt writes straight back into the item at that row.
 */
package mentor.gui.frame.rh.controlevaletransportes.model;

import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleValeTransportesTableModel extends StandardTableModel {

    public ControleValeTransportesTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column and must keep four entries to match getColumnCount. Only
     * columns 2 and 3, the quantities, are editable.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true};
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 4;
    }

    @SuppressWarnings("unchecked")
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * The first two columns go through the item's colaborador and its pessoa, so an item without
     * them fails here. Column indexes outside 0 to 3 give null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemControleValeTransporte vo = (ItemControleValeTransporte) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getQtdadeValeDia();
            case 3:
                return vo.getQtdadeValeMes();
        }
        return null;
    }

    /**
     * Casts the edited value to Double, matching the class getColumnClass reports for columns 2
     * and 3. Edits to any other column are ignored.
     */
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleValeTransporte vo = (ItemControleValeTransporte) getObjects().get(row);
        switch (column) {
            case 2:
                vo.setQtdadeValeDia((Double) aValue);
                break;
            case 3:
                vo.setQtdadeValeMes((Double) aValue);
        }
    }
}
