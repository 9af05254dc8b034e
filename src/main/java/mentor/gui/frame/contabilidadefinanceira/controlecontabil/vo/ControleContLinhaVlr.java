/*
 * Holds the figures of one line for one IntervaloControleContPer: realized value, target value, a
 * percentage and a difference between them. Nothing here computes the figures; each setter stores
 * what the caller passes.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.IntervaloControleContPer;

public class ControleContLinhaVlr {

    private IntervaloControleContPer intervaloControleCont;
    /**
     * Realized, target and percentage start at 0.0, while the difference starts null, so a reader
     * must handle null for it until it is set.
     */
    private Double valorRealizado = 0.0, valorMeta = 0.0, percMetaReal = 0.0, difMetaReal;

    public Double getValorRealizado() {
        return valorRealizado;
    }

    public void setValorRealizado(Double valorRealizado) {
        this.valorRealizado = valorRealizado;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getPercMetaReal() {
        return percMetaReal;
    }

    public void setPercMetaReal(Double percMetaReal) {
        this.percMetaReal = percMetaReal;
    }

    public Double getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(Double difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public IntervaloControleContPer getIntervaloControleCont() {
        return intervaloControleCont;
    }

    public void setIntervaloControleCont(IntervaloControleContPer intervaloControleCont) {
        this.intervaloControleCont = intervaloControleCont;
    }
}
