package com.touchcomp.basementorvalidator.entities.impl.gruponeccompra;

import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a GrupoNecCompra before it is saved: the record and its required properties.
 */
@Component
public class ValidGrupoNecCompra extends ValidGenericEntitiesImpl<GrupoNecCompra> {

    @Override
    public void isValidData(GrupoNecCompra vo) {
        validarObrigatorios(vo, "Registro");
    }
}
