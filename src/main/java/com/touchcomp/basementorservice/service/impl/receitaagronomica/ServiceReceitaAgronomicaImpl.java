/*
 * Generic persistence service for agronomic prescriptions; only ReceitaAgronomica is set as the
 * entity type, and all operations are inherited.
 */
package com.touchcomp.basementorservice.service.impl.receitaagronomica;

import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceReceitaAgronomicaImpl extends ServiceGenericEntityImpl<ReceitaAgronomica> {

    public ServiceReceitaAgronomicaImpl() {
        super(ReceitaAgronomica.class);
    }
}
