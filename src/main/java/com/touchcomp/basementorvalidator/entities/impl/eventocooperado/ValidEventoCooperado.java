package com.touchcomp.basementorvalidator.entities.impl.eventocooperado;

import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a EventoCooperado before it is saved: the record and its required properties.
 */
@Component
public class ValidEventoCooperado extends ValidGenericEntitiesImpl<EventoCooperado> {

    @Override
    public void isValidData(EventoCooperado vo) {
        validarObrigatorios(vo, "Registro");
    }
}
