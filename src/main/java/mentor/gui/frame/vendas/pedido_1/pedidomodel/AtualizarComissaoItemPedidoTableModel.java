/*
 * Table model over a list of HashMap rows, each holding an order item under ITEM_PEDIDO plus
 * commission figures and an update flag under fixed string keys. getValueAt reads columns 0 to 6
 * from the item and its product and columns 7 to 11 from the map entries. setValueAt writes back
 * only the new percent, the new value and the flag. Editing either the new percent or the new
 * value recomputes the other from the same base, so the two stay in step within a row.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.pedido_1.AtualizarComissaoPedidoPanel;

public class AtualizarComissaoItemPedidoTableModel extends StandardTableModel {

    public AtualizarComissaoItemPedidoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the new percent, new value and Atualizar columns are editable, which are exactly the
     * columns setValueAt handles.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 12;
    }

    /**
     * These types must agree with what getValueAt returns per column, and Boolean for column 11
     * makes Swing show the flag as a check box.
     */
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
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
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to HashMap, and all six entries are fetched before the switch
        // even though each column uses only one.
        HashMap h = (HashMap) getObject(rowIndex);
        ItemPedido vo = (ItemPedido) h.get("ITEM_PEDIDO");
        Boolean b = (Boolean) h.get("ATUALIZAR");
        Double percAtualComissao = (Double) h.get("PERC_ATUAL_COMISSAO");
        Double valorAtualComissao = (Double) h.get("VALOR_ATUAL_COMISSAO");
        Double percNovaComissao = (Double) h.get("PERC_NOVA_COMISSAO");
        Double valorNovaComissao = (Double) h.get("VALOR_NOVA_COMISSAO");
        switch (columnIndex) {
            case 0:
                // Columns 0 to 6 are read live from the ItemPedido and its product rather than
                // from stored map entries.
                return vo.getIdentificador();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getProduto().getNome();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getQuantidadeTotal();
            case 6:
                return vo.getValorTotal();
            case 7:
                return percAtualComissao;
            case 8:
                return valorAtualComissao;
            case 9:
                return percNovaComissao;
            case 10:
                return valorNovaComissao;
            case 11:
                return b;
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        ItemPedido vo = (ItemPedido) h.get("ITEM_PEDIDO");
        // Base da comissao: valor bruto menos desconto e desconto tributario
        switch (columnIndex) {
            case 9:
                // A null value is ignored, and the percent is stored only when
                // verificarPercentualMinMax on a new AtualizarComissaoPedidoPanel accepts it for
                // this item. Otherwise the row keeps its previous figures. Example: bruto 1000,
                // desconto 100 and desconto tributário 0 give a base of 900, so 5 percent yields a
                // new value of 45.
                if (ToolMethods.isNotNull(aValue) && new AtualizarComissaoPedidoPanel().verificarPercentualMinMax(vo, (Double) aValue)) {
                    h.put("PERC_NOVA_COMISSAO", (Double) aValue);
                    h.put("VALOR_NOVA_COMISSAO", (((vo.getValorTotalBruto() - vo.getValorDesconto()) - vo.getValorDescontoTrib()) * (Double) aValue) / 100);
                }
                break;
            case 10:
                // The typed value is first converted back to a percent of the same base, and that
                // percent is what gets checked and stored. With a base of 900, a value of 45
                // becomes 45 × 100 / 900 = 5 percent.
                if (ToolMethods.isNotNull(aValue) && new AtualizarComissaoPedidoPanel().verificarPercentualMinMax(vo, (((Double) aValue) * 100) / ((vo.getValorTotalBruto() - vo.getValorDesconto()) - vo.getValorDescontoTrib()))) {
                    h.put("VALOR_NOVA_COMISSAO", (Double) aValue);
                    h.put("PERC_NOVA_COMISSAO", (((Double) aValue) * 100) / ((vo.getValorTotalBruto() - vo.getValorDesconto()) - vo.getValorDescontoTrib()));
                }
                break;
            case 11:
                // A null from the editor leaves the previous flag unchanged.
                if (ToolMethods.isNotNull(aValue)) {
                    h.put("ATUALIZAR", (Boolean) aValue);
                }
                break;
        }
    }
}
