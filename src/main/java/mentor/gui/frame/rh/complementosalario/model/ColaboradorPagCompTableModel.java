/*
 * Feeds a read-only, one-column table from a list of PagamentoFolhaCompColaborador rows, showing
 * each row's collaborator name in upper case. The list given to the constructor is kept by the
 * base class and read by row index on every call, so rows appear in list order.
 */
package mentor.gui.frame.rh.complementosalario.model;

import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorPagCompTableModel extends StandardTableModel {

    public ColaboradorPagCompTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes by index; its single entry must stay in step with getColumnCount returning 1.
     */
    Class[] types = new Class[]{
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        PagamentoFolhaCompColaborador vo = (PagamentoFolhaCompColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            default:
                return false;
        }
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
        PagamentoFolhaCompColaborador vo = (PagamentoFolhaCompColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Follows colaborador, pessoa and nome with no null checks, so each of these must
                // be set on every row before the table paints it.
                return vo.getColaborador().getPessoa().getNome().toUpperCase();
            default:
                return null;
        }
    }
}
