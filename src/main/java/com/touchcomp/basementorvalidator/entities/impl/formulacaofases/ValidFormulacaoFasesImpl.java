package com.touchcomp.basementorvalidator.entities.impl.formulacaofases;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a FormulacaoFases before it is saved: the record and its required properties.
 */
@Component
public class ValidFormulacaoFasesImpl extends ValidGenericEntitiesImpl<FormulacaoFases> {

    @Override
    public void isValidData(FormulacaoFases vo) {
        validarObrigatorios(vo, "Registro");
    }
}
