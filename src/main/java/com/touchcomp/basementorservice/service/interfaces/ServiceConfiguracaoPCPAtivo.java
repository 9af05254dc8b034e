/*
 * Contract for listing the ConfiguracaoPCPAtivo records tied to one Equipamento.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import java.util.List;

public interface ServiceConfiguracaoPCPAtivo {

    List<ConfiguracaoPCPAtivo> get(Equipamento equipamento);
}
