/*
 * Presents a list of BeneficiarioPensaoAlimenticia objects as a read-only three-column table of
 * name, birth date and dependency name. The column indexes match BeneficiarioPensaoColumnModel,
 * and the dependency name is shown in upper case.
 */
package mentor.gui.frame.rh.colaborador.model;

import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficiarioPensaoTableModel extends StandardTableModel {

    public BeneficiarioPensaoTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{java.lang.String.class, java.util.Date.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every entry in canEdit is false, so no cell accepts edits; columnIndex must stay within
        // 0 to 2, the array length.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BeneficiarioPensaoAlimenticia vo = (BeneficiarioPensaoAlimenticia) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return vo.getDataNascimento();
            case 2:
                // Both the dependency and its name must be set here. A dependency named "filho" is
                // displayed as "FILHO".
                return vo.getDependenciaPensao().getNome().toUpperCase();
        }
        return null;
    }
}
