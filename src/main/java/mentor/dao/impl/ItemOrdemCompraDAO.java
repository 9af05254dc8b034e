/*
 * Adds an order-total query to the BaseDAO bound to ItemOrdemCompra.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemOrdemCompraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemOrdemCompra.class;
    }

    public Double findValorTotalOrdem(Long idOrdem) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Sums the valorTotal of each item's linked itemOrdemCompraLF for one order. Items with no
        // itemOrdemCompraLF drop out through the implicit inner join. An order with no matching
        // items gives null rather than 0.
        String query = " select sum(ioc.itemOrdemCompraLF.valorTotal) from ItemOrdemCompra ioc "
                + " where ioc.ordemCompra.identificador = :idOrdem ";
        Query q = s.createQuery(query);
        q.setLong("idOrdem", idOrdem);
        return (Double) q.uniqueResult();
    }

}
