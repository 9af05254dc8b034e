/*
 * Ties the inherited BaseDAO behaviour to the TrocaSubComponenteAtivo entity through getVOClass,
 * with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentor.dao.BaseDAO;

public class DAOTrocaSubComponenteAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TrocaSubComponenteAtivo.class;
    }

}
