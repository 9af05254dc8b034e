/*
 * Spring service that binds the generic entity base to MotivoReagendamento and declares nothing
 * beyond its constructor.
 */
package com.touchcomp.basementorservice.service.impl.motivo;

import com.touchcomp.basementor.model.vo.MotivoReagendamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceMotivoImpl extends ServiceGenericEntityImpl<MotivoReagendamento> {

    public ServiceMotivoImpl() {
        super(MotivoReagendamento.class);
    }
}
