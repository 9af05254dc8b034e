package com.touchcomp.basementorvalidator.entities.impl.titulo;

import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import java.util.List;

/**
 * Checks a Titulo before it is saved: the record and its required properties.
 */
public class ValidTitulo extends ValidGenericEntitiesImpl<Titulo> {

    /**
     * The management options of the company are given by the screens; these checks do not read
     * them.
     */
    public ValidTitulo(OpcoesGerenciais opcoesGerenciais) {
    }

    /**
     * Checks each title of the list.
     */
    public void isValidData(List<Titulo> titulos) {
        for (Titulo t : titulos) {
            isValidData(t);
        }
    }

    @Override
    public void isValidData(Titulo vo) {
        validarObrigatorios(vo, "Registro");
    }
}
