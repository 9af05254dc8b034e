/*
 * Shows the registration number, name and adhesion type for a list of CadastroReducaoColaborador
 * objects, held directly as rows with no wrapping map; no cell can be edited.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CadastroReducaoTableModel extends StandardTableModel {

    public CadastroReducaoTableModel(List objects) {
        super(objects);
    }
    /**
     * All entries are false, so isCellEditable refuses editing for every column.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, String.class
    };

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
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // Values other than the reduction constant are displayed as a suspension.
                if (vo.getTipoAdesao().equals(ConstantsColaborador.ADESAO_REDUCAO)) {
                    return "Redução";
                } else {
                    return "Suspensão";
                }
        }
        // Reached only for a column index outside 0 to 2.
        return null;
    }

    /**
     * Left empty because no cell is editable, so there is nothing to write back.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

}
