/*
 * Lists the similar-product items that share a group with a given product inside one company, over
 * the generic service for ProdutosSimilaresItens.
 */
package com.touchcomp.basementorservice.service.impl.produtossimilares;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceProdutosSimilaresItensImpl extends ServiceGenericEntityImpl<ProdutosSimilaresItens> {

    public ServiceProdutosSimilaresItensImpl() {
        super(ProdutosSimilaresItens.class);
    }

    /** Products similar to the product: the other items of the groups it belongs to in the company. */
    public List<ProdutosSimilaresItens> get(Produto produto, Empresa empresa) {
        // The subquery finds every group that holds the product, and the outer query drops the
        // product itself. A product that shares two groups with it appears twice, once per item,
        // with results sorted by product name.
        return list("select i from ProdutosSimilaresItens i where i.produto <> :produto and i.produtosSimilares in"
                + " (select x.produtosSimilares from ProdutosSimilaresItens x where x.produto = :produto)"
                + " and i.produtosSimilares.empresa = :empresa order by i.produto.nome",
                "produto", produto, "empresa", empresa);
    }
}
