/*
 * JPA entity for the GERACAO_RECIBO_RPA table. It stores one record for a Colaborador: payment and
 * period dates, INSS and IRRF bases, rates and values, other Double amounts, several Short codes,
 * and lazy links to a Titulo and a LoteContabil. No amount is computed here; every figure is
 * stored exactly as set. It has no version field, so concurrent saves are not compared. toString
 * describes the linked Titulo rather than the record's own id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "GERACAO_RECIBO_RPA")
public class GeracaoReciboRpa implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert; the id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_RECIBO_RPA")
    @SequenceGenerator(name = "GEN_GERACAO_RECIBO_RPA", sequenceName = "GEN_GERACAO_RECIBO_RPA", allocationSize = 1)
    @Column(name = "ID_GERACAO_RECIBO_RPA")
    private Long identificador;

    /**
     * These are boxed Doubles that may be null. The class never derives one amount from another,
     * so any relation between bases, rates and values must be kept by whoever sets them.
     */
    private Double bcInss;

    /**
     * Lazy and uncascaded: only the Colaborador's id is saved, and the Colaborador is loaded on
     * first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * TIMESTAMP keeps date and time here. dataPagamento and periodoFolha are DATE-only, so any
     * time of day set on them is dropped on save.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * The Short codes are stored unchecked; nothing here limits their values.
     */
    private Short gerarTitulo;

    private Short informarImpostoManual;

    private Double liquido;

    private Short nrDependentes;

    @Temporal(TemporalType.DATE)
    private Date periodoFolha;

    private Double sestSenac;

    /**
     * There is no cascade, so the Titulo must be persisted on its own before this record is saved.
     * This entity writes only its id to ID_TITULO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double valorRpa;

    private Double vlrInss;

    private Double vlrIrrf;

    private Double aliqInss;

    private Double aliqIrrf;

    private Double bcIrrf;

    /**
     * lancado is stored as a Short code like the other flags, with no validation here.
     */
    private Short lancado;

    private Double valorDescontos;

    private Double valorProventos;

    /**
     * The field is named lote but maps to ID_LOTE_CONTABIL. The LoteContabil must already exist,
     * because nothing cascades to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil lote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public Short getInformarImpostoManual() {
        return informarImpostoManual;
    }

    public void setInformarImpostoManual(Short informarImpostoManual) {
        this.informarImpostoManual = informarImpostoManual;
    }

    public Double getLiquido() {
        return liquido;
    }

    public void setLiquido(Double liquido) {
        this.liquido = liquido;
    }

    public Short getNrDependentes() {
        return nrDependentes;
    }

    public void setNrDependentes(Short nrDependentes) {
        this.nrDependentes = nrDependentes;
    }

    public Date getPeriodoFolha() {
        return periodoFolha;
    }

    public void setPeriodoFolha(Date periodoFolha) {
        this.periodoFolha = periodoFolha;
    }

    public Double getSestSenac() {
        return sestSenac;
    }

    public void setSestSenac(Double sestSenac) {
        this.sestSenac = sestSenac;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorRpa() {
        return valorRpa;
    }

    public void setValorRpa(Double valorRpa) {
        this.valorRpa = valorRpa;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    public Double getVlrIrrf() {
        return vlrIrrf;
    }

    public void setVlrIrrf(Double vlrIrrf) {
        this.vlrIrrf = vlrIrrf;
    }

    public Double getAliqInss() {
        return aliqInss;
    }

    public void setAliqInss(Double aliqInss) {
        this.aliqInss = aliqInss;
    }

    public Double getAliqIrrf() {
        return aliqIrrf;
    }

    public void setAliqIrrf(Double aliqIrrf) {
        this.aliqIrrf = aliqIrrf;
    }

    public Double getBcIrrf() {
        return bcIrrf;
    }

    public void setBcIrrf(Double bcIrrf) {
        this.bcIrrf = bcIrrf;
    }

    public Short getLancado() {
        return lancado;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorProventos() {
        return valorProventos;
    }

    public void setValorProventos(Double valorProventos) {
        this.valorProventos = valorProventos;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Records without an id are equal only to themselves.
        if (!(obj instanceof GeracaoReciboRpa) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoReciboRpa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Delegates to Titulo.toString(). With a lazy reference this can trigger loading and so
        // needs an open persistence context. It prints "null" when no Titulo is set.
        return String.valueOf(titulo);
    }
}
