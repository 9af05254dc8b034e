/*
 * Finds the GNRE connection configurations that list a given federative unit.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfConexaoGnreUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOConfConexaoGnreUF extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfConexaoGnreUF.class;
    }

    /**
     * The return type is Object, but the value is the query's List, which may be empty. distinct
     * collapses the repeats that come from joining unidadesFederativas.
     */
    public Object getConfConexaoGnreUFTPAmb(UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct c from ConfConexaoGnreUF c inner join c.unidadesFederativas u where u=:uf");
        q.setEntity("uf", uf);

        return q.list();
    }

}
