/*
 * Lists validation messages by screen resource and classification, always ordered by code.
 */
package com.touchcomp.basementorservice.service.impl.errosvalidacoesadv;

import com.touchcomp.basementor.constants.enums.errosadvertvalidacoes.EnumErrosAdvertValidacoes;
import com.touchcomp.basementor.model.vo.ErrosValidacoesAdv;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

/** Validation errors and warnings the program can raise, per screen (resource) or generic. */
@Service
public class ServiceErrosValidacoesAdvImpl extends ServiceGenericEntityImpl<ErrosValidacoesAdv> {

    public ServiceErrosValidacoesAdvImpl() {
        super(ErrosValidacoesAdv.class);
    }

    /**
     * The enum is matched through its sigla, so a null tipo fails before the query runs, and a
     * null codigoRecurso matches no rows.
     */
    public List getAll(String codigoRecurso, EnumErrosAdvertValidacoes tipo) {
        return list("from ErrosValidacoesAdv e where e.codigoRecurso = :recurso and e.classificacao = :tipo order by e.codigo",
                "recurso", codigoRecurso, "tipo", tipo.getSigla());
    }

    /**
     * Returns only the messages that have no resource code.
     */
    public List getGenericos(EnumErrosAdvertValidacoes tipo) {
        return list("from ErrosValidacoesAdv e where e.codigoRecurso is null and e.classificacao = :tipo order by e.codigo",
                "tipo", tipo.getSigla());
    }
}
