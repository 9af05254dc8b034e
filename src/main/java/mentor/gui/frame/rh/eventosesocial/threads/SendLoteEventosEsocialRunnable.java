/*
 * Sends an eSocial event lote in the background and then follows up on the result in fixed stages.
 * First it validates the lote XML and sends the lote through ServiceEsocial. Next it schedules a
 * status query, refreshes the frame, and runs the excluirBaseTesteESocial action if its checkbox
 * is ticked. Last, for a successful lote of type REGISTRO_3000, it runs exclusaoEventosEsocial for
 * each successful event. Every caught failure is logged, reported in a dialog and ends run, so a
 * stage only runs after the earlier ones did not fail.
 */
package mentor.gui.frame.rh.eventosesocial.threads;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialErrorDialog;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class SendLoteEventosEsocialRunnable extends MentorRunnable {

    private EsocLoteEventos loteEventos;
    private LoteEventosEsocialFrame pnlLoteEventos;
    private final static TLogger logger = TLogger.get(SendLoteEventosEsocialRunnable.class);
    /**
     * Used only for XML validation; the send call reads its options from StaticObjects instead.
     */
    private OpcoesESocial opcoes;

    public SendLoteEventosEsocialRunnable(EsocLoteEventos lote, LoteEventosEsocialFrame pnlLoteEventos, OpcoesESocial op) {
        super(SendLoteEventosEsocialRunnable.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote Esocial " + lote.getIdentificador());
        loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
        opcoes = op;
    }

    @Override
    public void run() {

        // realizar validação do XML
        ServiceEsocial serviceEsocial = ConfApplicationContext.getBean(ServiceEsocial.class);
        try {
            serviceEsocial.validarXMLLoteEventos(loteEventos, opcoes);

        } catch (ExceptionInvalidXML ex) {
            // Invalid XML gets its own dialog that also receives the lote, and returning here
            // means the lote is never sent.
            LoteEventosEsocialErrorDialog.show(ex, loteEventos);
            return;
        } catch (ExceptionEsocial | ExceptionJaxb | ExceptionIO | ExceptionJDom ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;
        }

        //Criar um service ...
        try {
            // Reached only after validation passed; the returned lote replaces the field, so the
            // query, the frame refresh and the checks below work on the status the service
            // reported.
            loteEventos = serviceEsocial.sendLoteEventosEsocial(loteEventos, /*Variaveis Estaticas*/ StaticObjects.getOpcoesESocial(), StaticObjects.getConfiguracoesCertificado());
        } catch (ExceptionJDom | ExceptionEsocial | ExceptionJaxb | ExceptionCertificado | ExceptionAssinaturaXML | ExceptionIO | ExceptionAxis ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;
        }

        // Runs on this thread, so the pause inside consultarLoteEventos delays the frame refresh
        // and everything after it.
        consultarLoteEventos(loteEventos);

        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();

        // Runs whenever the box is checked and the send call returned. A failure here returns
        // before the event exclusion below.
        if (pnlLoteEventos.getChkExcluirBaseTeste().isSelected()) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceESocialAux().execute(request, "excluirBaseTesteESocial");
                DialogsHelper.showInfo("Empregador foi Removido da Produção Restrita");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
                return;
            }
        }

        // getTipoEvento, its identificador, getCodStatusEnvio and each event's getStatus must be
        // non-null here, since equals is called on them directly. Only events whose own status is
        // STATUS_SUCESSO get an exclusion request.
        if ((loteEventos.getTipoEvento().getIdentificador().equals(ConstantsESocial.REGISTRO_3000)) &&
                (loteEventos.getCodStatusEnvio().equals(ConstantsESocial.STATUS_SUCESSO))) {

            for (EsocEvento esoc : loteEventos.getEventos()) {
                if (esoc.getStatus().equals(ConstantsESocial.STATUS_SUCESSO)) {
                    try {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("evento", esoc);
                        CoreServiceFactory.getServiceESocialAux().execute(request, "exclusaoEventosEsocial");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showInfo(ex.getMessage());
                        // A failure on one event ends the loop, so the events after it get no
                        // exclusion request.
                        return;
                    }
                }
            }
        }

    }

    /**
     * With a non-empty protocol number, waits 10000 ms (10 seconds) and then starts a separate
     * query task. Without one there is nothing to query, so only the send description is shown. An
     * interrupt just ends the wait early.
     */
    private void consultarLoteEventos(EsocLoteEventos loteEventos) {
        if ((loteEventos.getNumeroProtEnvio() != null)
                && (loteEventos.getNumeroProtEnvio().length() != 0)
                ) {
            /*
             * Intervalo de tempo
             */
            try {
                Thread.sleep(10000);
            } catch (InterruptedException ex) {
            }

            SendConsultaLoteEventosEsocialRunnable consulta = new SendConsultaLoteEventosEsocialRunnable(loteEventos, pnlLoteEventos);
            // This runnable does not wait for the query task, which updates the frame itself when
            // it finishes. Until then, the refresh in run shows the lote as the send returned it.
            MainFrame.getInstance().registerStartMentorRunnable(consulta);

        } else {
            DialogsHelper.showBigInfo("Status da consulta  do lote:\n\n" + loteEventos.getDescricaoEnvio());
        }
    }
}
