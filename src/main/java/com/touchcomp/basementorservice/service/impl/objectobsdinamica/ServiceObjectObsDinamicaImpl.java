/*
 * Spring service that binds the generic entity base to ObjectObsDinamica and declares nothing
 * beyond its constructor passing the entity class.
 */
package com.touchcomp.basementorservice.service.impl.objectobsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceObjectObsDinamicaImpl extends ServiceGenericEntityImpl<ObjectObsDinamica> {

    public ServiceObjectObsDinamicaImpl() {
        super(ObjectObsDinamica.class);
    }
}
