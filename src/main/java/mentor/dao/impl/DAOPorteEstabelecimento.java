/*
 * Points the inherited BaseDAO operations at the PorteEstabelecimento entity by returning its
 * class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PorteEstabelecimento;

import mentor.dao.BaseDAO;

public class DAOPorteEstabelecimento extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PorteEstabelecimento.class;
    }

}
