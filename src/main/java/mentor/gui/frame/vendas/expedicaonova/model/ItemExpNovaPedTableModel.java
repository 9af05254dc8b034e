/*
 * Shows the ItemEmbalagemExpedicao rows of a package. It reads the product identifier, auxiliary
 * code, name and colour name through each item's GradeCor chain, plus the item quantity. Editing
 * is offered only on the quantity column and only when the item's package is a Direto box, using
 * the same code-1 test as EmbExpNovaPedTableModel.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemExpNovaPedTableModel extends StandardTableModel {

    public ItemExpNovaPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) this.getObject(rowIndex);
        switch (columnIndex){
            case 5:
                // Checks the parent EmbalagemExpedicao, so all items in a package follow that
                // package's box type together.
                return isToEdit(i.getEmbalagemExpedicao());
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Assumes the item has a GradeCor whose ProdutoGrade, Produto and Cor are all set; a null
        // link anywhere in the chain throws a NullPointerException for that cell.
        ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return i.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return i.getGradeCor().getCor().getNome();
            case 5:
                return i.getQuantidade();
        }
        // Columns 4 and 6, and any index not listed, give null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    private boolean isToEdit(EmbalagemExpedicao vo){
        return ((vo.getOpcaoCaixa() != null) && (vo.getOpcaoCaixa().shortValue() == (short) 1));
    }
}
