/*
 * Spring service for TipoAlteracaoSalarial. It inherits the generic entity operations and adds one
 * lookup by codigo.
 */
package com.touchcomp.basementorservice.service.impl.tipoalteracaosalarial;

import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoAlteracaoSalarialImpl extends ServiceGenericEntityImpl<TipoAlteracaoSalarial> {

    public ServiceTipoAlteracaoSalarialImpl() {
        super(TipoAlteracaoSalarial.class);
    }

    /**
     * Compares codigo exactly, case included, through a named HQL parameter, and passes the query
     * to the inherited first helper.
     */
    public TipoAlteracaoSalarial get(String codigo) {
        return first("from TipoAlteracaoSalarial t where t.codigo = :codigo", "codigo", codigo);
    }
}
