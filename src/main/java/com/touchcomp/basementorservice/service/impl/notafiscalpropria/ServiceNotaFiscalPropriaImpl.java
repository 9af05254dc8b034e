/*
 * Spring service that binds the generic entity base to NotaFiscalPropria and declares nothing
 * beyond its constructor passing the entity class.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalPropriaImpl extends ServiceGenericEntityImpl<NotaFiscalPropria> {

    public ServiceNotaFiscalPropriaImpl() {
        super(NotaFiscalPropria.class);
    }
}
