/*
 * Spring service for FechamentoPeriodo that keeps the inherited generic operations and adds one
 * save-time check: a closing being deactivated must carry its exclusion log.
 */
package com.touchcomp.basementorservice.service.impl.fechamentoperiodo;

import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import mentorcore.exceptions.ExceptionService;
import org.springframework.stereotype.Service;

@Service
public class ServiceFechamentoPeriodoImpl extends ServiceGenericEntityImpl<FechamentoPeriodo> {

    public ServiceFechamentoPeriodoImpl() {
        super(FechamentoPeriodo.class);
    }

    /** A deactivated closing needs the log with the reason. */
    public void beforeSaveEntity(FechamentoPeriodo fechamento) throws ExceptionService {
        // ativo is read through Number, so any numeric wrapper works. A null flag passes the
        // check, and only exactly 0 requires the log.
        if (fechamento.getAtivo() != null && ((Number) fechamento.getAtivo()).intValue() == 0
                && fechamento.getLogExclusaoFechamentoPeriodo() == null) {
            throw new ExceptionService("Informe o motivo da desativacao do fechamento.");
        }
    }
}
