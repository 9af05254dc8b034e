/*
 * Registers GradeItemComunicadoProducao as a Spring service bean with only the generic entity
 * operations inherited from ServiceGenericEntityImpl.
 */
package com.touchcomp.basementorservice.service.impl.gradeitemcomunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGradeItemComunicadoProducaoImpl extends ServiceGenericEntityImpl<GradeItemComunicadoProducao> {

    public ServiceGradeItemComunicadoProducaoImpl() {
        super(GradeItemComunicadoProducao.class);
    }
}
