package com.touchcomp.basementorvalidator.entities.impl.historicohorariocolaborador;

import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a HistoricoHorarioColaborador before it is saved: the record and its required properties.
 */
@Component
public class ValidHistoricoHorarioColaborador extends ValidGenericEntitiesImpl<HistoricoHorarioColaborador> {

    @Override
    public void isValidData(HistoricoHorarioColaborador vo) {
        validarObrigatorios(vo, "Registro");
    }
}
