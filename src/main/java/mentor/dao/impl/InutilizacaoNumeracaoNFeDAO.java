/*
 * Gives BaseDAO the InutilizacaoNumeracaoNFe entity class and runs two HQL queries on voided
 * number ranges. One lists a company's voidings in a period that have status 102. The other checks
 * whether any stored range of the same company, model and series overlaps a given range.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class InutilizacaoNumeracaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InutilizacaoNumeracaoNFe.class;
    }

    public List findInutilizacoesMes(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from InutilizacaoNumeracaoNFe i where i.periodo between :dataIn and :dataFim and i.empresa.identificador = :idEmpresa and i.status = :status";
        Query q = s.createQuery(hql);
        // setDate binds only the date part, and between includes both end dates.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setShort("status", (short) 102);
        return q.list();
    }

    /**
     * Whether another voiding of the company, model and series overlaps the range of numbers.
     */
    public boolean existeInutilizacaoNaFaixa(InutilizacaoNumeracaoNFe vo, Long idEmpresa) {
        // Two ranges overlap when each starts no later than the other ends. A stored 10–20 against
        // a new 15–30 gives 10 <= 30 and 20 >= 15, so it counts. A new 21–30 fails 20 >= 21, so it
        // does not.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(i) from InutilizacaoNumeracaoNFe i"
                + " where i.empresa.identificador = :idEmpresa and i.modeloDocFiscal = :modelo and i.serie = :serie"
                + " and i.numeroInicial <= :numeroFinal and i.numeroFinal >= :numeroInicial and i.identificador <> :id");
        q.setLong("idEmpresa", idEmpresa);
        q.setParameter("modelo", vo.getModeloDocFiscal());
        q.setInteger("serie", vo.getSerie());
        q.setLong("numeroInicial", vo.getNumeroInicial());
        q.setLong("numeroFinal", vo.getNumeroFinal());
        // An unsaved record has no identifier, so -1 is bound in its place. Binding null would
        // make the <> comparison unknown, and that would exclude every row.
        q.setLong("id", vo.getIdentificador() != null ? vo.getIdentificador() : -1L);
        // A count query always yields one row, so any value above zero means that an overlapping
        // range exists.
        return ((Number) q.uniqueResult()).longValue() > 0;
    }
}
