package com.touchcomp.basementorvalidator.entities.impl.periodoemissaocte;

import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a PeriodoEmissaoCTe before it is saved: the record and its required properties.
 */
@Component
public class ValidPeriodoEmissaoCTe extends ValidGenericEntitiesImpl<PeriodoEmissaoCTe> {

    @Override
    public void isValidData(PeriodoEmissaoCTe vo) {
        validarObrigatorios(vo, "Registro");
    }

    /**
     * The same as isValidData.
     */
    public void isValid(PeriodoEmissaoCTe vo) {
        isValidData(vo);
    }
}
