/*
 * Gives BaseDAO the ItemAdPagtoTranspAgregado entity class and lists an aggregated transporter's
 * advance items that fall due in a period and are not yet tied to a payment item.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemAdPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemAdPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemAdPagtoTranspAgregado.class;
    }
    
    public List findItemAdTranspAgregado(Date dataIn, Date dataFim, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The rows returned are ItemAdTransportadorAgregado, not this DAO's entity. The left join
        // with "a is null" keeps only items with no payment item. distinct removes repeats the
        // join could produce, and between includes both due dates.
        Query q = s.createQuery("select distinct i from ItemAdTransportadorAgregado i "
                + "left join i.itemAdPagtoTranspAgregado a "
                + "where i.titulo.dataVencimento between :dataIn and :dataFim "
                + "and i.adiantamentoTranspAgregado.transportadorAgregado  = :transpAgregado "
                + "and a is null");
        q.setEntity("transpAgregado", transp);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        return q.list();

    }

}
