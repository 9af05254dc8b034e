/*
 * Generic persistence service for service orders; it adds nothing to the inherited operations
 * beyond fixing OrdemServico as the entity type.
 */
package com.touchcomp.basementorservice.service.impl.ordemservico;

import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoImpl extends ServiceGenericEntityImpl<OrdemServico> {

    public ServiceOrdemServicoImpl() {
        super(OrdemServico.class);
    }
}
