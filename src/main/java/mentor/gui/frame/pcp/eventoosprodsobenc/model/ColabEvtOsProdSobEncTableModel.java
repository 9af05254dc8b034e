/*
 * Adapts a list of ColaboradorEvtOsProdSobEnc rows to a read-only three-column table. The columns
 * are collaborator id, person and CNPJ, each read through the row's colaborador in the order
 * ColabEvtOSProdSobEncColumnModel declares.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColabEvtOsProdSobEncTableModel extends StandardTableModel {

    public ColabEvtOsProdSobEncTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number; every entry is false, so isCellEditable keeps each cell read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    Class[] types = new Class[]{
        Long.class, String.class, String.class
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
        // Every column dereferences getColaborador() without a null check, so each row is expected
        // to carry a collaborator, and column 2 also needs its pessoa and complemento.
        ColaboradorEvtOsProdSobEnc vo = (ColaboradorEvtOsProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getIdentificador();
            case 1:
                return vo.getColaborador().getPessoa();
            case 2:
                return vo.getColaborador().getPessoa().getComplemento().getCnpj();
            default:
                return null;
        }
    }

}
