/*
 * Points the inherited BaseDAO operations at the NecessidadeProducao entity by returning its
 * class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;

import mentor.dao.BaseDAO;

public class DAONecessidadeProducao
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NecessidadeProducao.class;
    }
}
