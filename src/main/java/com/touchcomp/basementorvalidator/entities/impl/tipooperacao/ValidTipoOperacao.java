package com.touchcomp.basementorvalidator.entities.impl.tipooperacao;

import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a TipoOperacao before it is saved: the record and its required properties.
 */
@Component
public class ValidTipoOperacao extends ValidGenericEntitiesImpl<TipoOperacao> {

    @Override
    public void isValidData(TipoOperacao vo) {
        validarObrigatorios(vo, "Registro");
    }
}
