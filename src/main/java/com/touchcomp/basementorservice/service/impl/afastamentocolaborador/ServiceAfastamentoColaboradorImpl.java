/*
 * Spring service for AfastamentoColaborador that only names the entity class for the inherited
 * generic reads, queries and transactional writes.
 */
package com.touchcomp.basementorservice.service.impl.afastamentocolaborador;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceAfastamentoColaboradorImpl extends ServiceGenericEntityImpl<AfastamentoColaborador> {

    public ServiceAfastamentoColaboradorImpl() {
        super(AfastamentoColaborador.class);
    }
}
