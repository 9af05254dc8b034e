/*
 * A MentorRunnable that submits a list of manifest event lots, each holding a cancellation event
 * or a closing event, through the manifest service. run chooses the work by codigoEmissao. For
 * each lot, emissaoNormal sends the events, queries the manifest's state, saves the queried
 * manifest and sets it back on the event, then refreshes the screen that owns the task. Return
 * messages from every lot are joined into one text, which is shown at the end, or before the error
 * if a service call fails.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import javax.swing.JPanel;

import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.ManutencaoManifestoCteEletronicoNaoEncerradosFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SendLotesEventosManifestoCteRunnable extends MentorRunnable {

    /**
     * Lots are handled in list order, and each one is fully sent, saved and refreshed before the
     * next one starts.
     */
    private List<LoteEventoManifestoCte> lote;
    private int codigoEmissao;
    public static final int ENVIAR_LOTE_NORMAL = 0;
    public static final int PROCESSAR_LOTE_CONTIGENCIA_FS = 2;

    private final static TLogger logger = TLogger.get(SendLotesEventosManifestoCteRunnable.class);

    public SendLotesEventosManifestoCteRunnable(List<LoteEventoManifestoCte> lote,
            int codigoEmissao) {
        super(LoteEventoManifestoCteFrame.class.getCanonicalName(), "Enviando lote ");
        this.lote = lote;
        this.codigoEmissao = codigoEmissao;
    }

    @Override
    public void run() {
        // Only ENVIAR_LOTE_NORMAL has a branch. PROCESSAR_LOTE_CONTIGENCIA_FS, or any other code,
        // makes run return without doing anything.
        switch (codigoEmissao) {
            case ENVIAR_LOTE_NORMAL:
                emissaoNormal();
                break;
        }
    }

    private void emissaoNormal() {
        String msgRetorno = "";
        try {
            for (LoteEventoManifestoCte l : lote) {
                // Two separate contexts are used: c carries the lot for the send call, and
                // cConsulta carries the manifest for the status query.
                CoreRequestContext c = new CoreRequestContext();
                CoreRequestContext cConsulta = new CoreRequestContext();
                c.setAttribute("loteEventos", l);
                // Each lot must have either a cancellation event or a closing event. The manifest
                // comes from whichever one is present, and cancellation is checked first.
                if (l.getEventoCancelamento() != null) {
                    cConsulta.setAttribute("manifesto", l.getEventoCancelamento().getManifestoCteEletronico());
                } else {
                    cConsulta.setAttribute("manifesto", l.getEventoEncerramento().getManifestoCteEletronico());
                }

                ManifestoCteRecepcaoEventos.EncapsuledMessageRec e
                        = (ManifestoCteRecepcaoEventos.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "enviarLoteEventos");

                // The query runs after the send, so the manifest it returns is read once the lot
                // has been submitted.
                ManifestoCteConsulta.EncapsuledMessageRec eConsulta
                        = (ManifestoCteConsulta.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(cConsulta, "consultarManifestoSefaz");

                // Messages are appended with a blank line after each one. For example, lots
                // returning A and B give "A\n\nB\n\n".
                msgRetorno = msgRetorno + e.getMsgProcesada() + "\n\n";
                // l is replaced with the lot returned by the send call. This changes only what the
                // rest of this iteration uses, not the list being iterated.
                l = (LoteEventoManifestoCte) e.getAuxiliar();
                if (l.getEventoCancelamento() != null) {
                    // The queried manifest is saved, and the saved instance is set on the same
                    // event type that supplied the manifest.
                    l.getEventoCancelamento().setManifestoCteEletronico((ManifestoCteEletronico) Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), eConsulta.getAuxiliar()));
                } else {
                    l.getEventoEncerramento().setManifestoCteEletronico((ManifestoCteEletronico) Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), eConsulta.getAuxiliar()));
                }
                BasePanel b = null;
                JPanel j = null;
                ManutencaoManifestoCteEletronicoNaoEncerradosFrame d = null;
                // Both paths read the component's content through BodyScroolPanel. A maintenance
                // frame reruns its search, a generation frame is left unchanged, and any other
                // panel gets the returned lot as its current object and redisplays it. With no
                // component, nothing is refreshed.
                if (getComponent() != null) {
                    if (getComponent() instanceof JPanel) {
                        j = (JPanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                        if (j instanceof ManutencaoManifestoCteEletronicoNaoEncerradosFrame) {
                            d = (ManutencaoManifestoCteEletronicoNaoEncerradosFrame) j;
                        } else {
                            b = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                        }
                    } else {
                        b = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    }
                    if (b instanceof GeracaoManifestoCteFrame) {
                        System.out.print("Nao faz nada!");
                    } else if (j instanceof ManutencaoManifestoCteEletronicoNaoEncerradosFrame) {
                        d.pesquisarManifestoCteEletronicoNaoEncerrados();
                    } else {
                        b.setCurrentObject(l);
                        b.callCurrentObjectToScreen();
                    }
                }

            }
            // Reached only when every lot succeeded, and the collected messages are shown once.
            DialogsHelper.showBigInfo(msgRetorno);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!msgRetorno.isEmpty()) {
                DialogsHelper.showBigInfo(msgRetorno);
            }
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
