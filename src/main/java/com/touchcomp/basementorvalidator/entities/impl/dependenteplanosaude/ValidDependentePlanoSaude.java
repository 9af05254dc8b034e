package com.touchcomp.basementorvalidator.entities.impl.dependenteplanosaude;

import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a DependentePlanoSaude before it is saved: the record and its required properties.
 */
@Component
public class ValidDependentePlanoSaude extends ValidGenericEntitiesImpl<DependentePlanoSaude> {

    @Override
    public void isValidData(DependentePlanoSaude vo) {
        validarObrigatorios(vo, "Registro");
    }
}
