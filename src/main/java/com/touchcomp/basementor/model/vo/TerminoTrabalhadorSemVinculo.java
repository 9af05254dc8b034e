/*
 * Persists one end-of-contract record for a Colaborador at an Empresa: termination and payment
 * dates, a desligamento motive, INSS and IRRF rates, bases and values in two parallel sets (plain
 * and Dec), a dependents figure, and the totals totalProventos, totalDescontos and totalLiquido.
 * It owns its ItemTerminoTrabalhadorSemVinculo rows, which point back through their
 * terminoContrato field, and a many-to-many list of Rubricas2299 kept in a join table, with every
 * operation cascaded to both. No arithmetic happens in this class: each figure is stored as given.
 * Concurrent edits are guarded by a version timestamp.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * The entity's own table is the abbreviated TERMINO_TRABA_SEM_VINCULO, while the similar full name
 * TERMINO_TRABALHADOR_SEM_VINCULO belongs to the join table for rubricas, so native SQL must not
 * swap the two.
 */
@Entity
@Table(name = "TERMINO_TRABA_SEM_VINCULO")
public class TerminoTrabalhadorSemVinculo implements InterfaceVO, Serializable {

    /**
     * Keys come from GEN_TERMINO_TRABA_SEM_VINCULO one value per insert (allocationSize 1), and
     * stay null until the record is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TERMINO_TRABA_SEM_VINCULO")
    @SequenceGenerator(name = "GEN_TERMINO_TRABA_SEM_VINCULO", sequenceName = "GEN_TERMINO_TRABA_SEM_VINCULO", allocationSize = 1)
    @Column(name = "ID_TERMINO_TRABA_SEM_VINCULO")
    private Long identificador;

    /**
     * Each INSS and IRRF rate, base and value has a Dec twin; the class keeps the two sets as
     * independent columns and never derives one from the other.
     */
    private Double aliquotaInss;

    private Double aliquotaInssDec;

    private Double aliquotaIrrf;

    private Double aliquotaIrrfDec;

    private Double baseCalculoInss;

    private Double baseCalculoInssDec;

    private Double baseCalculoIrrf;

    private Double baseCalculoIrrfDec;

    /**
     * Loaded on first access; ID_COLABORADOR is written from this field, as ID_EMPRESA is from
     * empresa below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Optimistic-lock version: the provider advances it on each update, and an update made from a
     * stale copy fails instead of overwriting the newer row.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as DATE, so a time of day on the value is dropped; dataTermino is mapped the same
     * way, while dataCadastro keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @Temporal(TemporalType.DATE)
    private Date dataTermino;

    /**
     * A Double rather than an integer type; this class neither rounds nor checks it.
     */
    private Double dependentesIrrf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The field name drops the TSV suffix of its type EsocMotivoDesligamentoTSV, and JPQL paths
     * use the field name esocMotivoDesligamento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_MOTIVO_DESLIGAMENTO")
    private EsocMotivoDesligamentoTSV esocMotivoDesligamento;

    /**
     * A Short stored as given; nothing in this class branches on it, so any effect it has comes
     * from calling code.
     */
    private Short informarImpostoManualmente;

    /**
     * Items own the join column through their terminoContrato field, whose name differs from this
     * class's name, so each item added here needs that field set to this record. orphanRemoval
     * deletes an item's row once it leaves the list.
     */
    @OneToMany(mappedBy = "terminoContrato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemTerminoTrabalhadorSemVinculo> itensTerminoTsv = new ArrayList<>();

    // the rubrics are made with the end of contract (UtilityCalculoRubricas2299Autonomos): saved with it
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "TERMINO_TRABALHADOR_SEM_VINCULO", joinColumns = @JoinColumn(name = "ID_TERMINO_TRABALHADOR_SEM_VINC"), inverseJoinColumns = @JoinColumn(name = "ID_RUBRICAS2299"))
    private List<Rubricas2299> rubricas = new ArrayList<>();

    /**
     * totalDescontos, totalLiquido and totalProventos are independent nullable columns; this class
     * computes none of them from the items or from each other.
     */
    private Double totalDescontos;

    private Double totalLiquido;

    private Double totalProventos;

    /**
     * valorInss, valorIrrf and their Dec twins are stored values, not products of rate and base
     * worked out here.
     */
    private Double valorInss;

    private Double valorInssDec;

    private Double valorIrrf;

    private Double valorIrrfDec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaInssDec() {
        return aliquotaInssDec;
    }

    public void setAliquotaInssDec(Double aliquotaInssDec) {
        this.aliquotaInssDec = aliquotaInssDec;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaIrrfDec() {
        return aliquotaIrrfDec;
    }

    public void setAliquotaIrrfDec(Double aliquotaIrrfDec) {
        this.aliquotaIrrfDec = aliquotaIrrfDec;
    }

    public Double getBaseCalculoInss() {
        return baseCalculoInss;
    }

    public void setBaseCalculoInss(Double baseCalculoInss) {
        this.baseCalculoInss = baseCalculoInss;
    }

    public Double getBaseCalculoInssDec() {
        return baseCalculoInssDec;
    }

    public void setBaseCalculoInssDec(Double baseCalculoInssDec) {
        this.baseCalculoInssDec = baseCalculoInssDec;
    }

    public Double getBaseCalculoIrrf() {
        return baseCalculoIrrf;
    }

    public void setBaseCalculoIrrf(Double baseCalculoIrrf) {
        this.baseCalculoIrrf = baseCalculoIrrf;
    }

    public Double getBaseCalculoIrrfDec() {
        return baseCalculoIrrfDec;
    }

    public void setBaseCalculoIrrfDec(Double baseCalculoIrrfDec) {
        this.baseCalculoIrrfDec = baseCalculoIrrfDec;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public Date getDataTermino() {
        return dataTermino;
    }

    public void setDataTermino(Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public Double getDependentesIrrf() {
        return dependentesIrrf;
    }

    public void setDependentesIrrf(Double dependentesIrrf) {
        this.dependentesIrrf = dependentesIrrf;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocMotivoDesligamentoTSV getEsocMotivoDesligamento() {
        return esocMotivoDesligamento;
    }

    public void setEsocMotivoDesligamento(EsocMotivoDesligamentoTSV esocMotivoDesligamento) {
        this.esocMotivoDesligamento = esocMotivoDesligamento;
    }

    public Short getInformarImpostoManualmente() {
        return informarImpostoManualmente;
    }

    public void setInformarImpostoManualmente(Short informarImpostoManualmente) {
        this.informarImpostoManualmente = informarImpostoManualmente;
    }

    /**
     * Returns the live list, not a copy, so edits through it are saved; getRubricas below behaves
     * the same way.
     */
    public List<ItemTerminoTrabalhadorSemVinculo> getItensTerminoTsv() {
        return itensTerminoTsv;
    }

    public void setItensTerminoTsv(List<ItemTerminoTrabalhadorSemVinculo> itensTerminoTsv) {
        this.itensTerminoTsv = itensTerminoTsv;
    }

    public List<Rubricas2299> getRubricas() {
        return rubricas;
    }

    /**
     * Changing the list changes the join-table rows on the next flush. Since the mapping cascades
     * ALL, which includes remove, deleting this record also deletes each Rubricas2299 it lists,
     * not only the links.
     */
    public void setRubricas(List<Rubricas2299> rubricas) {
        this.rubricas = rubricas;
    }

    public Double getTotalDescontos() {
        return totalDescontos;
    }

    public void setTotalDescontos(Double totalDescontos) {
        this.totalDescontos = totalDescontos;
    }

    public Double getTotalLiquido() {
        return totalLiquido;
    }

    public void setTotalLiquido(Double totalLiquido) {
        this.totalLiquido = totalLiquido;
    }

    public Double getTotalProventos() {
        return totalProventos;
    }

    public void setTotalProventos(Double totalProventos) {
        this.totalProventos = totalProventos;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorInssDec() {
        return valorInssDec;
    }

    public void setValorInssDec(Double valorInssDec) {
        this.valorInssDec = valorInssDec;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorIrrfDec() {
        return valorIrrfDec;
    }

    public void setValorIrrfDec(Double valorIrrfDec) {
        this.valorIrrfDec = valorIrrfDec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record never equals another object, since a null key returns false once the
        // same-reference check has passed.
        if (!(obj instanceof TerminoTrabalhadorSemVinculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TerminoTrabalhadorSemVinculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until a key exists, so an instance hashed before saving sits under the old
        // hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
