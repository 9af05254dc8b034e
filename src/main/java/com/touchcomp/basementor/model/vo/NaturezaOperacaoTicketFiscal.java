/*
 * Maps NATUR_OPERA_TICKET_FISCAL, an entity that ties together an Empresa, a CentroEstoque, a
 * serie, two BusinessIntelligence references and Short flags, and owns a list of
 * NaturezaOperacaoObservacaoFiscal rows. Persisting, merging or removing this entity carries
 * through to that list, and an element dropped from the list is deleted. dataAtualizacao acts as
 * the optimistic-lock version, so conflicting updates of the same row are detected when changes
 * are flushed. Identity rests on the generated identificador, and toString shows descricao.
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
@Table(name = "NATUR_OPERA_TICKET_FISCAL")
public class NaturezaOperacaoTicketFiscal implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_NATUR_OPERA_TICKET_FISCAL on persist, one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUR_OPERA_TICKET_FISCAL")
    @SequenceGenerator(name = "GEN_NATUR_OPERA_TICKET_FISCAL", sequenceName = "GEN_NATUR_OPERA_TICKET_FISCAL", allocationSize = 1)
    @Column(name = "ID_NATUR_OPERA_TICKET_FISCAL")
    private Long identificador;

    private Short ativo;

    /**
     * This reference and biImpTicketFiscalAbertura below use separate columns,
     * ID_BI_IMP_TICKET_FISCAL and ID_BI_IMP_TICKET_FISCAL_ABERT. Each can point to a different
     * BusinessIntelligence row or be null on its own, and each loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_IMP_TICKET_FISCAL")
    private BusinessIntelligence biImpTicketFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_IMP_TICKET_FISCAL_ABERT")
    private com.touchcomp.basementor.model.vo.BusinessIntelligence biImpTicketFiscalAbertura;

    /**
     * Foreign key ID_CENTRO_ESTOQUE, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Foreign key ID_EMPRESA, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short mvEstoque;

    /**
     * Inverse side (mappedBy) with cascade ALL and orphanRemoval: saving or deleting this entity
     * does the same to the children, and an element removed from the list is deleted on flush.
     * Each child must also have its naturezaOperacaoTicketFiscal set to this entity, or its
     * foreign key is stored as null.
     */
    @OneToMany(mappedBy = "naturezaOperacaoTicketFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NaturezaOperacaoObservacaoFiscal> naturezaOperacaoObservacaoFiscal = new ArrayList<>();

    @Column(length = 100)
    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public BusinessIntelligence getBiImpTicketFiscal() {
        return biImpTicketFiscal;
    }

    public void setBiImpTicketFiscal(BusinessIntelligence biImpTicketFiscal) {
        this.biImpTicketFiscal = biImpTicketFiscal;
    }

    public com.touchcomp.basementor.model.vo.BusinessIntelligence getBiImpTicketFiscalAbertura() {
        return biImpTicketFiscalAbertura;
    }

    public void setBiImpTicketFiscalAbertura(com.touchcomp.basementor.model.vo.BusinessIntelligence biImpTicketFiscalAbertura) {
        this.biImpTicketFiscalAbertura = biImpTicketFiscalAbertura;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getMvEstoque() {
        return mvEstoque;
    }

    public void setMvEstoque(Short mvEstoque) {
        this.mvEstoque = mvEstoque;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through it is what the
     * cascade and orphan removal act on.
     */
    public List<NaturezaOperacaoObservacaoFiscal> getNaturezaOperacaoObservacaoFiscal() {
        return naturezaOperacaoObservacaoFiscal;
    }

    public void setNaturezaOperacaoObservacaoFiscal(List<NaturezaOperacaoObservacaoFiscal> naturezaOperacaoObservacaoFiscal) {
        this.naturezaOperacaoObservacaoFiscal = naturezaOperacaoObservacaoFiscal;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id makes any other object unequal, even one with the same descricao.
        if (!(obj instanceof NaturezaOperacaoTicketFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacaoTicketFiscal) obj).getIdentificador());
    }

    /**
     * 0 before persist; the hash changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao directly, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
