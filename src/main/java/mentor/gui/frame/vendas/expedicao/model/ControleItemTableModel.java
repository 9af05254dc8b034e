/*
 * Read-only table model over a list of ItemEmbalagemExpedicao objects, matched to
 * ControleExpedicaoColunaModel by column index. Columns 0 to 3 walk from each item's GradeCor to
 * its product and its color, and column 4 shows the item's quantity. getColumnClass reads the
 * types array, so Swing picks a renderer for each column from it.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleItemTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{
        false, false, false, false, false, false, false
    };
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, Double.class, Double.class
    };

    /**
     * Each looked-up entry of the editable array is false, so the user can't edit any cell.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    public ControleItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemEmbalagemExpedicao whose GradeCor, ProdutoGrade, Produto and Cor
        // are set, because the chains below dereference them without checks.
        ItemEmbalagemExpedicao g = (ItemEmbalagemExpedicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return g.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return g.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return g.getGradeCor().getCor().getNome();
            case 4:
                return g.getQuantidade();
            default:
                return null;
        }
    }
}
