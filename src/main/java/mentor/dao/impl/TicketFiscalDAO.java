/*
 * Fetches one TicketFiscal by its numero through an HQL query on the CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TicketFiscal;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TicketFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass(){
        return TicketFiscal.class;
    }

    /**
     * Returns null when no ticket has that numero and throws if several do. A null numeroTicket
     * fails because setLong takes a primitive.
     */
    public TicketFiscal findTicketFiscal(Long numeroTicket){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM TicketFiscal t WHERE t.numero = :numeroTicket");
        q.setLong("numeroTicket", numeroTicket);
        return (TicketFiscal) q.uniqueResult();
    }

}
