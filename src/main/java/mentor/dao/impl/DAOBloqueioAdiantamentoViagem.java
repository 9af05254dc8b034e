package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for BloqueioAdiantamentoViagem.
 */
public class DAOBloqueioAdiantamentoViagem extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioAdiantamentoViagem.class;
    }

    /**
     * Finds blocks of the logged-in company where either request date falls in the block's period.
     * A range that fully encloses a block, with both ends outside it, is also matched.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador " +
                        " from BloqueioAdiantamentoViagem b " +
                        "where ((:dataInicial between b.dataInicial and b.dataFinal) or (:dataFinal between b.dataInicial and b.dataFinal) " +
                        "or (b.dataInicial between :dataInicial and :dataFinal)) " +
                        "and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        // The request must carry Date attributes dataInicial and dataFinal.
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
}
