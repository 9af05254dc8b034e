package com.touchcomp.basementorvalidator.entities.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Fornecedor before it is saved: the record and its required properties.
 */
@Component
public class ValidFornecedor extends ValidGenericEntitiesImpl<Fornecedor> {

    @Override
    public void isValidData(Fornecedor vo) {
        validarObrigatorios(vo, "Registro");
    }
}
