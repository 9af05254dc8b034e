package com.touchcomp.basementorvalidator.entities.impl.grupodesituacoes;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a GrupoDeSituacoes before it is saved: the record and its required properties.
 */
@Component
public class ValidGrupoDeSituacoes extends ValidGenericEntitiesImpl<GrupoDeSituacoes> {

    @Override
    public void isValidData(GrupoDeSituacoes vo) {
        validarObrigatorios(vo, "Registro");
    }
}
