package com.touchcomp.basementorvalidator.entities.impl.transportador;

import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Transportador before it is saved: the record and its required properties.
 */
@Component
public class ValidTransportador extends ValidGenericEntitiesImpl<Transportador> {

    @Override
    public void isValidData(Transportador vo) {
        validarObrigatorios(vo, "Registro");
    }
}
