package com.touchcomp.basementorvalidator.entities.impl.wmsentradaestoque;

import com.touchcomp.basementor.model.vo.WmsEntradaEstoque;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a WmsEntradaEstoque before it is saved: the record and its required properties.
 */
@Component
public class ValidWmsEntradaEstoque extends ValidGenericEntitiesImpl<WmsEntradaEstoque> {

    @Override
    public void isValidData(WmsEntradaEstoque vo) {
        validarObrigatorios(vo, "Registro");
    }
}
