/*
 * A generic entity service for EventoCooperado with only inherited operations.
 */
package com.touchcomp.basementorservice.service.impl.eventocooperado;

import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceEventoCooperadoImpl extends ServiceGenericEntityImpl<EventoCooperado> {

    public ServiceEventoCooperadoImpl() {
        super(EventoCooperado.class);
    }
}
