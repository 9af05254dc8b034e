/*
 * Serves read-only rows of customer-classification options to a two-column table. Each row object
 * is cast to OpcoesCtbBaixaTitClassClientes, and its nested classification supplies the identifier
 * and the description.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import com.touchcomp.basementor.model.vo.OpcoesCtbBaixaTitClassClientes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesCtbBaixaTitClassClientesTableModel extends StandardTableModel {

    public OpcoesCtbBaixaTitClassClientesTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * Holds one entry per column. isCellEditable indexes it directly, so a column index other than
     * 0 or 1 falls outside the array.
     */
    boolean[] canEdit = new boolean[]{
            false, false
    };

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesCtbBaixaTitClassClientes vo = (OpcoesCtbBaixaTitClassClientes) getObject(rowIndex);
        // Column 0 gives the classification's identifier, which getColumnClass reports as Long.
        // Column 1 gives its description, and any other index yields null.
        switch (columnIndex) {
            case 0:
                return vo.getClassificacaoClientes().getIdentificador();
            case 1:
                return vo.getClassificacaoClientes().getDescricao();
            default:
                return null;
        }
    }

}
