/*
 * Sends each lot of the list in turn with the normal billing call and, when a receipt number comes
 * back, queries it, appending every message to one text. A failure in one lot adds its id and the
 * error and moves on to the next, so one bad lot does not stop the rest. After the loop a single
 * dialog shows all messages, and the last lot that passed both steps is pushed to the frame.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;

/**
 * Sends the MDF-e billing lots in the background and asks for their result; the answers are shown
 * together and the last lot returned is shown on the lot screen that asked for the sending.
 */
public class SendLotesFatManifestoCteRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesFatManifestoCteRunnable.class);

    private final List<LoteFaturamentoManifestoCte> lotes;
    private final LoteFaturamentoManifestoCteFrame loteFrame;

    public SendLotesFatManifestoCteRunnable(List<LoteFaturamentoManifestoCte> lotes, LoteFaturamentoManifestoCteFrame loteFrame) {
        super(LoteFaturamentoManifestoCteFrame.class.getCanonicalName(), "Enviando lote de Manifestos");
        this.lotes = lotes;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        StringBuilder msg = new StringBuilder();
        // Stays null when the list is empty or every lot fails, and then the frame is left alone.
        LoteFaturamentoManifestoCte ultimo = null;
        for (LoteFaturamentoManifestoCte lote : lotes) {
            try {
                ManifestoCteRecepcao.EncapsuledMessageRec envio = UtilSefazManifestoCte.getInstance().faturarLoteFaturamentoNormal(lote);
                msg.append(envio.getMsgProcessada()).append("\n\n");
                // Reassigns only the loop variable; the list keeps the lots it was given.
                lote = (LoteFaturamentoManifestoCte) envio.getAuxiliar();
                if (lote.getNumeroReciboLote() != null && !lote.getNumeroReciboLote().trim().isEmpty()) {
                    ManifestoCteRetRecepcaoLote.EncapsuledMessageRec ret = UtilSefazManifestoCte.getInstance().consultarLoteFaturamento(lote);
                    msg.append(ret.getMsgProcessada()).append("\n\n");
                    lote = (LoteFaturamentoManifestoCte) ret.getAuxiliar();
                }
                // Set only after the send and any query succeeded.
                ultimo = lote;
            } catch (ManifestoCteException | ExceptionCertificado ex) {
                logger.error(ex.getClass(), ex);
                // Uses whichever lot object was current when the error came: the one given or the
                // one returned by the send.
                msg.append("Lote ").append(lote.getIdentificador()).append(": ").append(ex.getMessage()).append("\n\n");
            }
        }
        DialogsHelper.showBigInfo(msg.toString());
        if (loteFrame != null && ultimo != null) {
            loteFrame.setCurrentObject(ultimo);
            loteFrame.callCurrentObjectToScreen();
        }
    }
}
