/*
 * Presents DependenteColaborador rows as a read-only table. Missing names and missing relationship
 * types become empty strings, and a missing birth date stays null. getColumnCount returns 3, so
 * the table requests only columns 0 to 2.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.DependenteColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DependenteTableModel extends StandardTableModel {

    public DependenteTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.util.Date.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        DependenteColaborador vo = (DependenteColaborador) getObject(rowIndex);

        switch (columnIndex) {

            case 0: {
                if (vo.getNome() != null) {
                    return vo.getNome();
                }
                return "";
            }
            case 1: {
                if (vo.getDataNascimento() != null) {
                    return vo.getDataNascimento();
                }
                return null;
            }
            case 2: {
                // The relationship column shows the description of the eSocial dependent type, or
                // an empty string when none is set.
                if (vo.getTipoDependenteEsoc() != null) {
                    return vo.getTipoDependenteEsoc().getDescricao();
                }
                return "";
            }
            case 3: {
                if (vo.getCondicaoDependente() != null) {
                    return vo.getCondicaoDependente().getDescricao();
                }
                return "";
            }
        }
        return null;
    }

    /**
     * Writes are discarded, so values shown in the table never change through it.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
