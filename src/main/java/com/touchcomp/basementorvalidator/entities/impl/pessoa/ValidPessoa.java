package com.touchcomp.basementorvalidator.entities.impl.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Pessoa before it is saved: the record and its required properties.
 */
@Component
public class ValidPessoa extends ValidGenericEntitiesImpl<Pessoa> {

    @Override
    public void isValidData(Pessoa vo) {
        validarObrigatorios(vo, "Registro");
    }
}
