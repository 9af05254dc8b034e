/*
 * Reads Motorista entities through the session from CoreBdUtil. getVOClass points the inherited
 * BaseDAO operations at Motorista. One query finds a driver by the exact name of its linked
 * person. Another lists drivers marked as own whose person is active.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Motorista;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class MotoristaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Motorista.class;
    }

    public Motorista buscarMotorista(String nomeMotorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Motorista m WHERE m.pessoa.nome = :nomeMotorista");
        q.setString("nomeMotorista", nomeMotorista);
        // uniqueResult returns null when no person name matches and throws if more than one driver
        // has that name.
        return (Motorista) q.uniqueResult();
    }

    public List getMotoristasPropriosAtivos() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The fetch join loads each driver's pessoa in the same query, and its alias p is what
        // lets the active flag be tested.
        Query q = s.createQuery("FROM Motorista m "
                + "inner join fetch m.pessoa p "
                + "WHERE m.motoristaProprio = :motoristaProprio and p.ativo=:sim");
        q.setShort("motoristaProprio", (short) 1);
        q.setShort("sim", (short) 1);
        return q.list();
    }
}
