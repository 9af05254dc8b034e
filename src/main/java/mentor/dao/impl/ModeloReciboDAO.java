/*
 * Data access for ModeloRecibo that also draws receipt control numbers.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloRecibo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class ModeloReciboDAO extends BaseDAO {

    /**
     * Advances the Firebird generator gen_controle_recibo by one and returns the new value. Each
     * call consumes a number even if it goes unused.
     */
    public Object getNumeroControleRecibo() {
        Session s = CoreBdUtil.getInstance().getSession();
        return s.createSQLQuery("select gen_id( gen_controle_recibo, 1 ) from RDB$DATABASE ").list().get(0);
    }

    @Override
    public Class getVOClass() {
        return ModeloRecibo.class;
    }
}
