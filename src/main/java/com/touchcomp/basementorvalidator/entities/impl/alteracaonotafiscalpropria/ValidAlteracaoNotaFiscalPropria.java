package com.touchcomp.basementorvalidator.entities.impl.alteracaonotafiscalpropria;

import com.touchcomp.basementor.model.vo.AlteracaoNotaFiscalPropria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a AlteracaoNotaFiscalPropria before it is saved: the record and its required properties.
 */
@Component
public class ValidAlteracaoNotaFiscalPropria extends ValidGenericEntitiesImpl<AlteracaoNotaFiscalPropria> {

    @Override
    public void isValidData(AlteracaoNotaFiscalPropria vo) {
        validarObrigatorios(vo, "Registro");
    }
}
