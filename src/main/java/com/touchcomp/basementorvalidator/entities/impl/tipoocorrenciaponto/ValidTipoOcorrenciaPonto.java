package com.touchcomp.basementorvalidator.entities.impl.tipoocorrenciaponto;

import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a TipoOcorrenciaPonto before it is saved: the record and its required properties.
 */
@Component
public class ValidTipoOcorrenciaPonto extends ValidGenericEntitiesImpl<TipoOcorrenciaPonto> {

    @Override
    public void isValidData(TipoOcorrenciaPonto vo) {
        validarObrigatorios(vo, "Registro");
    }

    /**
     * The same as isValidData.
     */
    public void isValid(TipoOcorrenciaPonto vo) {
        isValidData(vo);
    }
}
