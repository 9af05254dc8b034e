/*
 * Looks up the active production periods of one company by casting the request attribute "empresa"
 * to Empresa and returning the period DAO's list for it unchanged.
 */
package mentor.service.impl.periodoproducao;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

public class ServicePeriodoProducao extends Service {

    public static final String PESQUISAR_PERIODOS_PROD_ATIVOS_EMP = "pesquisarPeriodosProdAtivosEmp";

    public List pesquisarPeriodosProdAtivosEmp(CoreRequestContext request) {
        Empresa emp = (Empresa) request.getAttribute("empresa");
        return CoreDAOFactory.getInstance().getDAOPeriodoProducao().pesquisarPeriodosProdAtivosEmp(emp);
    }

}
