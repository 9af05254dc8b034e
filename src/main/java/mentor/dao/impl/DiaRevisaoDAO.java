/*
 * Looks up DiaRevisao records by their descricao, on top of the inherited BaseDAO behaviour.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DiaRevisao;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DiaRevisaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DiaRevisao.class;
    }

    /**
     * Exact match on descricao. Returns null when nothing matches, and uniqueResult throws if two
     * records share the description.
     */
    public DiaRevisao buscarDiaRevisao(String diaRevisao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM DiaRevisao d WHERE d.descricao = :diaRevisao");
        q.setString("diaRevisao", diaRevisao);
        return (DiaRevisao) q.uniqueResult();
    }

}
