/*
 * Maps BloqueioRequisicao to BaseDAO and finds the blocks of the logged-in company whose date
 * window contains either end of a period taken from the request.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioRequisicao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioRequisicaoDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return BloqueioRequisicao.class;
    }
    
    /**
     * Returns block identifiers, with an empty list meaning no block applies. It reads Date
     * attributes dataInicial and dataFinal from the request. Example: a block from day 1 to day 10
     * matches the period 8 to 15, since day 8 falls within it.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
        		+ " from BloqueioRequisicao b "
        		+ "where ((:dataInicial between b.dataInicial and b.dataFinal) or (:dataFinal between b.dataInicial and b.dataFinal)) "
        		+ "and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
    
}
