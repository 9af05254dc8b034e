/*
 * Persistence service for project status logs, with one query listing a project's logs by start
 * date, oldest first.
 */
package com.touchcomp.basementorservice.service.impl.logstatusprojeto;

import com.touchcomp.basementor.model.vo.LogStatusProjeto;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceLogStatusProjetoImpl extends ServiceGenericEntityImpl<LogStatusProjeto> {

    public ServiceLogStatusProjetoImpl() {
        super(LogStatusProjeto.class);
    }

    public List<LogStatusProjeto> getLogs(Projeto projeto) {
        return list("from LogStatusProjeto l where l.projeto = :projeto order by l.dataInicio", "projeto", projeto);
    }
}
