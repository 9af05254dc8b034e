/*
 * Persistence service for requisition accounting integrations, adding a lookup of the integration
 * that holds a given requisition.
 */
package com.touchcomp.basementorservice.service.impl.integracaorequisicao;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoRequisicaoImpl extends ServiceGenericEntityImpl<IntegracaoRequisicao> {

    public ServiceIntegracaoRequisicaoImpl() {
        super(IntegracaoRequisicao.class);
    }

    /** Accounting integration that holds the requisition. */
    public IntegracaoRequisicao pesquisarIntegrandoRequisicaoPorRequisicao(Requisicao requisicao) {
        // Walks from the integration to its items and from each item to its requisitions, matching
        // the given requisition.
        return first("select i from IntegracaoRequisicao i inner join i.itens it inner join it.requisicoes r where r = :req",
                "req", requisicao);
    }
}
