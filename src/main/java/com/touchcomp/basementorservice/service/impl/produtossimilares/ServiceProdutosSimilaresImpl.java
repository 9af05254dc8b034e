/*
 * Generic persistence service for groups of similar products; it only fixes ProdutosSimilares as
 * the entity type.
 */
package com.touchcomp.basementorservice.service.impl.produtossimilares;

import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceProdutosSimilaresImpl extends ServiceGenericEntityImpl<ProdutosSimilares> {

    public ServiceProdutosSimilaresImpl() {
        super(ProdutosSimilares.class);
    }
}
