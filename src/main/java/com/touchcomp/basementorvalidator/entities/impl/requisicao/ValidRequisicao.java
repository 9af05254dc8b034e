package com.touchcomp.basementorvalidator.entities.impl.requisicao;

import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import org.springframework.stereotype.Component;

/**
 * Checks a Requisicao before it is saved: the record, its required properties and, unless turned
 * off, the quantity of each item.
 */
@Component
public class ValidRequisicao extends ValidGenericEntitiesImpl<Requisicao> {

    private boolean validarQuantidade = true;

    @Override
    public void isValidData(Requisicao vo) {
        validarObrigatorios(vo, "Registro");
        if (vo == null || !validarQuantidade || vo.getItensRequisicao() == null) {
            return;
        }
        for (ItemRequisicao item : vo.getItensRequisicao()) {
            if (item.getQuantidadeTotal() == null || item.getQuantidadeTotal() <= 0) {
                addError("Informe uma quantidade maior que zero em todos os itens.");
                return;
            }
        }
    }

    /**
     * The same as isValidData.
     */
    public void isValid(Requisicao vo) {
        isValidData(vo);
    }

    /**
     * With false the quantity is not checked.
     */
    public void setValidarQuantidade(boolean validarQuantidade) {
        this.validarQuantidade = validarQuantidade;
    }
}
