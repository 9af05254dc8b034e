/*
 * Spring service for UnidadeMedida. It adds a lookup by sigla that ignores letter case.
 */
package com.touchcomp.basementorservice.service.impl.unidademedida;

import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeMedidaImpl extends ServiceGenericEntityImpl<UnidadeMedida> {

    public ServiceUnidadeMedidaImpl() {
        super(UnidadeMedida.class);
    }

    public UnidadeMedida getBySigla(String sigla) {
        // Upper-cases both the stored sigla and the argument, so "kg" finds "KG". A null argument
        // binds null, and no row equals null in an SQL comparison.
        return first("from UnidadeMedida u where upper(u.sigla) = :sigla", "sigla", sigla == null ? null : sigla.toUpperCase());
    }
}
