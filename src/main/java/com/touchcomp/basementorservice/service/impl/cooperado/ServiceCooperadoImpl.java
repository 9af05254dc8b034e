/*
 * Lists the cooperative members that are active.
 */
package com.touchcomp.basementorservice.service.impl.cooperado;

import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceCooperadoImpl extends ServiceGenericEntityImpl<Cooperado> {

    public ServiceCooperadoImpl() {
        super(Cooperado.class);
    }

    /**
     * Active means ativo equals the short 1. The rows are ordered by member code.
     */
    public List<Cooperado> findCooperadosAtivos() {
        return list("from Cooperado c where c.ativo = :ativo order by c.codigoCooperado", "ativo", (short) 1);
    }
}
