/*
 * Finds the PCP configurations whose equipment list includes a given equipment.
 */
package com.touchcomp.basementorservice.service.impl.configuracaopcpativo;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConfiguracaoPCPAtivo;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceConfiguracaoPCPAtivoImpl extends ServiceGenericEntityImpl<ConfiguracaoPCPAtivo> implements ServiceConfiguracaoPCPAtivo {

    public ServiceConfiguracaoPCPAtivoImpl() {
        super(ConfiguracaoPCPAtivo.class);
    }

    /** PCP configurations that hold the equipment. */
    @Override
    public List<ConfiguracaoPCPAtivo> get(Equipamento equipamento) {
        // The inner join drops configurations with an empty equipment list. distinct returns a
        // configuration once, even if it lists the equipment twice.
        return list("select distinct c from ConfiguracaoPCPAtivo c inner join c.equipamentos e where e.equipamento = :equip",
                "equip", equipamento);
    }
}
