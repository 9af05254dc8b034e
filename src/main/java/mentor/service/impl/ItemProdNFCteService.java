/*
 * Looks up the NF-CTe product item for the Pessoa and the product code taken from the request.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ItemProdNFCteService extends Service {

    public static final String FIND_PROD_NF_CTE_PESSOA_PROD = "findProdNFCtePessoaProd";

    public Object findProdNFCtePessoaProd(CoreRequestContext r) {
        Pessoa p = ((Pessoa) r.getAttribute("pessoa"));
        String codProduto = ((String) r.getAttribute("codProduto"));

        // Both attributes are passed on as read, even when either one is absent.
        return DAOFactory.getInstance().getItemProdNFCTeDAO().findItemProdNFCTe(p, codProduto);

    }

}
