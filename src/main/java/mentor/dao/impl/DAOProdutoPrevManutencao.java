/*
 * Points CoreBaseDAO at the ProdutoPrevManutencao entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;

import mentorcore.dao.CoreBaseDAO;

public class DAOProdutoPrevManutencao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ProdutoPrevManutencao.class;
    }
}
