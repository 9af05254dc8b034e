/*
 * Ties BaseDAO to the SetorUsuario entity; only getVOClass is defined here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SetorUsuario;

import mentor.dao.BaseDAO;

public class DAOSetorUsuario extends BaseDAO{

    public Class getVOClass() {
        return SetorUsuario.class;
    }

    

}
