package com.touchcomp.basementorvalidator.entities.impl.cadastroenderecowms;

import com.touchcomp.basementor.model.vo.WmsCadastroEndereco;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a WmsCadastroEndereco before it is saved: the record and its required properties.
 */
@Component
public class ValidWmsCadastroEndereco extends ValidGenericEntitiesImpl<WmsCadastroEndereco> {

    @Override
    public void isValidData(WmsCadastroEndereco vo) {
        validarObrigatorios(vo, "Registro");
    }
}
