/*
 * Spring service for MeioPagamento on the generic entity base, adding one query that lists the
 * payment means in use.
 */
package com.touchcomp.basementorservice.service.impl.meiopagamento;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceMeioPagamentoImpl extends ServiceGenericEntityImpl<MeioPagamento> {

    public ServiceMeioPagamentoImpl() {
        super(MeioPagamento.class);
    }

    public List getAllAtivos() {
        // Active means ativo equals 1, and the list is ordered by description.
        return list("from MeioPagamento m where m.ativo = :ativo order by m.descricao", "ativo", (short) 1);
    }
}
