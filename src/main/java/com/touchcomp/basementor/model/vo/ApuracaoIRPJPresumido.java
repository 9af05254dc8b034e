/*
 * Maps APURACAO_IRPJ_PRESUMIDO, which stores one calculation as a rate, a base, a presumption
 * percentage and a set of amounts. It has lazy links to a CNAE, a CodigoDCTF and a Titulo. The
 * class keeps the figures but does no arithmetic, and each amount is a Double with no default, so
 * it reads as null until set. equals and hashCode use the generated identificador, while toString
 * prints the linked titulo instead.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "APURACAO_IRPJ_PRESUMIDO")
public class ApuracaoIRPJPresumido implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value per inserted row, with no ids cached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_IRPJ_PRESUMIDO")
    @SequenceGenerator(name = "GEN_APURACAO_IRPJ_PRESUMIDO", sequenceName = "GEN_APURACAO_IRPJ_PRESUMIDO", allocationSize = 1)
    @Column(name = "ID_APURACAO_IRPJ_PRESUMIDO")
    private Long identificador;

    private Double aliquotaIRPJ;

    private Double baseCalculoIRPJ;

    /**
     * Lazy link through ID_CNAE, read on first access to the proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNAE")
    private CNAE cnae;

    /**
     * Lazy link to a CodigoDCTF through the ID_CODIGO_DCT_FIRPJP column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_DCT_FIRPJP")
    private CodigoDCTF codigoDCTFirpjp;

    /**
     * Short flag stored as given. This class gives no meaning to its values and does not create
     * any Titulo itself.
     */
    private Short gerarTitulo;

    @Lob
    private String observacao;

    /**
     * Stored exactly as set, and nothing here applies it to valorBruto or baseCalculoIRPJ.
     */
    private Double percPresuncaoIRPJ;

    /**
     * Lazy link through ID_TITULO. toString reads it, so printing an entity can touch this
     * relation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double valorAdicional;

    /**
     * Each amount below is stored independently, so setting one, such as valorBruto or
     * valorDevolucao, leaves valorTotal, baseCalculoIRPJ and valorIRPJRecolher unchanged.
     */
    private Double valorBruto;

    private Double valorDevolucao;

    private Double valorIRPJ;

    private Double valorIRPJRecolher;

    private Double valorOutrosCreditos;

    private Double valorOutrosDebitos;

    private Double valorRetencoes;

    /**
     * Kept separately from valorSaldoCredorAnterior, and neither is carried into the other by this
     * class.
     */
    private Double valorSaldoCredor;

    private Double valorSaldoCredorAnterior;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIRPJ() {
        return aliquotaIRPJ;
    }

    public void setAliquotaIRPJ(Double aliquotaIRPJ) {
        this.aliquotaIRPJ = aliquotaIRPJ;
    }

    public Double getBaseCalculoIRPJ() {
        return baseCalculoIRPJ;
    }

    public void setBaseCalculoIRPJ(Double baseCalculoIRPJ) {
        this.baseCalculoIRPJ = baseCalculoIRPJ;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public CodigoDCTF getCodigoDCTFirpjp() {
        return codigoDCTFirpjp;
    }

    public void setCodigoDCTFirpjp(CodigoDCTF codigoDCTFirpjp) {
        this.codigoDCTFirpjp = codigoDCTFirpjp;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercPresuncaoIRPJ() {
        return percPresuncaoIRPJ;
    }

    public void setPercPresuncaoIRPJ(Double percPresuncaoIRPJ) {
        this.percPresuncaoIRPJ = percPresuncaoIRPJ;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
        this.valorBruto = valorBruto;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorIRPJ() {
        return valorIRPJ;
    }

    public void setValorIRPJ(Double valorIRPJ) {
        this.valorIRPJ = valorIRPJ;
    }

    public Double getValorIRPJRecolher() {
        return valorIRPJRecolher;
    }

    public void setValorIRPJRecolher(Double valorIRPJRecolher) {
        this.valorIRPJRecolher = valorIRPJRecolher;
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

    public Double getValorRetencoes() {
        return valorRetencoes;
    }

    public void setValorRetencoes(Double valorRetencoes) {
        this.valorRetencoes = valorRetencoes;
    }

    public Double getValorSaldoCredor() {
        return valorSaldoCredor;
    }

    public void setValorSaldoCredor(Double valorSaldoCredor) {
        this.valorSaldoCredor = valorSaldoCredor;
    }

    public Double getValorSaldoCredorAnterior() {
        return valorSaldoCredorAnterior;
    }

    public void setValorSaldoCredorAnterior(Double valorSaldoCredorAnterior) {
        this.valorSaldoCredorAnterior = valorSaldoCredorAnterior;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality by non-null key only. An unsaved calculation equals no other instance but
        // itself.
        if (!(obj instanceof ApuracaoIRPJPresumido) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoIRPJPresumido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, and the Long's hash afterward.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the titulo reference, not the key. String.valueOf gives "null" when no titulo is
        // linked and otherwise calls Titulo.toString, which on a lazy proxy may load the title row
        // and so needs an open persistence context.
        return String.valueOf(titulo);
    }
}
