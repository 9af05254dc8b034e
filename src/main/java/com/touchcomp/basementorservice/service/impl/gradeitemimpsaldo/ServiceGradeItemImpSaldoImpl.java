/*
 * Registers GradeItemImpSaldo as a Spring service bean with only the inherited generic entity
 * operations.
 */
package com.touchcomp.basementorservice.service.impl.gradeitemimpsaldo;

import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGradeItemImpSaldoImpl extends ServiceGenericEntityImpl<GradeItemImpSaldo> {

    public ServiceGradeItemImpSaldoImpl() {
        super(GradeItemImpSaldo.class);
    }
}
