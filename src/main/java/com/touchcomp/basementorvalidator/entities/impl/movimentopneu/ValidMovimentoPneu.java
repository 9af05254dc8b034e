package com.touchcomp.basementorvalidator.entities.impl.movimentopneu;

import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a MovimentoPneu before it is saved: the record and its required properties.
 */
@Component
public class ValidMovimentoPneu extends ValidGenericEntitiesImpl<MovimentoPneu> {

    @Override
    public void isValidData(MovimentoPneu vo) {
        validarObrigatorios(vo, "Registro");
    }
}
