package com.touchcomp.basementorvalidator.entities.impl.filhosalfamiliacolab;

import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a FilhoSalFamiliaColab before it is saved: the record and its required properties.
 */
@Component
public class ValidFilhoSalFamiliaColab extends ValidGenericEntitiesImpl<FilhoSalFamiliaColab> {

    @Override
    public void isValidData(FilhoSalFamiliaColab vo) {
        validarObrigatorios(vo, "Registro");
    }
}
