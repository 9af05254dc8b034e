package mentorcore.utilities.impl.pedido;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import java.util.HashMap;

/**
 * Values of sales orders.
 */
public class UtilityPedido {

    /**
     * The total of the order's items (valorTotal) and their quantity (quantidadeTotal).
     */
    public HashMap getValorTotalItemPedido(Pedido pedido) {
        double valor = 0.0;
        double quantidade = 0.0;
        for (ItemPedido item : pedido.getItemPedido()) {
            valor += item.getValorTotal() == null ? 0.0 : item.getValorTotal();
            quantidade += item.getQuantidadeTotal() == null ? 0.0 : item.getQuantidadeTotal();
        }
        HashMap ret = new HashMap();
        ret.put("valorTotal", valor);
        ret.put("quantidadeTotal", quantidade);
        return ret;
    }
}
