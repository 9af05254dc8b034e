package com.touchcomp.basementorvalidator.entities.impl.grupocompensacao;

import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a GrupoCompensacao before it is saved: the record and its required properties.
 */
@Component
public class ValidGrupoCompensacao extends ValidGenericEntitiesImpl<GrupoCompensacao> {

    @Override
    public void isValidData(GrupoCompensacao vo) {
        validarObrigatorios(vo, "Registro");
    }

    /**
     * The same as isValidData.
     */
    public void isValid(GrupoCompensacao vo) {
        isValidData(vo);
    }
}
