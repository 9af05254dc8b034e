/*
 * A DAO over the class voClass resolves from GrupoCompensacao, with one lookup of the newest
 * bordero movement row for a third-party cheque, turning Hibernate failures into
 * ExceptionDatabase.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.HibernateException;
import org.hibernate.Query;

public class DAOGrupoCompensacaoTerceiros extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("GrupoCompensacao");
    }

    /**
     * O ultimo bordero (movimento bancario) em que o cheque de terceiros entrou, ou null.
     */
    public BorderoChequeTerceirosMovBancario pesquisarUltimoBorderoChequeTerceiro(ChequeTerceiros chequeTerceiros) throws ExceptionDatabase {
        try {
            // The highest identificador counts as the latest entry of the cheque.
            Query q = getSession().createQuery("from BorderoChequeTerceirosMovBancario b where b.chequeTerceiros = :cheque order by b.identificador desc");
            q.setEntity("cheque", chequeTerceiros);
            // With at most one row, uniqueResult returns null or the newest entry instead of
            // failing when the cheque went through several borderos.
            q.setMaxResults(1);
            return (BorderoChequeTerceirosMovBancario) q.uniqueResult();
        } catch (HibernateException e) {
            // Keeps Hibernate's message and cause so callers see the underlying database failure.
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}
