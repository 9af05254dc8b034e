package com.touchcomp.basementorvalidator.entities.impl.liberacaoneccompra;

import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a LiberacaoNecCompra before it is saved: the record and its required properties.
 */
@Component
public class ValidLiberacaoNecCompra extends ValidGenericEntitiesImpl<LiberacaoNecCompra> {

    @Override
    public void isValidData(LiberacaoNecCompra vo) {
        validarObrigatorios(vo, "Registro");
    }
}
