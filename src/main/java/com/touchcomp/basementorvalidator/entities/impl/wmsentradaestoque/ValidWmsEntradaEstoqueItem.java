package com.touchcomp.basementorvalidator.entities.impl.wmsentradaestoque;

import com.touchcomp.basementor.model.vo.WmsEntradaEstoqueItem;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a WmsEntradaEstoqueItem before it is saved: the record and its required properties.
 */
@Component
public class ValidWmsEntradaEstoqueItem extends ValidGenericEntitiesImpl<WmsEntradaEstoqueItem> {

    @Override
    public void isValidData(WmsEntradaEstoqueItem vo) {
        validarObrigatorios(vo, "Registro");
    }
}
