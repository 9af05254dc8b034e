/*
 * Persistence service for person logs, with one query listing every log of a person, most recent
 * log date first.
 */
package com.touchcomp.basementorservice.service.impl.logpessoa;

import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceLogPessoaImpl extends ServiceGenericEntityImpl<LogPessoa> {

    public ServiceLogPessoaImpl() {
        super(LogPessoa.class);
    }

    public List<LogPessoa> getLogs(Pessoa pessoa) {
        return list("from LogPessoa l where l.pessoa = :pessoa order by l.dataLog desc", "pessoa", pessoa);
    }
}
