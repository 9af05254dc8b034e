/*
 * Maps one DADOS_FISCAIS_UF row: per-company, per-UnidadeFederativa fiscal settings, with a state
 * registration and an FCP rate plus a flag. It owns a list of per-Ncm FCP rates, each child
 * holding the foreign key back here. It links two PlanoConta accounts, and a version timestamp
 * guards concurrent edits. Identity rests only on the sequence-generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "DADOS_FISCAIS_UF")
public class DadosFiscaisUF implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert fetches one value from GEN_DADOS_FISCAIS_UF.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DADOS_FISCAIS_UF")
    @SequenceGenerator(name = "GEN_DADOS_FISCAIS_UF", sequenceName = "GEN_DADOS_FISCAIS_UF", allocationSize = 1)
    @Column(name = "ID_DADOS_FISCAIS_UF")
    private Long identificador;

    private Double aliquotaFCP;

    /**
     * Stored as a nullable Short, as is inscritoEstado, not a Boolean. Compare it with equals or
     * check for null before unboxing.
     */
    private Short calcularFCP;

    /**
     * Optimistic-lock version: the provider checks and advances this on each update. An update
     * made from an object holding an older value fails instead of overwriting the newer row, so
     * leave it to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps both the date and the time of day, unlike the date-only columns elsewhere.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Column sized to 100 characters.
     */
    @Column(length = 100)
    private String inscricaoEstadual;

    private Short inscritoEstado;

    /**
     * Inverse side: ID_DADOS_FISCAIS_UF is written from each child's dadosFiscaisUF field, so set
     * it on every child added here. Saves and deletes cascade, a child removed from the list is
     * deleted, and the list starts empty.
     */
    @OneToMany(mappedBy = "dadosFiscaisUF", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DadosFiscaisUFNcmFCP> ncmsFCP = new ArrayList<>();

    /**
     * This and planoContaIcmsDifal both point to PlanoConta, through separate join columns, so the
     * two accounts are set independently and may be the same row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_FUNDO_POBREZA")
    private PlanoConta planoContaFundoPobreza;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_DIFAL")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifal;

    /**
     * Lazy link through ID_UF, read on first access while the entity is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaFCP() {
        return aliquotaFCP;
    }

    public void setAliquotaFCP(Double aliquotaFCP) {
        this.aliquotaFCP = aliquotaFCP;
    }

    public Short getCalcularFCP() {
        return calcularFCP;
    }

    public void setCalcularFCP(Short calcularFCP) {
        this.calcularFCP = calcularFCP;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public Short getInscritoEstado() {
        return inscritoEstado;
    }

    public void setInscritoEstado(Short inscritoEstado) {
        this.inscritoEstado = inscritoEstado;
    }

    public List<DadosFiscaisUFNcmFCP> getNcmsFCP() {
        return ncmsFCP;
    }

    public void setNcmsFCP(List<DadosFiscaisUFNcmFCP> ncmsFCP) {
        this.ncmsFCP = ncmsFCP;
    }

    public PlanoConta getPlanoContaFundoPobreza() {
        return planoContaFundoPobreza;
    }

    public void setPlanoContaFundoPobreza(PlanoConta planoContaFundoPobreza) {
        this.planoContaFundoPobreza = planoContaFundoPobreza;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsDifal() {
        return planoContaIcmsDifal;
    }

    public void setPlanoContaIcmsDifal(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifal) {
        this.planoContaIcmsDifal = planoContaIcmsDifal;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    /**
     * True for the same object, or for another DadosFiscaisUF with the same non-null id. Company
     * and UF are not compared, so two unsaved rows for the same pair are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DadosFiscaisUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((DadosFiscaisUF) obj).getIdentificador());
    }

    /**
     * Gives 0 while the id is null, so the hash changes once the row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id only, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
