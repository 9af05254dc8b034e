package com.touchcomp.basementorvalidator.entities.impl.historicolotacaotributaria;

import com.touchcomp.basementor.model.vo.HistoricoLotacaoTributaria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a HistoricoLotacaoTributaria before it is saved: the record and its required properties.
 */
@Component
public class ValidHistoricoLotacaoTributaria extends ValidGenericEntitiesImpl<HistoricoLotacaoTributaria> {

    @Override
    public void isValidData(HistoricoLotacaoTributaria vo) {
        validarObrigatorios(vo, "Registro");
    }
}
