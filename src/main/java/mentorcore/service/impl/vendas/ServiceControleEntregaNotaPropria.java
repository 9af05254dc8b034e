package mentorcore.service.impl.vendas;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The quantities already delivered of an item of an own invoice, of an NFC-e or of an order, over
 * all the delivery controls.
 */
public class ServiceControleEntregaNotaPropria extends CoreService {

    public Double getQtdeEntregueItemNotaPropria(CoreRequestContext request) {
        return entregue("itemNotaFiscalPropria", request.getAttribute("itemNotaPropria"));
    }

    public Double getQtdeEntregueItemNfce(CoreRequestContext request) {
        return entregue("nfceItem", request.getAttribute("nfceItem"));
    }

    public Double getQtdeEntregueItemPedido(CoreRequestContext request) {
        return entregue("itemPedido", request.getAttribute("itemPedido"));
    }

    private Double entregue(String propriedade, Object item) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(i.quantidadeEntregue), 0.0)"
                + " from ItemControleEntregaNotaPropria i where i." + propriedade + " = :item");
        q.setParameter("item", item);
        return (Double) q.uniqueResult();
    }
}
