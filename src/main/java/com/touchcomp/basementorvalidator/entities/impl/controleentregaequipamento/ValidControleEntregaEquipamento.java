package com.touchcomp.basementorvalidator.entities.impl.controleentregaequipamento;

import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a ControleEntregaEquipamento before it is saved: the record and its required properties.
 */
@Component
public class ValidControleEntregaEquipamento extends ValidGenericEntitiesImpl<ControleEntregaEquipamento> {

    @Override
    public void isValidData(ControleEntregaEquipamento vo) {
        validarObrigatorios(vo, "Registro");
    }
}
