/*
 * Shows order items with product id, product name and total quantity, and lets the user choose a
 * stock centre for each item in column 15. The sparse indices 0, 5, 10 and 15 pair with
 * ItemPedidoOtimizadoCentroEstoqueColumnModel. Choosing a centre writes it to the item and to each
 * of its grade lines.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedidoOtimizadoCentroEstoqueTableModel extends StandardTableModel {

    public ItemPedidoOtimizadoCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Only column 15 is editable, and its combo editor comes from the column model.
            case 15: return true;
            default: return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 5: return String.class;
            case 10: return Double.class;
            case 15: return ContatoComboBox.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getProduto().getIdentificador();
            case 5: return vo.getProduto().getNome();
            case 10: return vo.getQuantidadeTotal();
            case 15: return vo.getCentroEstoque();
            default: return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPedido g = (ItemPedido) getObjects().get(rowIndex);
        CentroEstoque cc;
        switch (columnIndex) {
            case 15:
                cc = (CentroEstoque) aValue;
                // A null selection is ignored, so the item and its grade lines keep their previous
                // centre.
                if (cc != null){
                    g.setCentroEstoque(cc);
                    // Copies the centre to every GradeItemPedido of the item so that the grade
                    // lines match the item. For example, an item with three grade lines gets the
                    // same centre on all three.
                    for(GradeItemPedido gr : g.getGradeItemPedido()){
                        gr.setCentroEstoque(cc);
                    }
                }
                break;
        }
    }
    
    
    
}
