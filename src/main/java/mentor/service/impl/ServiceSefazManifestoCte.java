/*
 * Runs two calls of the manifest helper singleton: sending an event batch and querying a manifest,
 * each taking its argument from a request attribute. Both log a ManifestoCteException or
 * ExceptionCertificado and rethrow it as an ExceptionService whose message adds the cause's text.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import mentor.service.Service;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Exchanges of the MDF-e with the tax authority that the screens run by name.
 */
public class ServiceSefazManifestoCte extends Service {

    /**
     * One logger shared by both methods.
     */
    private static final TLogger logger = TLogger.get(ServiceSefazManifestoCte.class);

    /**
     * Takes the batch from loteEventos and returns the helper's reply as it is; no check of the
     * reply happens here.
     */
    public ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarLoteEventos(CoreRequestContext request) throws ExceptionService {
        LoteEventoManifestoCte lote = (LoteEventoManifestoCte) request.getAttribute("loteEventos");
        try {
            return UtilSefazManifestoCte.getInstance().enviarLoteEventos(lote);
        } catch (ManifestoCteException | ExceptionCertificado ex) {
            // Only the log keeps the stack trace: the ExceptionService gets the message alone,
            // without the cause.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao enviar o lote de eventos.\n" + ex.getMessage());
        }
    }

    /**
     * Takes the manifest from the manifesto attribute and returns the helper's query reply
     * unchanged.
     */
    public ManifestoCteConsulta.EncapsuledMessageRec consultarManifestoSefaz(CoreRequestContext request) throws ExceptionService {
        ManifestoCteEletronico manifesto = (ManifestoCteEletronico) request.getAttribute("manifesto");
        try {
            return UtilSefazManifestoCte.getInstance().consultarJuntoSefaz(manifesto);
        } catch (ManifestoCteException | ExceptionCertificado ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao consultar o Manifesto.\n" + ex.getMessage());
        }
    }
}
