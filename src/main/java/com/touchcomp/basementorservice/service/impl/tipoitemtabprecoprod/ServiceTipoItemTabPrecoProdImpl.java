/*
 * Spring service for TipoItemTabPrecoProd that adds nothing beyond the generic entity operations
 * bound in its constructor.
 */
package com.touchcomp.basementorservice.service.impl.tipoitemtabprecoprod;

import com.touchcomp.basementor.model.vo.TipoItemTabPrecoProd;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoItemTabPrecoProdImpl extends ServiceGenericEntityImpl<TipoItemTabPrecoProd> {

    public ServiceTipoItemTabPrecoProdImpl() {
        super(TipoItemTabPrecoProd.class);
    }
}
