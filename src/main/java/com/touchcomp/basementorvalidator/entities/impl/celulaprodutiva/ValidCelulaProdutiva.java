package com.touchcomp.basementorvalidator.entities.impl.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a CelulaProdutiva before it is saved: the record and its required properties.
 */
@Component
public class ValidCelulaProdutiva extends ValidGenericEntitiesImpl<CelulaProdutiva> {

    @Override
    public void isValidData(CelulaProdutiva vo) {
        validarObrigatorios(vo, "Registro");
    }
}
