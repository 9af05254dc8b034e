/*
 * Resolves a production type by widening the int code to a Long primary key and casting the DAO
 * lookup result to TipoProducao.
 */
package mentor.utilities.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class TipoProducaoUtilities {

    public static TipoProducao getTipoProducao(int tipoProducao) throws ExceptionService {
        return (TipoProducao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTipoProducaoDAO(), new Long(tipoProducao));
    }
}
