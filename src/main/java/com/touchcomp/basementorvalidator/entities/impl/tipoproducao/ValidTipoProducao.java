package com.touchcomp.basementorvalidator.entities.impl.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a TipoProducao before it is saved: the record and its required properties.
 */
@Component
public class ValidTipoProducao extends ValidGenericEntitiesImpl<TipoProducao> {

    @Override
    public void isValidData(TipoProducao vo) {
        validarObrigatorios(vo, "Registro");
    }
}
