/*
 * Shows a list of Recisao records in a read-only, single-column table holding each record's
 * collaborator name. canEdit and types each hold one entry, matching getColumnCount of 1, and are
 * read by column index.
 */
package mentor.gui.frame.rh.geracaoarquivos.model;

import com.touchcomp.basementor.model.vo.Recisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SeguroDesempregoTableModel extends StandardTableModel {

    public SeguroDesempregoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false
    };

    Class[] types = new Class[]{
        String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every object in the list to be a Recisao.
        Recisao vo = (Recisao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getPessoa().getNome();
            default:
                return null;
        }
    }
}
