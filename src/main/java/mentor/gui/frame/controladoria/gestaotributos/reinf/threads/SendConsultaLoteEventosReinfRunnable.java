/*
 * Background task that queries the result of a batch that has already been sent. run stops with an
 * error if the batch has no send protocol. Otherwise it asks ServiceReinf with the R1000 held by
 * StaticObjects, saves the returned batch through the frame's DAO, puts it on the frame, redraws
 * it and shows a summary built by getInfo. Reinf and service errors are logged and shown instead
 * of propagating.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Background task that asks the result of an EFD-Reinf batch already sent, keeps the status of
 * each event and shows it in the batch screen and in a dialog.
 */
public class SendConsultaLoteEventosReinfRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendConsultaLoteEventosReinfRunnable.class);
    /**
     * Not final because it is replaced first by the query result and then by the saved object,
     * which getInfo reads.
     */
    private ReinfLoteEventos loteEventos;
    private final LoteEventosREINFFrame pnlLoteEventos;

    public SendConsultaLoteEventosReinfRunnable(ReinfLoteEventos lote, LoteEventosREINFFrame pnlLoteEventos) {
        // The first argument joins the class name with the batch identifier; batch 15, for
        // example, gives a name ending in Runnable15.
        super(SendConsultaLoteEventosReinfRunnable.class.getCanonicalName() + lote.getIdentificador(), "Consultando lote Reinf " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
    }

    @Override
    public void run() {
        // A null or empty send protocol means the batch was never sent, so the task ends before
        // any service call.
        if (loteEventos.getNumeroProtEnvio() == null || loteEventos.getNumeroProtEnvio().isEmpty()) {
            DialogsHelper.showError("O lote ainda n\u00e3o foi enviado.");
            return;
        }
        ServiceReinf serviceReinf = ConfApplicationContext.getBean(ServiceReinf.class);
        try {
            // The order matters: query, then save, then show, so the screen displays the persisted
            // batch.
            loteEventos = serviceReinf.consultaLoteEventosReinf(loteEventos, StaticObjects.getReinfR1000());
            loteEventos = CoreService.simpleSave(pnlLoteEventos.getDAO(), loteEventos);
            pnlLoteEventos.setCurrentObject(loteEventos);
            pnlLoteEventos.callCurrentObjectToScreen();
            DialogsHelper.showBigInfo(getInfo());
        } catch (ExceptionReinf | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The batch answer, plus a hint when some event came back with a detailed status.
     */
    private String getInfo() {
        // At most one hint is appended, however many events carry a detailed status. Example: with
        // three events where only the second has a detail, the break stops the loop after that
        // event.
        String st = "Status da consulta do lote:\n\n" + loteEventos.getDescricaoEnvio();
        for (ReinfEvento e : loteEventos.getEventos()) {
            if (e.getDescricaoStatusDetalhada() != null && !e.getDescricaoStatusDetalhada().isEmpty()) {
                st += "\n\nVerificar o retorno dos Eventos presentes na Tabela!";
                break;
            }
        }
        return st;
    }
}
