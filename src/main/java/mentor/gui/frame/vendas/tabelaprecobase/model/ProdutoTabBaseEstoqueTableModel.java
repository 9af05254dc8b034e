/*
 * Read-only table model over maps that each carry a TabelaPrecoBaseProduto under "item" and a
 * stock quantity under "QTD_ESTOQUE". It exposes the product's data and prices, the quantity, and
 * the stock's value at sale price and at cost. Every cell is non-editable and setValueAt does
 * nothing, so the only write is the cost default applied in getValueAt.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoTabBaseEstoqueTableModel extends StandardTableModel {

    public ProdutoTabBaseEstoqueTableModel(List objects) {
        super(objects);
    }

    /**
     * All 15 entries are false, one per column reported by getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class, };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) h.get("item");
        // A missing quantity counts as 0.0, so the sale-value column then shows 0.0.
        Double qtdEst = (Double) h.get("QTD_ESTOQUE");
        qtdEst = qtdEst == null ? 0.0 : qtdEst.doubleValue();

        switch (columnIndex) {

            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                // Species, sub-species and manufacturer need those product links to be non-null
                // when the cell is rendered.
                return vo.getProduto().getEspecie().toString();
            case 4:
                return vo.getProduto().getSubEspecie().toString();
            case 5:
                return vo.getProduto().getFabricante().getNome();
            case 6:
                // As in the group model, a null cost is set to 0.0 on the object whenever this
                // column is read.
                if (vo.getValorCusto() == null) {
                    vo.setValorCusto(0.00);
                }
                return vo.getValorCusto();
            case 7:
                return vo.getPercMinimo();
            case 8:
                return vo.getPercMaximo();
            case 9:
                return vo.getMargemLucro();
            case 10:
                return vo.getValorVenda();
            case 11:
                return qtdEst;
            case 12:
                // Stock value at sale price, for example 3.0 units at 12.50 gives 37.50. A null
                // sale price counts as zero.
                return vo.getValorVenda() == null ? 0.0 : qtdEst * vo.getValorVenda();
            case 13:
                // Stock value at cost; for example, 3.0 units at 8.00 gives 24.00.
                return qtdEst * vo.getValorCusto();
            case 14:
                // Only a stored flag of 1 reads as active.
                return vo.getAtivo() != null && vo.getAtivo() == 1;

            default:
                return null;
        }
    }

    /**
     * Discards any value; no cell is editable, so the table never calls this through editing.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
