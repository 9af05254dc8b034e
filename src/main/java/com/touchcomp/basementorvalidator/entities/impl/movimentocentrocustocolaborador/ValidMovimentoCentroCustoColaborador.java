package com.touchcomp.basementorvalidator.entities.impl.movimentocentrocustocolaborador;

import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a MovimentoCentroCustoColaborador before it is saved: the record and its required properties.
 */
@Component
public class ValidMovimentoCentroCustoColaborador extends ValidGenericEntitiesImpl<MovimentoCentroCustoColaborador> {

    @Override
    public void isValidData(MovimentoCentroCustoColaborador vo) {
        validarObrigatorios(vo, "Registro");
    }
}
