/*
 * Shows the items of a materials write-off for a commerce order in five table columns. Product
 * identifier, auxiliary code and name are read through each item's grade and product, and the
 * quantity is read from the item itself. Only the formulation column is editable, and an edit
 * there writes the chosen value straight back into the item in that row.
 */
package mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.model;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaixaMatPedComItemTableModel extends StandardTableModel {

    // the columns of BaixaMatPedComItemCollumnModel: product id, auxiliary code, product, quantity, formulation
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Object.class};

    public BaixaMatPedComItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The index must be 0 to 4, matching getColumnCount; any other index falls outside the
        // array and throws.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // the formulation is picked in the column's combo
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaMateriaisPedComItem vo = (BaixaMateriaisPedComItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // All three product columns walk gradeCor, produtoGrade and produto, so an item
                // missing any of these links throws here instead of showing an empty cell.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getQuantidade();
            case 4:
                return vo.getGradeFormulaProduto();
        }
        // Reached only for an index outside 0 to 4.
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only the formulation column is stored, matching isCellEditable; a value passed for any
        // other column is dropped.
        if (columnIndex == 4) {
            ((BaixaMateriaisPedComItem) getObject(rowIndex)).setGradeFormulaProduto((com.touchcomp.basementor.model.vo.GradeFormulaProduto) value);
        }
    }
}
