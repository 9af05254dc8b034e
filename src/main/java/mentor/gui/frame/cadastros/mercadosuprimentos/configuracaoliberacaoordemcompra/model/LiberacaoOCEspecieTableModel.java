/*
 * Table model for ItemConfLibUsuOCEspecie rows, shown as species identifier, species name, minimum
 * and maximum value. Only the two value columns can be edited, and edits write straight into the
 * row's item.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import com.touchcomp.basementor.model.vo.ItemConfLibUsuOCEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoOCEspecieTableModel extends StandardTableModel {

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 and 1 come from the linked species and are read-only; 2 and 3 hold the
        // editable limits.
        return canEdit[columnIndex];
    }
    boolean[] canEdit = new boolean[]{false, false, true, true};

    public LiberacaoOCEspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfLibUsuOCEspecie vo = (ItemConfLibUsuOCEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Reads the species without a null test, unlike the name column below.
                return vo.getEspecie().getIdentificador();
            case 1:
                if (vo.getEspecie() != null) {
                    return vo.getEspecie().getNome();
                } else {
                    return "";
                }
            case 2:
                // The limits are returned as stored, so a null limit reaches the table as null.
                return vo.getValorMinimo();
            case 3:
                return vo.getValorMaximo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemConfLibUsuOCEspecie vo = (ItemConfLibUsuOCEspecie) obj;
        switch (column) {
            case 2:
                // Unlike the classification model, a null value is stored as given, so clearing
                // the cell sets the limit to null.
                vo.setValorMinimo((Double) aValue);
                break;
            case 3:
                vo.setValorMaximo((Double) aValue);
                break;
        }
    }
}
