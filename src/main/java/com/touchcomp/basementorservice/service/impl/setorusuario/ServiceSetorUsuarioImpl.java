/*
 * Generic entity service bound to SetorUsuario; every operation is inherited, configured only by
 * the class handed to the superclass constructor.
 */
package com.touchcomp.basementorservice.service.impl.setorusuario;

import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceSetorUsuarioImpl extends ServiceGenericEntityImpl<SetorUsuario> {

    public ServiceSetorUsuarioImpl() {
        super(SetorUsuario.class);
    }
}
