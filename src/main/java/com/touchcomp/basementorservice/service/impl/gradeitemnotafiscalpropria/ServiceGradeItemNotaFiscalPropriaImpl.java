/*
 * Registers GradeItemNotaFiscalPropria as a Spring service bean with only the generic entity
 * operations inherited from ServiceGenericEntityImpl.
 */
package com.touchcomp.basementorservice.service.impl.gradeitemnotafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGradeItemNotaFiscalPropriaImpl extends ServiceGenericEntityImpl<GradeItemNotaFiscalPropria> {

    public ServiceGradeItemNotaFiscalPropriaImpl() {
        super(GradeItemNotaFiscalPropria.class);
    }
}
