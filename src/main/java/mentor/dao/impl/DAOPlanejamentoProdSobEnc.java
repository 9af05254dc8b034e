/*
 * Works with production plans made to order. It can give an order a new situation once all of its
 * grade items are planned, and it can list the plans that reach a given order item.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPlanejamentoProdSobEnc
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejamentoProdSobEnc.class;
    }

    public void atualizarSitPedido(Long l, SituacaoPedidos sit) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery left-joins each GradeItemPedido of the order to its planning items and
        // keeps those with none. The situation is therefore set only when every grade row is
        // planned, and otherwise no row changes. As a bulk HQL update it bypasses the session, so
        // a Pedido already loaded there keeps its old situation.
        Query q = s.createQuery(" update Pedido p  set p.situacaoPedido = :s where not exists ( select g.identificador from GradeItemPedido g left join g.itensPlanProdEncProd i where i is null and g.itemPedido.pedido.identificador = :id) and p.identificador=:id ");
        q.setLong("id", l);
        q.setEntity("s", sit);
        q.executeUpdate();
        return;
    }

    public List pesquisaPlanejamentoItemPedido(ItemPedido vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The plan reaches the order item through plan items and two grade levels. The distinct
        // drops repeats when several grades of one item lead to the same plan.
        Query q = s.createQuery("select distinct p from PlanejamentoProdSobEnc p inner join p.itemplanProdSobEnc ip inner join ip.gradeItemPedido g inner join g.gradeItemPedido i where i.itemPedido =:item");
        q.setEntity("item", vo);
        return q.list();
    }
}
