/*
 * Maps a list of ParamImpFreteProdMod rows onto a three-column table showing the product id, the
 * product name and the ModeloFiscal. Columns 0 and 1 are read-only. Column 2 is edited through the
 * combo built in ParamImpFreteProdModColumnModel, and the ModeloFiscal chosen there is written
 * straight onto the row object by setValueAt. Every cell read goes back to the row object, so an
 * edit appears as soon as the table repaints.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoimpostosfrete;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamImpFreteProdMod;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamImpFreteProdModTableModel extends StandardTableModel {
    
    public ParamImpFreteProdModTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * The third type is String to match the toString text that getValueAt returns for the
     * ModeloFiscal.
     */
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class, java.lang.String.class};
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamImpFreteProdMod vo = (ParamImpFreteProdMod) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getProduto() != null) { return vo.getProduto().getIdentificador(); }
                // A row whose product is null displays id 0 and a blank name instead of failing.
                return 0L;
            case 1:
                if (vo.getProduto() != null) { return vo.getProduto().getNome(); }
                return "";
            case 2:
                if (vo.getModeloFiscal() != null) { return vo.getModeloFiscal().toString(); }
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ParamImpFreteProdMod vo = (ParamImpFreteProdMod) getObject(row);
        switch (column) {
            case 2:{
                vo.setModeloFiscal((ModeloFiscal) aValue);
            }
        }
    }
}
