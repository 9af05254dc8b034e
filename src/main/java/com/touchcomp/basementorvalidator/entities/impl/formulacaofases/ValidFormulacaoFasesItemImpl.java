package com.touchcomp.basementorvalidator.entities.impl.formulacaofases;

import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a ItemFormulacaoFases before it is saved: the record and its required properties.
 */
@Component
public class ValidFormulacaoFasesItemImpl extends ValidGenericEntitiesImpl<ItemFormulacaoFases> {

    @Override
    public void isValidData(ItemFormulacaoFases vo) {
        validarObrigatorios(vo, "Registro");
    }
}
