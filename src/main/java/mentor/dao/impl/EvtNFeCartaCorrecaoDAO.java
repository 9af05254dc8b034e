/*
 * DAO for EvtNFeCartaCorrecao; it adds no queries and only supplies its entity class as
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;

import mentor.dao.BaseDAO;

public class EvtNFeCartaCorrecaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EvtNFeCartaCorrecao.class;
    }

}
