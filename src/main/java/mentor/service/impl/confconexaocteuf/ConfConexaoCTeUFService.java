/*
 * Returns the CT-e connection configuration for the state in the request attribute uf. It
 * delegates entirely to the DAO and returns whatever the DAO yields.
 */
package mentor.service.impl.confconexaocteuf;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ConfConexaoCTeUFService extends Service {

    public static final String GET_CONF_CONEXAO_CTE_UF_TP_AMB = "getConfConexaoCTeUFTPAmb";

    public Object getConfConexaoCTeUFTPAmb(CoreRequestContext request) {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        return DAOFactory.getInstance().getDAOConfConexaoCTeUF().getConfConexaoCTeUFTPAmb(uf);
    }

}
