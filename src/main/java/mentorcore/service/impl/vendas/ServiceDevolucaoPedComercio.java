/*
 * Sums the returned quantity of one counter-order item over all its DevolucaoVendasItens lines.
 */
package mentorcore.service.impl.vendas;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Returns of counter orders: the quantity of an order item already returned.
 */
public class ServiceDevolucaoPedComercio extends CoreService {

    /**
     * coalesce makes an item with no return lines give 0.0 instead of null.
     */
    public Double qtdeItemPedComercioDevolvido(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(i.qtdeDevolver), 0.0)"
                + " from DevolucaoVendasItens i where i.itemPedidoComercio = :item");
        q.setParameter("item", request.getAttribute("itemPedidoComercio"));
        return (Double) q.uniqueResult();
    }
}
