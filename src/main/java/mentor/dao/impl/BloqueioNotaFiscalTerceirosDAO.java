/*
 * Maps BloqueioNotaFiscalTerceiros to BaseDAO and finds the blocks of the logged-in company whose
 * date window contains either end of a period read from the request context.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioNotaFiscalTerceirosDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return BloqueioNotaFiscalTerceiros.class;
    }
    
    /**
     * Returns only block identifiers, so an empty list means nothing blocks the period. The caller
     * must put Date values under dataInicial and dataFinal in the request. Example: a block from
     * day 1 to day 10 matches the period 5 to 20, because day 5 lies inside it.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
        		+ " from BloqueioNotaFiscalTerceiros b "
        		+ "where ((:dataInicial between b.dataInicial and b.dataFinal) or (:dataFinal between b.dataInicial and b.dataFinal)) "
        		+ "and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
    
}
