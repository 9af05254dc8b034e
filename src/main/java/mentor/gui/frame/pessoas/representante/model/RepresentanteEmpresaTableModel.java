/*
 * Adapts RepresentanteEmpresa objects to a three-column table showing the company identifier, the
 * company's person name and an active checkbox. The active state is stored as a short, and
 * getValueAt and setValueAt convert between that short and the Boolean the table shows.
 */
package mentor.gui.frame.pessoas.representante.model;

import com.touchcomp.basementor.model.vo.RepresentanteEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RepresentanteEmpresaTableModel extends StandardTableModel {

    public RepresentanteEmpresaTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 2, the active flag, can be edited; the identifier and name stay read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Boolean.class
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
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RepresentanteEmpresa vo = (RepresentanteEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa().getIdentificador();
            case 1:
                return vo.getEmpresa().getPessoa().getNome();
            case 2:
                // Only exactly 1 counts as active, so a stored 0 or 2 both show unchecked; equals
                // is called on the stored value, so it must not be null.
                if (vo.getAtivo().equals((short) 1)) {
                    return true;
                }
                return false;

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RepresentanteEmpresa vo = (RepresentanteEmpresa) getObject(row);
        switch (column) {
            case 2:
                // A null edit is ignored; true stores 1 and false stores 0, so a ticked box read
                // back again gives true.
                if (aValue != null) {
                    Boolean ativo = (Boolean) aValue;
                    if (ativo) {
                        vo.setAtivo((short) 1);
                    } else {
                        vo.setAtivo((short) 0);
                    }
                }
        }
    }
}
