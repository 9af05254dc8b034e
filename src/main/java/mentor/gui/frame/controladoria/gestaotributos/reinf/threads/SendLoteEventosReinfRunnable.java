/*
 * Runs in a fixed order: run() has ServiceReinf transmit the batch together with the R1000 record,
 * saves the returned batch through the frame's DAO and shows it on the frame, then
 * consultarLoteEventos either starts a query task or shows a dialog. Each step replaces
 * loteEventos with the object it returns, so the later steps work on the saved instance.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Background task that sends an EFD-Reinf batch, keeps the answer in it and, when the batch got
 * a protocol, starts the query of its result.
 */
public class SendLoteEventosReinfRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLoteEventosReinfRunnable.class);
    /**
     * Not final, because run() swaps in the object returned first by the send and then by the
     * save.
     */
    private ReinfLoteEventos loteEventos;
    private final LoteEventosREINFFrame pnlLoteEventos;
    private final R1000 r1000;

    public SendLoteEventosReinfRunnable(ReinfLoteEventos lote, LoteEventosREINFFrame pnlLoteEventos, R1000 r1000) {
        // The task key joins the class's canonical name with the batch identifier, so each batch
        // gets its own key.
        super(SendLoteEventosReinfRunnable.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote Reinf " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
        this.r1000 = r1000;
    }

    @Override
    public void run() {
        ServiceReinf serviceReinf = ConfApplicationContext.getBean(ServiceReinf.class);
        try {
            loteEventos = serviceReinf.sendLoteEventosReinf(loteEventos, r1000);
            // The save stores the object the service returned, and its result is what the frame
            // and the follow-up step read.
            loteEventos = CoreService.simpleSave(pnlLoteEventos.getDAO(), loteEventos);
        } catch (ExceptionReinf | ExceptionService ex) {
            // If the send or the save fails, the error is logged and shown, and the method returns
            // before it updates the frame or starts any query.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();
        consultarLoteEventos();
    }

    /**
     * With a protocol the result is queried after 10 seconds, as its own task; without one only
     * the reception answer is shown.
     */
    private void consultarLoteEventos() {
        // A null protocol and an empty one both take the else branch, so a protocol of "" shows
        // the send status instead of querying.
        if (loteEventos.getNumeroProtEnvio() != null && !loteEventos.getNumeroProtEnvio().isEmpty()) {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException ex) {
                // The interrupt flag is set again so the thread keeps its interrupted state; the
                // query task is still registered even when the wait is cut short.
                Thread.currentThread().interrupt();
            }
            MainFrame.getInstance().registerStartMentorRunnable(new SendConsultaLoteEventosReinfRunnable(loteEventos, pnlLoteEventos));
        } else {
            DialogsHelper.showBigInfo("Status do envio do lote:\n\n" + loteEventos.getDescricaoEnvio());
        }
    }
}
