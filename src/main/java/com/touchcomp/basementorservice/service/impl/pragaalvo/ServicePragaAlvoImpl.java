/*
 * Finds a target pest imported from an agronomic prescription provider, by the pair of its code
 * there and the provider.
 */
package com.touchcomp.basementorservice.service.impl.pragaalvo;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.PragaAlvo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServicePragaAlvoImpl extends ServiceGenericEntityImpl<PragaAlvo> {

    public ServicePragaAlvoImpl() {
        super(PragaAlvo.class);
    }

    /** Pest synchronised from the prescription provider, by its code there. */
    public PragaAlvo getByCodSincronizacao(String codSincronizacao, EnumConstProvedorRecAgro provedor) {
        // The same code under two providers means two records, so both parts are matched. provedor
        // must not be null, since its value is read.
        return first("from PragaAlvo p where p.codSincronizacao = :cod and p.provedor = :provedor",
                "cod", codSincronizacao, "provedor", provedor.getValue());
    }
}
