/*
 * Persistence service for sale orders; its one method of its own moves orders between statuses
 * with a single bulk HQL update.
 */
package com.touchcomp.basementorservice.service.impl.pedido;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServicePedidoImpl extends ServiceGenericEntityImpl<Pedido> {

    public ServicePedidoImpl() {
        super(Pedido.class);
    }

    /**
     * Moves to the new status the orders still in the old one whose production sub-orders are all
     * closed.
     */
    public void atualizarSitPedidoSubOSLinha(SituacaoPedidos antiga, SituacaoPedidos nova) {
        // An order with no production sub-orders at all has no open one either, so it moves too.
        // Pedido objects already loaded keep their old status in memory, because the update
        // bypasses them.
        inTransaction(s -> s.createQuery("update Pedido p set p.situacaoPedido = :nova where p.situacaoPedido = :antiga"
                + " and not exists (select sub from SubdivisaoOSProdLinhaProd sub"
                + " where sub.ordemServicoProdLinhaProd.pedido = p and sub.dataFechamento is null)")
                .setParameter("nova", nova).setParameter("antiga", antiga).executeUpdate());
    }
}
