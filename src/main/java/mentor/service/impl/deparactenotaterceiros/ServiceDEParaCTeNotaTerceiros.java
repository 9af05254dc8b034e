/*
 * Performs a single lookup: it reads the fornecedor and the UF from the request and returns the
 * DAO's de-para items for CT-e third-party notes that match both.
 */
package mentor.service.impl.deparactenotaterceiros;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceDEParaCTeNotaTerceiros extends Service{

    public static final String PESQUISAR_DE_PARA_CTE_NF_TERC = "pesquisarDeParaCTeNFTerceiros";

    public Object pesquisarDeParaCTeNFTerceiros(CoreRequestContext request) {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        UnidadeFederativa uf  = (UnidadeFederativa) request.getAttribute("uf");
        return DAOFactory.getInstance().getDAODeParaItemFornecedorCte().pesquisarDeParaCTeNFTerceiros(fornecedor, uf);
    }
}
