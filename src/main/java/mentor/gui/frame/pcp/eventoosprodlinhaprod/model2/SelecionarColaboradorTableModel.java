/*
 * Lists collaborators read-only for selection, by registration number and by the name of their
 * person. A collaborator without a person shows an empty name.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SelecionarColaboradorTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{String.class, String.class};

    public SelecionarColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so rows can be chosen through this table but never changed in it.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Colaborador vo = (Colaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroRegistro();
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
        }
        return null;
    }
}
