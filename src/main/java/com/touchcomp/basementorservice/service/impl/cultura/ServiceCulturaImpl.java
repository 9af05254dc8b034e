package com.touchcomp.basementorservice.service.impl.cultura;

import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceCulturaImpl extends ServiceGenericEntityImpl<Cultura> {

    public ServiceCulturaImpl() {
        super(Cultura.class);
    }

    /** Crop synchronised from the agronomic prescription service, by its code there. */
    public Cultura getByCodSincronizacao(Long codSincronizacao, Empresa empresa) {
        return first("from Cultura c where c.codSincronizacao = :cod and c.empresa = :empresa",
                "cod", codSincronizacao, "empresa", empresa);
    }

    /** Crop synchronised from the prescription provider, by its code there (the crops hold one provider's codes). */
    public Cultura getByCodSincronizacao(String codSincronizacao, com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro provedor) {
        return first("from Cultura c where c.codSincronizacao = :cod", "cod", codSincronizacao);
    }
}
