/*
 * Binds the generic BaseDAO persistence operations to the PlanoContaImpostoFolha entity through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;

import mentor.dao.BaseDAO;

public class DAOPlanoContaImpostoFolha
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaImpostoFolha.class;
    }
}
