package com.touchcomp.basementorvalidator.entities.impl.classificacaoevtospcp;

import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a ClassificacaoEvtOsPCP before it is saved: the record and its required properties.
 */
@Component
public class ValidClassificacaoEvtOsPCP extends ValidGenericEntitiesImpl<ClassificacaoEvtOsPCP> {

    @Override
    public void isValidData(ClassificacaoEvtOsPCP vo) {
        validarObrigatorios(vo, "Registro");
    }
}
