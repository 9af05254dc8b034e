/*
 * Holds, for one event code, thirteen boxed amounts that a caller fills one setter at a time.
 * Nothing is summed or checked here, so any total across months is computed outside. Each setter
 * replaces the stored amount instead of adding to it, so putting a second payment into a month
 * means reading the getter, adding, and setting the result.
 */
package mentor.service.impl.dirf.util.model;

/**
 * The values of one DIRF event type (its code, such as RTRT or RIDAC) for a beneficiary, month by
 * month and for the 13th salary; each starts at zero.
 */
public class TipoEventoBlocoBPFDEC {

    /**
     * Null until setTipoEvento is called; unlike the amounts it has no default, so a new object
     * carries no event code.
     */
    private String tipoEvento;
    /**
     * Because the amounts start at 0.0 rather than null, a month never set reads as 0.0 and can be
     * unboxed or summed without a null check, as long as no setter has stored null.
     */
    private Double valorJaneiro = 0.0;
    private Double valorFevereiro = 0.0;
    private Double valorMarco = 0.0;
    private Double valorAbril = 0.0;
    private Double valorMaio = 0.0;
    private Double valorJunho = 0.0;
    private Double valorJulho = 0.0;
    private Double valorAgosto = 0.0;
    private Double valorSetembro = 0.0;
    private Double valorOutubro = 0.0;
    private Double valorNovembro = 0.0;
    private Double valorDezembro = 0.0;
    /**
     * Kept apart from valorDezembro, so December and 13th-salary amounts never share one field.
     */
    private Double valorDecimoTerceiro = 0.0;

    public String getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getValorJaneiro() {
        return valorJaneiro;
    }

    /**
     * Example: setValorJaneiro(100.0) after an earlier 50.0 leaves 100.0, not 150.0; the old
     * amount is dropped.
     */
    public void setValorJaneiro(Double valorJaneiro) {
        this.valorJaneiro = valorJaneiro;
    }

    public Double getValorFevereiro() {
        return valorFevereiro;
    }

    public void setValorFevereiro(Double valorFevereiro) {
        this.valorFevereiro = valorFevereiro;
    }

    public Double getValorMarco() {
        return valorMarco;
    }

    public void setValorMarco(Double valorMarco) {
        this.valorMarco = valorMarco;
    }

    public Double getValorAbril() {
        return valorAbril;
    }

    public void setValorAbril(Double valorAbril) {
        this.valorAbril = valorAbril;
    }

    public Double getValorMaio() {
        return valorMaio;
    }

    public void setValorMaio(Double valorMaio) {
        this.valorMaio = valorMaio;
    }

    public Double getValorJunho() {
        return valorJunho;
    }

    public void setValorJunho(Double valorJunho) {
        this.valorJunho = valorJunho;
    }

    public Double getValorJulho() {
        return valorJulho;
    }

    public void setValorJulho(Double valorJulho) {
        this.valorJulho = valorJulho;
    }

    public Double getValorAgosto() {
        return valorAgosto;
    }

    public void setValorAgosto(Double valorAgosto) {
        this.valorAgosto = valorAgosto;
    }

    public Double getValorSetembro() {
        return valorSetembro;
    }

    public void setValorSetembro(Double valorSetembro) {
        this.valorSetembro = valorSetembro;
    }

    public Double getValorOutubro() {
        return valorOutubro;
    }

    public void setValorOutubro(Double valorOutubro) {
        this.valorOutubro = valorOutubro;
    }

    public Double getValorNovembro() {
        return valorNovembro;
    }

    public void setValorNovembro(Double valorNovembro) {
        this.valorNovembro = valorNovembro;
    }

    public Double getValorDezembro() {
        return valorDezembro;
    }

    public void setValorDezembro(Double valorDezembro) {
        this.valorDezembro = valorDezembro;
    }

    public Double getValorDecimoTerceiro() {
        return valorDecimoTerceiro;
    }

    public void setValorDecimoTerceiro(Double valorDecimoTerceiro) {
        this.valorDecimoTerceiro = valorDecimoTerceiro;
    }
}
