/*
 * Shows product characteristics with an identifier, two text fields that can be typed and the
 * read-only type description. Edits write straight into the entity held in the list, and no change
 * event is fired from this class.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the product's CaracteristicaProduto, in the columns of CaracteristicaProdutoCollumnModel;
 * the code and the description are typed, the characteristic type is the one it was added with.
 */
public class CaracteristicaProdutoTableModel extends StandardTableModel {

    /**
     * The indexes follow the cases in getValueAt: the identifier is Long and the other three
     * columns are strings, including the type, which is shown by its description.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    public CaracteristicaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier and the type stay read-only, so only columns 1 and 2 ever reach the cases
        // in setValueAt.
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CaracteristicaProduto vo = (CaracteristicaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
            case 3:
                // A characteristic without a type shows empty text.
                return vo.getTipoCaracteristicaProduto() != null ? vo.getTipoCaracteristicaProduto().getDescricao() : "";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CaracteristicaProduto vo = (CaracteristicaProduto) getObject(row);
        // Any other column falls through with no effect, so a stray call for column 0 or 3 changes
        // nothing.
        switch (column) {
            case 1:
                vo.setCodigo((String) aValue);
                break;
            case 2:
                vo.setDescricao((String) aValue);
                break;
        }
    }
}
