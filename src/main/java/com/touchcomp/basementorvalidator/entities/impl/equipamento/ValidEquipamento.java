package com.touchcomp.basementorvalidator.entities.impl.equipamento;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Equipamento before it is saved: the record and its required properties.
 */
@Component
public class ValidEquipamento extends ValidGenericEntitiesImpl<Equipamento> {

    @Override
    public void isValidData(Equipamento vo) {
        validarObrigatorios(vo, "Registro");
    }
}
