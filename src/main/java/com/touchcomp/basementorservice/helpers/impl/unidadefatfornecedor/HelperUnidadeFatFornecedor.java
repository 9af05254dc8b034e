package com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import org.springframework.stereotype.Component;

/** Reads the billing unit of a supplier: build(unidade) then ask. */
@Component
public class HelperUnidadeFatFornecedor {

    private UnidadeFatFornecedor unidade;

    public HelperUnidadeFatFornecedor build(UnidadeFatFornecedor unidade) {
        this.unidade = unidade;
        return this;
    }

    public Short getContribuinteEstado() {
        return unidade.getPessoa().getComplemento().getContribuinteEstado();
    }
}
