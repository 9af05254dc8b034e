/*
 * Names Fabricante as the BaseDAO entity and finds one manufacturer by its exact nome.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Fabricante;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class FabricanteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Fabricante.class;
    }

    public Fabricante buscarFabricante(String fabricante) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Fabricante f WHERE f.nome = :fabricante");
        q.setString("fabricante", fabricante); 
        // Null when no nome matches; if two Fabricante rows share the name, uniqueResult throws
        // NonUniqueResultException.
        return (Fabricante) q.uniqueResult();
    }
}
