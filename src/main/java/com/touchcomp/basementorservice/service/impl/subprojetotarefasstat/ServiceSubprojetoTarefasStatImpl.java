/*
 * Persistence service for SubprojetoTarefasStat, adding a lookup of the active task statuses.
 */
package com.touchcomp.basementorservice.service.impl.subprojetotarefasstat;

import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceSubprojetoTarefasStatImpl extends ServiceGenericEntityImpl<SubprojetoTarefasStat> {

    public ServiceSubprojetoTarefasStatImpl() {
        super(SubprojetoTarefasStat.class);
    }

    /** Active task statuses. */
    public List<SubprojetoTarefasStat> getStatus() {
        // Filters on ativo bound as the short 1 and sorts the statuses by description.
        return list("from SubprojetoTarefasStat s where s.ativo = :ativo order by s.descricao", "ativo", (short) 1);
    }
}
