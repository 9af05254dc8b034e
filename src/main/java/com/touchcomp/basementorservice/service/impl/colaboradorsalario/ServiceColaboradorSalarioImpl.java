/*
 * Generic entity service for employee salary records, with no queries of its own.
 */
package com.touchcomp.basementorservice.service.impl.colaboradorsalario;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceColaboradorSalarioImpl extends ServiceGenericEntityImpl<ColaboradorSalario> {

    public ServiceColaboradorSalarioImpl() {
        super(ColaboradorSalario.class);
    }
}
