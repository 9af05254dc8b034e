/*
 * Binds the ItemAtualizacaoSalarial entity to BaseDAO by returning its class from getVOClass, with
 * no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemAtualizacaoSalarial;

import mentor.dao.BaseDAO;

public class ItemAtualizacaoSalarialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemAtualizacaoSalarial.class;
    }

}
