package com.touchcomp.basementorvalidator.entities.impl.paramcontabilnfce;

import com.touchcomp.basementor.model.vo.ParamContabilNFCe;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a ParamContabilNFCe before it is saved: the record and its required properties.
 */
@Component
public class ValidParamContabilNFCe extends ValidGenericEntitiesImpl<ParamContabilNFCe> {

    @Override
    public void isValidData(ParamContabilNFCe vo) {
        validarObrigatorios(vo, "Registro");
    }

    /**
     * The same as isValidData.
     */
    public void isValid(ParamContabilNFCe vo) {
        isValidData(vo);
    }
}
