/*
 * Registers Grupo as a Spring service bean with only the inherited generic entity operations.
 */
package com.touchcomp.basementorservice.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoUsuariosImpl extends ServiceGenericEntityImpl<Grupo> {

    public ServiceGrupoUsuariosImpl() {
        super(Grupo.class);
    }
}
