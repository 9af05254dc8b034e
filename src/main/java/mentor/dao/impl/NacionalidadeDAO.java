/*
 * Binds the inherited BaseDAO operations to Nacionalidade through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Nacionalidade;

import mentor.dao.BaseDAO;

public class NacionalidadeDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return Nacionalidade.class;
    }

}
