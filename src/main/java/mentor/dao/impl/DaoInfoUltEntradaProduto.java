/*
 * Ties the inherited CoreBaseDAO behaviour to the InfoUltEntradaProduto entity through getVOClass,
 * adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InfoUltEntradaProduto;

import mentorcore.dao.CoreBaseDAO;

public class DaoInfoUltEntradaProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return InfoUltEntradaProduto.class;
    }

}
