/*
 * Checks whether a login name is already registered by counting Login rows that match it exactly.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Login;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos logins.
 */
public class LoginDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Login.class;
    }

    public Boolean verificarLoginCadastrado(String login) {
        Query q = getSession().createQuery("select count(l) from Login l where l.login = :login");
        q.setString("login", login);
        // The count comes back as a Number; any value above zero means the name is taken.
        return ((Number) q.uniqueResult()).longValue() > 0;
    }
}
