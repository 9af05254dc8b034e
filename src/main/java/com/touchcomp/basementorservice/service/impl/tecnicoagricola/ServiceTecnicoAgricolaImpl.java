/*
 * Generic entity service bound to TecnicoAgricola; all behaviour is inherited, configured by the
 * class passed to the superclass constructor.
 */
package com.touchcomp.basementorservice.service.impl.tecnicoagricola;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTecnicoAgricolaImpl extends ServiceGenericEntityImpl<TecnicoAgricola> {

    public ServiceTecnicoAgricolaImpl() {
        super(TecnicoAgricola.class);
    }
}
