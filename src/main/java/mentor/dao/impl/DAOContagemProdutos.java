/*
 * Binds CoreBaseDAO to the ContagemProdutos entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContagemProdutos;

import mentorcore.dao.CoreBaseDAO;

public class DAOContagemProdutos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ContagemProdutos.class;
    }
}
