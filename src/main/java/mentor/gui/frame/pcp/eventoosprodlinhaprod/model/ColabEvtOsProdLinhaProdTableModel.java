/*
 * Shows a list of collaborator records as a read-only three-column table. Each row is cast to its
 * record, and every column is read through the record's collaborator: column 0 gives the
 * identifier, column 1 the person object and column 2 the CNPJ from the person's complement.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColabEvtOsProdLinhaProdTableModel extends StandardTableModel {

    public ColabEvtOsProdLinhaProdTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column number; every entry is false, so no cell of this table can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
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
        ColabEvtOsProdLinhaProd vo = (ColabEvtOsProdLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getIdentificador();
            case 1:
                return vo.getColaborador().getPessoa();
            case 2:
                return vo.getColaborador().getPessoa().getComplemento().getCnpj();
        }
        return null;
    }
}
