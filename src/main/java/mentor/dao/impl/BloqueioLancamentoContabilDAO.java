/*
 * Lists the ids of accounting-entry locks of a company group whose period contains the start or
 * end date given in the request.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioLancamentoContabilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioLancamentoContabil.class;
    }

    /**
     * The request must carry Date attributes dataInicial and dataFinal and a GrupoEmpresa under
     * grupoEmpresa, or the cast fails. An empty list means no lock contains either date.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
                + " from BloqueioLancamentoContabil b"
                + " where ((:dataInicial between b.dataInicial and b.dataFinal)"
                + " or (:dataFinal between b.dataInicial and b.dataFinal))"
                + " and b.grupoEmpresa = :grupoEmpresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("grupoEmpresa", (GrupoEmpresa) request.getAttribute("grupoEmpresa"));
        return q.list();
    }

}
