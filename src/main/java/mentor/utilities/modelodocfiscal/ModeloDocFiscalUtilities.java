/*
 * Static lookups for fiscal document models through the generic Service finder and the DAO from
 * DAOFactory: one lists them all ordered by codigo, the other fetches the single model whose
 * codigo matches.
 */
package mentor.utilities.modelodocfiscal;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ModeloDocFiscalUtilities {

    public static List getModelosFiscais() throws ExceptionService{
        return Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo");
    }

    public static ModeloDocFiscal getModeloPorCodigo(String codigo) throws ExceptionService{
        try{
            return (ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", codigo, 0);
        }catch(ExceptionService ex){
            // Rewraps the failure with the searched code, so the caller's message says which
            // lookup failed.
            throw new ExceptionService("Erro ao pesquisar o Modelo Documento Fiscal com código " + codigo,ex);
        }
    }
}
