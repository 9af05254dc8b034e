/*
 * Presents ItemCadastroRateioPensaoAlimenticia rows as a read-only three-column table of employee
 * registration number, upper-cased name and titular pension value. Every cell reports not
 * editable, and setValueAt changes nothing for any column.
 */
package mentor.gui.frame.rh.rateiovalorespensao.model;

import com.touchcomp.basementor.model.vo.ItemCadastroRateioPensaoAlimenticia;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorRateioPensaoTableModel extends StandardTableModel {

    public ColaboradorRateioPensaoTableModel(List objects) {
        super(objects);
    }

    /**
     * No column is editable, so the table's editor never starts on these cells.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override public int getColumnCount() { return 3; }
    @Override public Class<?> getColumnClass(int columnIndex) { return types[columnIndex]; }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCadastroRateioPensaoAlimenticia vo = (ItemCadastroRateioPensaoAlimenticia) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                // Upper-cased for display only, and the stored name is left as is. The
                // colaborador, its pessoa and its nome must all be set, or this chain throws
                // NullPointerException.
                return vo.getColaborador().getPessoa().getNome().toUpperCase();
            case 2:
                // Shown under the Double type that types declares for column 2.
                return vo.getValorPensaoAlimenticiaTitular();
        }
        return null;
    }


    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemCadastroRateioPensaoAlimenticia vo = (ItemCadastroRateioPensaoAlimenticia) getObjects().get(row);
        switch (column) {

        }
    }
}
