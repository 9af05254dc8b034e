/*
 * Generic entity service for production notices, with no queries of its own.
 */
package com.touchcomp.basementorservice.service.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceComunicadoProducaoImpl extends ServiceGenericEntityImpl<ComunicadoProducao> {

    public ServiceComunicadoProducaoImpl() {
        super(ComunicadoProducao.class);
    }
}
