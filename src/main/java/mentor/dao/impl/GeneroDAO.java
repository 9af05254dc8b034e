/*
 * Names Genero as the BaseDAO entity and finds one Genero by its exact codigo.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Genero;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class GeneroDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Genero.class;
    }

    public Object findGeneroByCodigo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM Genero S WHERE S.codigo = :cod");
        query.setString("cod", codigo);
        // Null when no codigo matches; duplicate codes make uniqueResult throw
        // NonUniqueResultException.
        return query.uniqueResult();
    }
}
