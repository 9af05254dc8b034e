/*
 * Queries the eSocial service, as a background MentorRunnable, for the processing result of a lote
 * that already holds a send protocol number. run does nothing when that protocol is null or empty.
 * Otherwise it gets the ServiceEsocial bean from the Spring context, replaces the lote with the
 * service's answer, and pushes that lote into the LoteEventosEsocialFrame. It then shows a summary
 * built by getInfo. Any of the listed service exceptions is logged and shown as an error dialog,
 * and the frame is left unchanged.
 */
package mentor.gui.frame.rh.eventosesocial.threads;

import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.service.StaticObjects;

public class SendConsultaLoteEventosEsocialRunnable extends MentorRunnable {

    private EsocLoteEventos loteEventos;
    private LoteEventosEsocialFrame pnlLoteEventos;

    private final static TLogger logger = TLogger.get(SendConsultaLoteEventosEsocialRunnable.class);

    public SendConsultaLoteEventosEsocialRunnable(EsocLoteEventos lote, LoteEventosEsocialFrame pnlLoteEventos) {
        // The task id joins the canonical class name with the lote identifier, so queries for
        // different lotes get different ids; the second argument is the text shown for the running
        // task.
        super(SendConsultaLoteEventosEsocialRunnable.class.getCanonicalName() + lote.getIdentificador(), "Consultando lote Esocial " + lote.getIdentificador());
        loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
    }

    @Override
    public void run() {
        if ((loteEventos.getNumeroProtEnvio() != null) &&
            (loteEventos.getNumeroProtEnvio().length() > 0)) {

            //Criar um service ...
            ServiceEsocial serviceEsocial = ConfApplicationContext.getBean(ServiceEsocial.class);
            try {
                // The returned lote replaces the field, so the frame and the summary both see the
                // updated status and events rather than the object passed to the constructor.
                loteEventos = serviceEsocial.consultaLoteEventosEsocial(loteEventos, /*Variaveis Estaticas*/ StaticObjects.getOpcoesESocial(), StaticObjects.getConfiguracoesCertificado());
                pnlLoteEventos.setCurrentObject(loteEventos);
                pnlLoteEventos.callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(this.getInfo(loteEventos));

            } catch (ExceptionJDom | ExceptionEsocial | ExceptionJaxb | ExceptionCertificado | ExceptionAssinaturaXML | ExceptionIO | ExceptionAxis ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }

    }

    /**
     * Starts from the lote's send description. If at least one event has a non-empty detailed
     * status, one hint to check the event table is appended; the loop breaks at the first such
     * event, so the hint never repeats.
     */
    private String getInfo(EsocLoteEventos loteEventos) {
        String st = "Status da consulta  do lote:\n\n" + loteEventos.getDescricaoEnvio();
        for (EsocEvento i : loteEventos.getEventos()) {
            if ((i.getDescricaoStatusDetalhada() != null) && (i.getDescricaoStatusDetalhada().length() > 0)) {
                st += "\n\nVerificar o retorno dos Eventos presentes na Tabela!";
                break;
            }
        }
        return st;
    }
}
