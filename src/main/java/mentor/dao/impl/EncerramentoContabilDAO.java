/*
 * Looks up EncerramentoContabil records through the Hibernate session from CoreBdUtil. It can
 * fetch one record by company and exact end date, or every record of a company group whose end
 * date falls in a range. The methods share no state, and each builds and runs its own query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class EncerramentoContabilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EncerramentoContabil.class;
    }

    /**
     * Matches both dataFinal and empresa exactly. uniqueResult gives null when no closing exists
     * for the pair and fails if more than one row matches.
     */
    public EncerramentoContabil getEncerramentoDataEmpresa(Empresa emp, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        Criteria c = session.createCriteria(getVOClass());
        c.add(Restrictions.eq("dataFinal", dataFinal));
        c.add(Restrictions.eq("empresa", emp));
        return (EncerramentoContabil) c.uniqueResult();
    }

    /**
     * The between bounds are inclusive, so a closing that ends on either date is included. setDate
     * binds the bounds as date values, and distinct returns each matching closing once.
     */
    public List<EncerramentoContabil> findEncerramentosPorDataAndGrupoEmpresa(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct pc from EncerramentoContabil pc where pc.dataFinal between :dataIn and :dataFim and pc.empresa.empresaDados.grupoEmpresa = :grupoEmpresa");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        return q.list();
    }
}
