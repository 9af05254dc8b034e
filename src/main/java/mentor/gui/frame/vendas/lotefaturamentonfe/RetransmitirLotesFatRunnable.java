package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

/**
 * Sends again to Sefaz a billing lot that was sent before and not processed.
 */
public class RetransmitirLotesFatRunnable extends SendLotesFatRunnable {

    public RetransmitirLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        super(lote, loteFrame, "retransmitirLote", "Retransmitindo lote ");
    }
}
