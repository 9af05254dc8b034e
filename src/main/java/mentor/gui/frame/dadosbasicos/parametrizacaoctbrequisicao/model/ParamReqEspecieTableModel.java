/*
 * Shows a list of ParametrizacaoCtbSubEspecie records as a read-only three-column table. For each
 * cell, getValueAt takes the record's SubEspecie and returns its identifier, its name or its
 * Especie's name, depending on the column. canEdit and types are indexed by column and must keep
 * three entries to match getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbSubEspecie;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamReqEspecieTableModel extends StandardTableModel {

    /**
     * Every flag is false, so isCellEditable rejects edits in all columns.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false
    };
    Class[] types = new Class[]{
            Long.class, String.class, String.class
    };

    public ParamReqEspecieTableModel(List objects) {
        super(objects);
    }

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
        // The element at rowIndex must be a ParametrizacaoCtbSubEspecie, or the cast throws
        // ClassCastException.
        ParametrizacaoCtbSubEspecie param = (ParametrizacaoCtbSubEspecie) getObjects().get(rowIndex);
        SubEspecie subEspecie = param.getSubEspecie();
        switch (columnIndex) {
            case 0:
                return subEspecie.getIdentificador();
            case 1:
                return subEspecie.getNome();
            case 2:
                // Needs a non-null Especie, otherwise this throws NullPointerException.
                return subEspecie.getEspecie().getNome();
        }
        // Reached only when the column index is outside 0 to 2.
        return null;
    }

}
