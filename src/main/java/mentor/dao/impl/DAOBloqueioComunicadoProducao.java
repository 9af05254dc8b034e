/*
 * Lists the identifiers of BloqueioComProducao blocks for a company whose block date falls inside
 * a date range. The range and company are read from a CoreRequestContext.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioComProducao;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBloqueioComunicadoProducao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioComProducao.class;
    }

    /**
     * Expects the request attributes dataInicial and dataFinal as Date and empresa as Empresa.
     * BETWEEN includes both ends, and an empty list means no block date falls in the range.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
                + " from BloqueioComProducao b "
                + " where b.dataBloqueio between :dataInicial and :dataFinal "
                + " and   b.empresa       = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        return q.list();
    }
}
