/*
 * Spring service for TipoAlteracaoTitulo. It inherits the generic entity operations and adds a
 * single lookup by codigo.
 */
package com.touchcomp.basementorservice.service.impl.tipoalteracaotitulo;

import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoAlteracaoTituloImpl extends ServiceGenericEntityImpl<TipoAlteracaoTitulo> {

    public ServiceTipoAlteracaoTituloImpl() {
        super(TipoAlteracaoTitulo.class);
    }

    /**
     * Compares codigo exactly, with case counting, using a bound named parameter, and hands the
     * HQL to the inherited first helper.
     */
    public TipoAlteracaoTitulo pesquisarTipoAlteracaoTituloPorCodigo(String codigo) {
        return first("from TipoAlteracaoTitulo t where t.codigo = :codigo", "codigo", codigo);
    }
}
