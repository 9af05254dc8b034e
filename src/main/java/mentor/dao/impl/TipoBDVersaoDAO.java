/*
 * Binds BaseDAO to the TipoBDVersao entity, with getVOClass as its sole member.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoBDVersao;

import mentor.dao.BaseDAO;

public class TipoBDVersaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoBDVersao.class;
    }
}
