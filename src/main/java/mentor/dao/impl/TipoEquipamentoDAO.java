/*
 * Finds a TipoEquipamento by exact nome through HQL on the CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEquipamento;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TipoEquipamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoEquipamento.class;
    }

    public TipoEquipamento buscarTipoEquipamento(String tipoEquipamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM TipoEquipamento t WHERE t.nome = :tipoEquipamento");
        // Returns null when no equipment type has that name, and throws NonUniqueResultException
        // if two share it.
        q.setString("tipoEquipamento", tipoEquipamento);
        return (TipoEquipamento) q.uniqueResult();
    }
}
