/*
 * Generic persistence service for OrdemServicoProdSobEnc entities; only the entity type is fixed
 * here, and every operation is inherited.
 */
package com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoProdSobEncImpl extends ServiceGenericEntityImpl<OrdemServicoProdSobEnc> {

    public ServiceOrdemServicoProdSobEncImpl() {
        super(OrdemServicoProdSobEnc.class);
    }
}
