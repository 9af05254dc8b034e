/*
 * Retrieves the closing events of a CT-e manifest.
 */
package com.touchcomp.basementorservice.service.impl.eventoencerramentomanifestocte;

import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceEventoEncerramentoManifestoCteImpl extends ServiceGenericEntityImpl<EventoEncerramentoManifestoCte> {

    public ServiceEventoEncerramentoManifestoCteImpl() {
        super(EventoEncerramentoManifestoCte.class);
    }

    /**
     * Orders by identificador descending, so the event with the highest identifier comes first;
     * there can be several events for one manifest.
     */
    public EventoEncerramentoManifestoCte getEventoEncerramentoManifestoCtePorManifestoCteEletronico(ManifestoCteEletronico manifesto) {
        return first("from EventoEncerramentoManifestoCte e where e.manifestoCteEletronico = :manifesto order by e.identificador desc",
                "manifesto", manifesto);
    }
}
