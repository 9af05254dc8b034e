/*
 * Serves one request operation: it reads the federative unit from the "uf" attribute and returns,
 * unchanged, the GNRE connection configuration that the DAO finds for that unit.
 */
package mentor.service.impl.confconexaognreuf;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceConfConexaoGnreUF extends Service {

    /**
     * Holds the exact name of the method it refers to.
     */
    public static final String GET_CONF_CONEXAO_GNRE_UF_TP_AMB = "getConfConexaoGnreUFTPAmb";

    public ServiceConfConexaoGnreUF() {
    }

    public Object getConfConexaoGnreUFTPAmb(CoreRequestContext request) {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        return DAOFactory.getInstance().getDAOConfConexaoGnreUF().getConfConexaoGnreUFTPAmb(uf);
    }


}
