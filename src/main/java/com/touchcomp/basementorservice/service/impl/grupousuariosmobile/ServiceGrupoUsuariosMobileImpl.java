/*
 * Registers GrupoUsuariosMobile as a Spring service bean with only the generic entity operations
 * it inherits.
 */
package com.touchcomp.basementorservice.service.impl.grupousuariosmobile;

import com.touchcomp.basementor.model.vo.GrupoUsuariosMobile;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoUsuariosMobileImpl extends ServiceGenericEntityImpl<GrupoUsuariosMobile> {

    public ServiceGrupoUsuariosMobileImpl() {
        super(GrupoUsuariosMobile.class);
    }
}
