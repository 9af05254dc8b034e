/*
 * A generic entity service for Empresa, with only the inherited operations of its base class.
 */
package com.touchcomp.basementorservice.service.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceEmpresaImpl extends ServiceGenericEntityImpl<Empresa> {

    public ServiceEmpresaImpl() {
        super(Empresa.class);
    }
}
