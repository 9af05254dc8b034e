/*
 * Records one grade's stock position on a date as opening, incoming, outgoing and current figures,
 * each for both value and quantity, plus an average price. Unlike SaldoEstoque, the fields have no
 * defaults and start null. The class implements Serializable, and every field type it holds (Long,
 * Date, Double) is serializable too.
 */
package mentor.model.impl;

import java.io.Serializable;
import java.util.Date;

public class SaldoEstoqueGrade implements Serializable {

    /**
     * Identifies the grade the figures belong to.
     */
    private Long idGrade;
    /**
     * Date the position refers to.
     */
    private Date dataEstoque;

    /**
     * Value figures in order: anterior, entradas, saidas, atual; atual is not computed from the
     * others here, so callers must keep them consistent.
     */
    private Double valorSaldoAnterior;
    private Double valorEntradas;
    private Double valorSaidas;
    private Double valorSaldoAtual;

    /**
     * Quantity figures mirror the value group; each stays null until set.
     */
    private Double quantidadeSaldoAnterior;
    private Double quantidadeEntradas;
    private Double quantidadeSaidas;
    private Double quantidadeSaldoAtual;

    /**
     * Stored as given, not derived from valorSaldoAtual and quantidadeSaldoAtual.
     */
    private Double precoMedio;

    public Long getIdGrade() {
        return idGrade;
    }

    public void setIdGrade(Long idGrade) {
        this.idGrade = idGrade;
    }

    public Date getDataEstoque() {
        return dataEstoque;
    }

    public void setDataEstoque(Date dataEstoque) {
        this.dataEstoque = dataEstoque;
    }

    public Double getValorSaldoAnterior() {
        return valorSaldoAnterior;
    }

    public void setValorSaldoAnterior(Double valorSaldoAnterior) {
        this.valorSaldoAnterior = valorSaldoAnterior;
    }

    public Double getValorEntradas() {
        return valorEntradas;
    }

    public void setValorEntradas(Double valorEntradas) {
        this.valorEntradas = valorEntradas;
    }

    public Double getValorSaidas() {
        return valorSaidas;
    }

    public void setValorSaidas(Double valorSaidas) {
        this.valorSaidas = valorSaidas;
    }

    public Double getValorSaldoAtual() {
        return valorSaldoAtual;
    }

    public void setValorSaldoAtual(Double valorSaldoAtual) {
        this.valorSaldoAtual = valorSaldoAtual;
    }

    public Double getQuantidadeSaldoAnterior() {
        return quantidadeSaldoAnterior;
    }

    public void setQuantidadeSaldoAnterior(Double quantidadeSaldoAnterior) {
        this.quantidadeSaldoAnterior = quantidadeSaldoAnterior;
    }

    public Double getQuantidadeEntradas() {
        return quantidadeEntradas;
    }

    public void setQuantidadeEntradas(Double quantidadeEntradas) {
        this.quantidadeEntradas = quantidadeEntradas;
    }

    public Double getQuantidadeSaidas() {
        return quantidadeSaidas;
    }

    public void setQuantidadeSaidas(Double quantidadeSaidas) {
        this.quantidadeSaidas = quantidadeSaidas;
    }

    public Double getQuantidadeSaldoAtual() {
        return quantidadeSaldoAtual;
    }

    public void setQuantidadeSaldoAtual(Double quantidadeSaldoAtual) {
        this.quantidadeSaldoAtual = quantidadeSaldoAtual;
    }

    public Double getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(Double precoMedio) {
        this.precoMedio = precoMedio;
    }
}
