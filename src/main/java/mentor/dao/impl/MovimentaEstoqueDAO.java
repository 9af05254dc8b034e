/*
 * Points the inherited BaseDAO operations at the ComunicadoProducao entity returned by getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;

import mentor.dao.BaseDAO;

public class MovimentaEstoqueDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ComunicadoProducao.class;
    }
}
