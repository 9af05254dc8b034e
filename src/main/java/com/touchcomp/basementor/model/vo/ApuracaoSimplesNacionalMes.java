/*
 * Holds one period's date and nine monetary columns as a flat persisted record, with no arithmetic
 * of its own. Whatever derives the totals, average, rate and amount due must write each field
 * through its setter. The id comes from its own sequence one value at a time, and equality,
 * hashing and toString all key on that id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Values of one month of a Simples Nacional assessment: revenue (sales less returns, plus other credits, less other debits), the average, the rate and the Simples Nacional due.
 */
@Entity
@Table(name = "APURA_SIMPLES_NACIONAL_MES")
public class ApuracaoSimplesNacionalMes implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_SIMPLES_NACIONAL_MES")
    @SequenceGenerator(name = "GEN_APURA_SIMPLES_NACIONAL_MES", sequenceName = "GEN_APURA_SIMPLES_NACIONAL_MES", allocationSize = 1)
    @Column(name = "ID_APURA_SIMPLES_NACIONAL_MES")
    private Long identificador;

    /**
     * Mapped as a SQL DATE, so any time of day on the Date is dropped when stored. A value set at
     * 15:30 reads back at midnight of the same day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "PERIODO")
    private Date periodo;

    /**
     * Every amount field starts at 0.0 rather than null, so a new record reads as zero until
     * filled. The setters still accept null, and a null set here is written as SQL NULL.
     */
    @Column(name = "VALOR_TOTAL_FATURAMENTO")
    private Double valorTotalFaturamento = 0.0;

    @Column(name = "VALOR_TOTAL_VENDAS")
    private Double valorTotalVendas = 0.0;

    @Column(name = "VALOR_TOTAL_DEVOLUCOES")
    private Double valorTotalDevolucoes = 0.0;

    @Column(name = "VALOR_OUTROS_CREDITOS")
    private Double valorOutrosCreditos = 0.0;

    @Column(name = "VALOR_OUTROS_DEBITOS")
    private Double valorOutrosDebitos = 0.0;

    @Column(name = "VALOR_TOTAL_LIQUIDO")
    private Double valorTotalLiquido = 0.0;

    @Column(name = "VALOR_MEDIA")
    private Double valorMedia = 0.0;

    /**
     * The rate is a plain Double with no scale fixed here. Nothing links it to
     * valorSimplesNacional, so the two are stored independently.
     */
    @Column(name = "ALIQUOTA_SIMPLES_NACIONAL")
    private Double aliquotaSimplesNacional = 0.0;

    @Column(name = "VALOR_SIMPLES_NACIONAL")
    private Double valorSimplesNacional = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorTotalFaturamento() {
        return valorTotalFaturamento;
    }

    /**
     * No setter recalculates any other field. Changing sales, returns or the other credits and
     * debits leaves the stored totals, average and amount due as they were until a caller writes
     * them again.
     */
    public void setValorTotalFaturamento(Double valorTotalFaturamento) {
        this.valorTotalFaturamento = valorTotalFaturamento;
    }

    public Double getValorTotalVendas() {
        return valorTotalVendas;
    }

    public void setValorTotalVendas(Double valorTotalVendas) {
        this.valorTotalVendas = valorTotalVendas;
    }

    public Double getValorTotalDevolucoes() {
        return valorTotalDevolucoes;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    public Double getValorOutrosCreditos() {
        return valorOutrosCreditos;
    }

    public void setValorOutrosCreditos(Double valorOutrosCreditos) {
        this.valorOutrosCreditos = valorOutrosCreditos;
    }

    public Double getValorOutrosDebitos() {
        return valorOutrosDebitos;
    }

    public void setValorOutrosDebitos(Double valorOutrosDebitos) {
        this.valorOutrosDebitos = valorOutrosDebitos;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public Double getValorMedia() {
        return valorMedia;
    }

    public void setValorMedia(Double valorMedia) {
        this.valorMedia = valorMedia;
    }

    public Double getAliquotaSimplesNacional() {
        return aliquotaSimplesNacional;
    }

    public void setAliquotaSimplesNacional(Double aliquotaSimplesNacional) {
        this.aliquotaSimplesNacional = aliquotaSimplesNacional;
    }

    public Double getValorSimplesNacional() {
        return valorSimplesNacional;
    }

    public void setValorSimplesNacional(Double valorSimplesNacional) {
        this.valorSimplesNacional = valorSimplesNacional;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances without an id fall through to false, so an unsaved month equals only itself.
        // Subclasses such as lazy proxies pass the instanceof test and are compared by id.
        if (!(obj instanceof ApuracaoSimplesNacionalMes) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoSimplesNacionalMes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved month and the id's hash afterwards, so the value changes once
        // persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before the record is saved.
        return String.valueOf(identificador);
    }
}
