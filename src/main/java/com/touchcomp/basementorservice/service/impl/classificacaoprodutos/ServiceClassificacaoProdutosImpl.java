/*
 * Generic entity service for product classifications, with no queries of its own.
 */
package com.touchcomp.basementorservice.service.impl.classificacaoprodutos;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceClassificacaoProdutosImpl extends ServiceGenericEntityImpl<ClassificacaoProdutos> {

    public ServiceClassificacaoProdutosImpl() {
        super(ClassificacaoProdutos.class);
    }
}
