/*
 * Client version update logs: those of one client's technical information, newest update first,
 * and those still waiting for review.
 */
package com.touchcomp.basementorservice.service.impl.logatualizacaoversaocli;

import com.touchcomp.basementor.model.vo.InformacoesTecnicasCliente;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceLogAtualizacaoVersaoCliImpl extends ServiceGenericEntityImpl<LogAtualizacaoVersaoCli> {

    public ServiceLogAtualizacaoVersaoCliImpl() {
        super(LogAtualizacaoVersaoCli.class);
    }

    public List<LogAtualizacaoVersaoCli> getLogs(InformacoesTecnicasCliente informacoes) {
        return list("from LogAtualizacaoVersaoCli l where l.informacoesTecnicasCliente = :inf order by l.dataAtualizacao desc",
                "inf", informacoes);
    }

    public List<LogAtualizacaoVersaoCli> getLogsAguardandoRevisao() {
        // A revisado of 0 marks a log waiting for review; oldest first, so the longest waiting
        // comes first.
        return list("from LogAtualizacaoVersaoCli l where l.revisado = :nao order by l.dataAtualizacao", "nao", (short) 0);
    }
}
