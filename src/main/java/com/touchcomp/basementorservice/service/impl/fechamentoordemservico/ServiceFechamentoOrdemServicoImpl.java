/*
 * Registers FechamentoOrdemServico as a Spring service bean that adds nothing to the generic
 * entity operations it inherits from ServiceGenericEntityImpl.
 */
package com.touchcomp.basementorservice.service.impl.fechamentoordemservico;

import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceFechamentoOrdemServicoImpl extends ServiceGenericEntityImpl<FechamentoOrdemServico> {

    public ServiceFechamentoOrdemServicoImpl() {
        super(FechamentoOrdemServico.class);
    }
}
