/*
 * Spring service for ApuracaoReinf that only names the entity class for the inherited generic
 * reads, queries and transactional writes.
 */
package com.touchcomp.basementorservice.service.impl.apuracaoreinf;

import com.touchcomp.basementor.model.vo.ApuracaoReinf;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceApuracaoReinfImpl extends ServiceGenericEntityImpl<ApuracaoReinf> {

    public ServiceApuracaoReinfImpl() {
        super(ApuracaoReinf.class);
    }
}
