package com.touchcomp.basementorvalidator.entities.impl.titulo;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Titulo before it is saved: the record and its required properties.
 */
@Component
public class ValidTitulo extends ValidGenericEntitiesImpl<Titulo> {

    @Override
    public void isValidData(Titulo vo) {
        validarObrigatorios(vo, "Registro");
    }
}
