package com.touchcomp.basementorvalidator.entities.impl.planejtempotrabalhopcp;

import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a PlanejTempoTrabalhoPCP before it is saved: the record and its required properties.
 */
@Component
public class ValidPlanejTempoTrabalhoPCP extends ValidGenericEntitiesImpl<PlanejTempoTrabalhoPCP> {

    @Override
    public void isValidData(PlanejTempoTrabalhoPCP vo) {
        validarObrigatorios(vo, "Registro");
    }
}
