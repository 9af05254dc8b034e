/*
 * Looks up a CFOP record by its code.
 */
package com.touchcomp.basementorservice.service.impl.cfop;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceCfopImpl extends ServiceGenericEntityImpl<Cfop> {

    public ServiceCfopImpl() {
        super(Cfop.class);
    }

    /**
     * The code is compared as an exact string, so a differently formatted code will not match.
     */
    public Cfop findByCodigo(String codigo) {
        return first("from Cfop c where c.codigo = :codigo", "codigo", codigo);
    }
}
