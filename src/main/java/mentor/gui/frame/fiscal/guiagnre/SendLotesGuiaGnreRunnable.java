/*
 * Background task for sending a GNRE guide batch. Its key is the canonical name of
 * LoteFaturamentoNFeFrame plus the batch identifier, and its label is "Enviando lote" with that
 * identifier. One constructor also keeps a reference to the batch frame. run calls
 * processarLoteFat, which calls emissaoNormal. An NFeException raised on that path is logged and
 * shown in an error dialog.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;

import nfe.exception.NFeException;

public class SendLotesGuiaGnreRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesGuiaGnreRunnable.class);

    private LoteGuiaGNRE lote;
    private LoteGuiaGNREFrame loteFrame;

    public SendLotesGuiaGnreRunnable(LoteGuiaGNRE lote) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
    }

    public SendLotesGuiaGnreRunnable(LoteGuiaGNRE lote, LoteGuiaGNREFrame loteFrame) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        try {
            processarLoteFat();
        } catch (NFeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void processarLoteFat() throws NFeException {
        emissaoNormal();
    }

    private void emissaoNormal() {
    }

}
