/*
 * Ties the inherited BaseDAO behaviour to the DeducoesDiversas entity through getVOClass, adding
 * no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DeducoesDiversas;

import mentor.dao.BaseDAO;

public class DeducoesDiversasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DeducoesDiversas.class;
    }

}
