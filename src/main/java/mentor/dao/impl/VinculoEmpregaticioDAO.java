/*
 * DAO whose only member names VinculoEmpregaticio as its entity; everything else comes from
 * BaseDAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VinculoEmpregaticio;

import mentor.dao.BaseDAO;

public class VinculoEmpregaticioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VinculoEmpregaticio.class;
    }

}
