/*
 * Picks one suggested FormulacaoFases for a RoteiroProducao, preferring the principal formulation.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class FormulacaoFasesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormulacaoFases.class;
    }

    public Object getFormulacaoFasesSugestao(RoteiroProducao roteiro){
        // Higher principal values sort first, then the highest identificador, so a flagged row
        // beats a newer unflagged one; setMaxResults(1) keeps uniqueResult from failing on several
        // matches, and the method gives null when the roteiro has none.
        String hql = "from FormulacaoFases f where f.roteiroProducao =:roteiro order by f.principal desc, f.identificador desc";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("roteiro", roteiro);
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
