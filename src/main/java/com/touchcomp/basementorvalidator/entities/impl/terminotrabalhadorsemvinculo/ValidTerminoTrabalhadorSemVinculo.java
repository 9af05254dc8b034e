package com.touchcomp.basementorvalidator.entities.impl.terminotrabalhadorsemvinculo;

import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a TerminoTrabalhadorSemVinculo before it is saved: the record and its required properties.
 */
@Component
public class ValidTerminoTrabalhadorSemVinculo extends ValidGenericEntitiesImpl<TerminoTrabalhadorSemVinculo> {

    @Override
    public void isValidData(TerminoTrabalhadorSemVinculo vo) {
        validarObrigatorios(vo, "Registro");
    }
}
