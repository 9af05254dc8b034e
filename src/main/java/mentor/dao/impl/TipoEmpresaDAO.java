/*
 * Binds BaseDAO to TipoEmpresa, with getVOClass as its sole member.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEmpresa;

import mentor.dao.BaseDAO;

public class TipoEmpresaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoEmpresa.class;
    }
}
