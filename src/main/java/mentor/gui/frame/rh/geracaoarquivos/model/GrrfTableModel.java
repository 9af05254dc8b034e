/*
 * Shows a list of Recisao records as a read-only table with two columns: the collaborator's name
 * and the previous month's FGTS value rounded for display. canEdit and types are read by column
 * index, so their lengths must stay equal to getColumnCount.
 */
package mentor.gui.frame.rh.geracaoarquivos.model;

import com.touchcomp.basementor.model.vo.Recisao;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrrfTableModel extends StandardTableModel {

    public GrrfTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to Recisao, so the list given to the constructor must hold only Recisao
        // objects.
        Recisao vo = (Recisao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getPessoa().getNome();
            case 1:
                // Rounds the stored value to two decimal places; the stored value itself is left
                // as it is.
                return ContatoFormatUtil.arrredondarNumero(vo.getVlrFgtsMesAnterior(), 2);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }
}
