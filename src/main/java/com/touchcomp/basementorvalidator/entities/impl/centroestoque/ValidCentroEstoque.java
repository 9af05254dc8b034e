package com.touchcomp.basementorvalidator.entities.impl.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a CentroEstoque before it is saved: the record and its required properties.
 */
@Component
public class ValidCentroEstoque extends ValidGenericEntitiesImpl<CentroEstoque> {

    @Override
    public void isValidData(CentroEstoque vo) {
        validarObrigatorios(vo, "Registro");
    }

    /**
     * The same as isValidData.
     */
    public void isValid(CentroEstoque vo) {
        isValidData(vo);
    }
}
