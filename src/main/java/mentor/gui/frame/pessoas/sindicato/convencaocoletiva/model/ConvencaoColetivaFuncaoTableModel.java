/*
 * Adapts FuncaoConvColetiva items to a three-column table showing the function's identifier and
 * description and the item's increase value. Only the increase value is editable, and setValueAt
 * stores it back on the item.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import com.touchcomp.basementor.model.vo.FuncaoConvColetiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConvencaoColetivaFuncaoTableModel extends StandardTableModel {

    public ConvencaoColetivaFuncaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 2, the increase value, can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class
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
        FuncaoConvColetiva vo = (FuncaoConvColetiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getFuncao().getIdentificador();
            case 1:
                // The description is upper-cased for display only, so 'Auxiliar' shows as
                // 'AUXILIAR' while the stored text keeps its case.
                return vo.getFuncao().getDescricao().toUpperCase();
            case 2:
                return vo.getValorAumento();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FuncaoConvColetiva item = (FuncaoConvColetiva) getObject(row);
        switch (column) {
            case 2:
                // The edit is cast to Double and stored as given; other columns have no case, so
                // writes to them are ignored.
                item.setValorAumento((Double) aValue);
        }
    }
}
