package com.touchcomp.basementorvalidator.entities.impl.pesquisa;

import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Pesquisa before it is saved: the record and its required properties.
 */
@Component
public class ValidPesquisa extends ValidGenericEntitiesImpl<Pesquisa> {

    @Override
    public void isValidData(Pesquisa vo) {
        validarObrigatorios(vo, "Registro");
    }
}
