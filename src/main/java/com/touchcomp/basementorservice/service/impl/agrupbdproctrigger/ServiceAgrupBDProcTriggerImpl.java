/*
 * Spring service for AgrupBDProcTrigger that only names the entity class for the inherited generic
 * reads, queries and transactional writes.
 */
package com.touchcomp.basementorservice.service.impl.agrupbdproctrigger;

import com.touchcomp.basementor.model.vo.AgrupBDProcTrigger;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceAgrupBDProcTriggerImpl extends ServiceGenericEntityImpl<AgrupBDProcTrigger> {

    public ServiceAgrupBDProcTriggerImpl() {
        super(AgrupBDProcTrigger.class);
    }
}
