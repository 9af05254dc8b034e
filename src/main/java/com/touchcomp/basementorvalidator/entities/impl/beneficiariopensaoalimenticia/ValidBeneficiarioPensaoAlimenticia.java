package com.touchcomp.basementorvalidator.entities.impl.beneficiariopensaoalimenticia;

import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a BeneficiarioPensaoAlimenticia before it is saved: the record and its required properties.
 */
@Component
public class ValidBeneficiarioPensaoAlimenticia extends ValidGenericEntitiesImpl<BeneficiarioPensaoAlimenticia> {

    @Override
    public void isValidData(BeneficiarioPensaoAlimenticia vo) {
        validarObrigatorios(vo, "Registro");
    }
}
