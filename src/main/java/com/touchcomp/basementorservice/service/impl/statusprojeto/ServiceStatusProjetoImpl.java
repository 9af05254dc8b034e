/*
 * Persistence service for StatusProjeto, adding a lookup of the active statuses.
 */
package com.touchcomp.basementorservice.service.impl.statusprojeto;

import com.touchcomp.basementor.model.vo.StatusProjeto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceStatusProjetoImpl extends ServiceGenericEntityImpl<StatusProjeto> {

    public ServiceStatusProjetoImpl() {
        super(StatusProjeto.class);
    }

    /**
     * Keeps the statuses whose ativo equals the short 1, sorted by description.
     */
    public List<StatusProjeto> getStatusProjetoAtivos() {
        return list("from StatusProjeto s where s.ativo = :ativo order by s.descricao", "ativo", (short) 1);
    }
}
