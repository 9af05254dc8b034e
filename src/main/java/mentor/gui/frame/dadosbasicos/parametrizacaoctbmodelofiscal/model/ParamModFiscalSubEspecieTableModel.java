/*
 * Shows a list of ParamCtbModFiscalSubEspecie records as a read-only three-column table, one row
 * per list element. For each cell, getValueAt reads the record's SubEspecie and returns its
 * identifier, its name or its Especie's name, depending on the column. The canEdit and types
 * arrays are indexed by column, so their length has to stay equal to the count returned by
 * getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalSubEspecie;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamModFiscalSubEspecieTableModel extends StandardTableModel {

    /**
     * Every entry is false, so isCellEditable refuses edits in every column.
     */
    boolean[] canEdit = new boolean[]{false, false, false,};
    Class[] types = new Class[]{
            Long.class, String.class, String.class
    };

    public ParamModFiscalSubEspecieTableModel(List objects) {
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
        // The element at rowIndex must be a ParamCtbModFiscalSubEspecie, or the cast throws
        // ClassCastException.
        ParamCtbModFiscalSubEspecie param = (ParamCtbModFiscalSubEspecie) getObjects().get(rowIndex);
        SubEspecie subEspecie = param.getSubEspecie();
        switch (columnIndex) {
            case 0:
                return subEspecie.getIdentificador();
            case 1:
                return subEspecie.getNome();
            case 2:
                // Needs a non-null Especie on the sub-species, otherwise this throws
                // NullPointerException.
                return subEspecie.getEspecie().getNome();
        }
        // Reached only for a column index outside 0 to 2.
        return null;
    }

}
