/*
 * Returns the location records the DAO finds for the Long product id carried under the request
 * attribute "idProduto". The constant holds the method name.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class LocalizacaoProdExpService extends Service{
	
	public static String BUSCAR_PRODUTO_LOCALIZACAO = "buscarProdutoLocalizacao";
	
	public List buscarProdutoLocalizacao(CoreRequestContext request){
		Long idProduto = (Long)request.getAttribute("idProduto");
		return DAOFactory.getInstance().getLocalizacaoProdExpDAO().buscarProdutoLocalizacao(idProduto);
	}
}
