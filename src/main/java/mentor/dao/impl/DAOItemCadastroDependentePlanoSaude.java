/*
 * Ties BaseDAO to the ItemCadastroDependentePlanoSaude entity by returning its class from
 * getVOClass, with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;

import mentor.dao.BaseDAO;

public class DAOItemCadastroDependentePlanoSaude extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCadastroDependentePlanoSaude.class;
    }

}
