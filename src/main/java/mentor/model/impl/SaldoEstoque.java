/*
 * Holds stock totals: quantity and value for entries, exits and the resulting balance, plus an
 * average price and a grade id. Numeric fields start at 0.0, so a fresh instance reads as zero
 * rather than null. No arithmetic happens here; callers set each total themselves.
 */
package mentor.model.impl;

public class SaldoEstoque {

    /**
     * Read and written through getIdGradeEstNota and setIdGradeEstNota, not under its own field
     * name.
     */
    private Long idGradeCor;
    /**
     * The zero defaults let callers add to these totals without a null check, unless a setter has
     * since stored null.
     */
    private Double quantidadeEntrada = 0.0;
    private Double valorEntrada = 0.0;
    private Double quantidadeSaida = 0.0;
    private Double valorSaida = 0.0;
    private Double quantidadeSaldo = 0.0;
    private Double valorSaldo = 0.0;
    private Double precoMedio = 0.0;

    public SaldoEstoque() {

    }

    public Double getQuantidadeEntrada() {
        return quantidadeEntrada;
    }

    public void setQuantidadeEntrada(Double quantidadeEntrada) {
        this.quantidadeEntrada = quantidadeEntrada;
    }

    public Double getValorEntrada() {
        return valorEntrada;
    }

    public void setValorEntrada(Double valorEntrada) {
        this.valorEntrada = valorEntrada;
    }

    public Double getQuantidadeSaida() {
        return quantidadeSaida;
    }

    public void setQuantidadeSaida(Double quantidadeSaida) {
        this.quantidadeSaida = quantidadeSaida;
    }

    public Double getValorSaida() {
        return valorSaida;
    }

    public void setValorSaida(Double valorSaida) {
        this.valorSaida = valorSaida;
    }

    public Double getQuantidadeSaldo() {
        return quantidadeSaldo;
    }

    public void setQuantidadeSaldo(Double quantidadeSaldo) {
        this.quantidadeSaldo = quantidadeSaldo;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    public Double getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(Double precoMedio) {
        this.precoMedio = precoMedio;
    }

    public Long getIdGradeEstNota() {
        return idGradeCor;
    }

    public void setIdGradeEstNota(Long idGradeEstNota) {
        this.idGradeCor = idGradeEstNota;
    }
}
