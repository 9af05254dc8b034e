/*
 * Reads the REINF R-1000 taxpayer records of companies through the generic entity service for
 * R1000.
 */
package com.touchcomp.basementorservice.service.impl.r1000;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceR1000Impl extends ServiceGenericEntityImpl<R1000> {

    public ServiceR1000Impl() {
        super(R1000.class);
    }

    /** The taxpayer record (REINF R-1000) of the company. */
    public R1000 getFirstByEmpresa(Long idEmpresa) {
        // When a company has several records, the one with the highest identifier is returned.
        return first("from R1000 r where r.empresa.identificador = :id order by r.identificador desc", "id", idEmpresa);
    }
}
