/*
 * Binds BaseDAO to the MedidaConsumoAtivo entity through getVOClass and defines no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MedidaConsumoAtivo;

import mentor.dao.BaseDAO;

public class DAOMedidaConsumoAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MedidaConsumoAtivo.class;
    }

}
