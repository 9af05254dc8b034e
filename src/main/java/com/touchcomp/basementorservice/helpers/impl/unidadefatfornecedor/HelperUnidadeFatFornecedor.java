/*
 * Reads a supplier billing unit's state-taxpayer flag, through a helper built for that unit.
 */
package com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import org.springframework.stereotype.Component;

/** Reads the billing unit of a supplier: build(unidade) then ask. */
@Component
public class HelperUnidadeFatFornecedor {

    private UnidadeFatFornecedor unidade;

    /**
     * Returns a fresh helper holding the unit; this bean's own field stays unset, so helpers for
     * different units share nothing.
     */
    public HelperUnidadeFatFornecedor build(UnidadeFatFornecedor unidade) {
        HelperUnidadeFatFornecedor helper = new HelperUnidadeFatFornecedor();
        helper.unidade = unidade;
        return helper;
    }

    public Short getContribuinteEstado() {
        return unidade.getPessoa().getComplemento().getContribuinteEstado();
    }
}
