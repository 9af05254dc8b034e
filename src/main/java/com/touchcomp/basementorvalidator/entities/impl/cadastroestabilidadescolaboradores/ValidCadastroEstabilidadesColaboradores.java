package com.touchcomp.basementorvalidator.entities.impl.cadastroestabilidadescolaboradores;

import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a CadastroEstabilidadesColaboradores before it is saved: the record and its required properties.
 */
@Component
public class ValidCadastroEstabilidadesColaboradores extends ValidGenericEntitiesImpl<CadastroEstabilidadesColaboradores> {

    @Override
    public void isValidData(CadastroEstabilidadesColaboradores vo) {
        validarObrigatorios(vo, "Registro");
    }
}
