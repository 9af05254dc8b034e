/*
 * Mutable holder of numeric values tied to one IntervaloControleGerPer, exposed only through
 * getters and setters with no computation of its own. Some fields start at zero and the rest start
 * as null, so readers must handle both.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.vo;

import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;

public class ControleGerLinhaVlr {

    private IntervaloControleGerPer intervaloControleGer;
    private Double valorRealizado;
    private Double valorProvisionado;
    /**
     * Zero by field initializer rather than in the constructor, so it is also zero for any
     * instance created through this class's only constructor.
     */
    private Double valorMeta = 0.0;
    private Double valorProvReal;
    private Double percMetaReal;
    private Double difMetaReal;
    private Double difMetaRealProv;
    private Double percMetaRealProv;

    /**
     * Sets only valorProvisionado, valorRealizado, valorProvReal and percMetaReal to zero.
     * difMetaReal, difMetaRealProv and percMetaRealProv stay null until their setters run, and
     * unboxing them to double before then throws a NullPointerException.
     */
    public ControleGerLinhaVlr() {
        this.valorProvisionado = 0.0;
        this.valorRealizado = 0.0;
        this.valorProvReal = 0.0;
        this.percMetaReal = 0.0;
    }

    public Double getValorRealizado() {
        return valorRealizado;
    }

    public void setValorRealizado(Double valorRealizado) {
        this.valorRealizado = valorRealizado;
    }

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getValorProvReal() {
        return valorProvReal;
    }

    public void setValorProvReal(Double valorProvReal) {
        this.valorProvReal = valorProvReal;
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

    public Double getDifMetaRealProv() {
        return difMetaRealProv;
    }

    public void setDifMetaRealProv(Double difMetaRealProv) {
        this.difMetaRealProv = difMetaRealProv;
    }

    public Double getPercMetaRealProv() {
        return percMetaRealProv;
    }

    public void setPercMetaRealProv(Double percMetaRealProv) {
        this.percMetaRealProv = percMetaRealProv;
    }

    public IntervaloControleGerPer getIntervaloControleGer() {
        return intervaloControleGer;
    }

    /**
     * Never set by the constructor, so it is null until assigned.
     */
    public void setIntervaloControleGer(IntervaloControleGerPer intervaloControleGer) {
        this.intervaloControleGer = intervaloControleGer;
    }

}
