/*
 * Persistence service for the event batches of electronic cargo manifests, with a save that also
 * writes the batch's closing event in the same inTransaction call.
 */
package com.touchcomp.basementorservice.service.impl.loteeventomanifestocte;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceLoteEventoManifestoCteImpl extends ServiceGenericEntityImpl<LoteEventoManifestoCte> {

    public ServiceLoteEventoManifestoCteImpl() {
        super(LoteEventoManifestoCte.class);
    }

    /** Saves the batch together with the closing events it carries. */
    public LoteEventoManifestoCte salvarLoteEventoManifestoCteAndEventoEncerramento(LoteEventoManifestoCte lote) {
        return inTransaction(s -> {
            // The event is saved before the batch that holds it; with no event, only the batch is
            // saved.
            if (lote.getEventoEncerramento() != null) {
                s.saveOrUpdate(lote.getEventoEncerramento());
            }
            s.saveOrUpdate(lote);
            return lote;
        });
    }
}
