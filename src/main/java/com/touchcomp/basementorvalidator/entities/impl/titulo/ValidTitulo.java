package com.touchcomp.basementorvalidator.entities.impl.titulo;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import java.util.List;

/**
 * Checks a Titulo before it is saved: the record and its required properties.
 */
public class ValidTitulo extends ValidGenericEntitiesImpl<Titulo> {

    private final OpcoesGerenciais opcoesGerenciais;

    /**
     * The management options of the company, given by the screens: with cost-centre posting on
     * (lancarCentroCusto 1) each management entry of a title needs its cost centre.
     */
    public ValidTitulo(OpcoesGerenciais opcoesGerenciais) {
        this.opcoesGerenciais = opcoesGerenciais;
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
        if (vo != null && opcoesGerenciais != null && Short.valueOf((short) 1).equals(opcoesGerenciais.getLancarCentroCusto())) {
            for (LancamentoCtbGerencial l : vo.getLancCtbGerencial()) {
                if (l.getCentroCusto() == null) {
                    addError("Informe o Centro de Custo para o Lançamento Gerencial.");
                }
            }
        }
    }
}
