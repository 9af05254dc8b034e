/*
 * Lists the business intelligence entries a company attached to one report slot, reading them
 * through the report-option items rather than through the OpcoesRelatorios entity the service is
 * typed for.
 */
package com.touchcomp.basementorservice.service.impl.opcoesrelatoriosbi;

import com.touchcomp.basementor.constants.enums.opcoesrelatoriosbi.EnumConstOpcoesRelatoriosBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesRelatorios;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceOpcoesRelatoriosBIImpl extends ServiceGenericEntityImpl<OpcoesRelatorios> {

    public ServiceOpcoesRelatoriosBIImpl() {
        super(OpcoesRelatorios.class);
    }

    /** BIs the company set for the report slot. */
    public List<BusinessIntelligence> getBIs(EnumConstOpcoesRelatoriosBI relatorio, Empresa empresa) {
        // The slot is compared by its stored enum value, so relatorio must not be null. One row
        // comes back per matching item, in item identifier order.
        return list("select i.businessIntelligence from OpcoesRelatoriosBIItem i where i.opcoesRelatoriosBI.empresa = :empresa"
                + " and i.tipoRelatorio = :tipo order by i.identificador", "empresa", empresa, "tipo", relatorio.getValue());
    }
}
