/*
 * Persistence service for InstituicaoValores records, exposed through its service interface, whose
 * constructor only hands the entity class to the generic base that holds every operation.
 */
package com.touchcomp.basementorservice.service.impl.instituicaovalores;

import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceInstituicaoValores;
import org.springframework.stereotype.Service;

@Service
public class ServiceInstituicaoValoresImpl extends ServiceGenericEntityImpl<InstituicaoValores> implements ServiceInstituicaoValores {

    public ServiceInstituicaoValoresImpl() {
        super(InstituicaoValores.class);
    }
}
