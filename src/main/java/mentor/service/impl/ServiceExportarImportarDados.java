/*
 * Exports a BusinessIntelligence definition as XML data, saves imported objects through the
 * generic DAO, and runs an HQL string taken from the request.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceExportarImportarDados extends Service{

    public static final String EXPORTAR_DADOS_XML = "exportarDadosXML";
    public static final String SALVAR_DADOS_IMPORTADOS = "salvarDadosImportados";
    public static final String EXECUTAR_QUERY = "executarQuery";

    @SuppressWarnings("unchecked")
    public List exportarDadosXML(CoreRequestContext request)throws ClassNotFoundException{
        // The attribute key is spelled "businessInteligence", with one l.
        BusinessIntelligence vo = ((BusinessIntelligence) request.getAttribute("businessInteligence"));
        return DAOFactory.getInstance().getDAOExportacaoImportacaoDados().exportarDadosXml(vo);
    }

    public void salvarDadosImportados(CoreRequestContext request) throws ExceptionService{
        // Hands whatever "objetosImportados" holds to simpleSave with the generic DAO, so no
        // entity-specific DAO is chosen.
        simpleSave(BaseDAO.GENERIC_DAO, request.getAttribute("objetosImportados"));
    }

    /**
     * Runs the HQL text from "hql" as given and returns the DAO's result without conversion.
     */
    public Object executarQuery(CoreRequestContext request){
        String hql = (String) request.getAttribute("hql");
        return DAOFactory.getInstance().getDAOExportacaoImportacaoDados().executeQuery(hql);
    }

}
