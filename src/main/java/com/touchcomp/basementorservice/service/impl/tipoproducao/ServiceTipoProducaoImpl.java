/*
 * Spring service for TipoProducao. It inherits the generic entity operations and implements
 * ServiceTipoProducao so it can be injected by that interface.
 */
package com.touchcomp.basementorservice.service.impl.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoProducao;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoProducaoImpl extends ServiceGenericEntityImpl<TipoProducao> implements ServiceTipoProducao {

    public ServiceTipoProducaoImpl() {
        super(TipoProducao.class);
    }
}
