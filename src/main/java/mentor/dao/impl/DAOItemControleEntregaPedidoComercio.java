/*
 * Queries delivery-control items of a commerce order. One method lists every control item under an
 * order, and the other totals the quantity delivered for one order item.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOItemControleEntregaPedidoComercio extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemControleEntregaPedidoComercio.class;
    }

    /**
     * Matches items through their controleEntregaPedidoComercio's order. The distinct keyword
     * keeps each entity once in the list.
     */
    public List getSaldoItemControleEntrega(PedidoComercio pedidoComercio) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct i from ItemControleEntregaPedidoComercio i where i.controleEntregaPedidoComercio.pedidoComercio = :pedidoComercio");
        q.setEntity("pedidoComercio", pedidoComercio);
        return q.list();
    }

    /**
     * Returns the SQL sum of quantidadeEntregue, which is null rather than zero when no control
     * item references the given order item.
     */
    public Double getQtdeEntregueItemPedidoComercio(ItemPedidoComercio item) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.quantidadeEntregue) from ItemControleEntregaPedidoComercio i where i.itemPedidoComercio = :itemPedidoComercio");
        q.setEntity("itemPedidoComercio", item);
        return (Double) q.uniqueResult();
    }

}
