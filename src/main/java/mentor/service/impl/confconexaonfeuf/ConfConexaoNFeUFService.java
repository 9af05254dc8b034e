/*
 * Serves one request operation: it reads the federative unit from "uf" and the NF-e version from
 * "versaoNFe", then returns the DAO's matching NF-e connection configuration unchanged.
 */
package mentor.service.impl.confconexaonfeuf;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ConfConexaoNFeUFService extends Service {

    public static final String GET_CONF_CONEXAO_NFE_UF_TP_AMB = "getConfConexaoNFeUFTPAmb";

    public ConfConexaoNFeUFService() {
    }

    public Object getConfConexaoNFeUFTPAmb(CoreRequestContext request) {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        // A missing attribute reaches the DAO as null.
        String versaoNFe = (String) request.getAttribute("versaoNFe");
        return DAOFactory.getInstance().getDAOConfConexaoNFeUF().getConfConexaoNFeUFTPAmb(uf, versaoNFe);
    }


}
