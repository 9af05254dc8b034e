package com.touchcomp.basementorservice.helpers.impl.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import org.springframework.stereotype.Component;

/** Reads the billing unit of a client: build(unidade) then ask. */
@Component
public class HelperUnidadeFatCliente {

    private UnidadeFatCliente unidade;

    public HelperUnidadeFatCliente build(UnidadeFatCliente unidade) {
        HelperUnidadeFatCliente helper = new HelperUnidadeFatCliente();
        helper.unidade = unidade;
        return helper;
    }

    /** Whether the unit pays ICMS as a taxpayer: the unit's own registration data. */
    public Short getContribuinteEstado() {
        return unidade.getPessoa().getComplemento().getContribuinteEstado();
    }
}
