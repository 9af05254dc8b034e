/*
 * Holds a GradeCor and a LoteFabricacao together with a quantity, as a plain mutable value object
 * with getters and setters.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.vo;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

public class TotalizadorTicketFiscal {

    private GradeCor gradeCor;
    private LoteFabricacao loteFabricacao;
    /**
     * Starts at zero rather than null, so a new instance can be added to without a null check.
     */
    private Double quantidade = 0d;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }
}
