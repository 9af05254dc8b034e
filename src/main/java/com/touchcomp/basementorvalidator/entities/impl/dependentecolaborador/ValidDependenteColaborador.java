package com.touchcomp.basementorvalidator.entities.impl.dependentecolaborador;

import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a DependenteColaborador before it is saved: the record and its required properties.
 */
@Component
public class ValidDependenteColaborador extends ValidGenericEntitiesImpl<DependenteColaborador> {

    @Override
    public void isValidData(DependenteColaborador vo) {
        validarObrigatorios(vo, "Registro");
    }
}
