/*
 * JPA entity for table FORMULACAO_FASES that describes a formulation with a revision, flags and a
 * company and production-route link. It owns two child lists, items and production types, which
 * are saved and deleted with it by cascade. A version timestamp guards concurrent updates, and
 * identity in equals and hashCode rests on the sequence key alone.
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
@Table(name = "FORMULACAO_FASES")
public class FormulacaoFases implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from GEN_FORMULACAO_FASES.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORMULACAO_FASES")
    @SequenceGenerator(name = "GEN_FORMULACAO_FASES", sequenceName = "GEN_FORMULACAO_FASES", allocationSize = 1)
    @Column(name = "ID_FORMULACAO_FASES")
    private Long identificador;

    /**
     * The flags ativo, formulacaoLivre and principal are nullable Shorts, and this class places no
     * rule on their values.
     */
    private Short ativo;

    /**
     * The provider writes and checks this version on each update, so an edit based on a stale read
     * fails instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores both date and time because of TemporalType.TIMESTAMP.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short formulacaoLivre;

    /**
     * Both child lists use mappedBy "formulacaoFases", so each child's own formulacaoFases field
     * writes the foreign key, and a child must point back to this entity to be linked.
     * orphanRemoval deletes a child at flush once it leaves the list.
     */
    @OneToMany(mappedBy = "formulacaoFases", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemFormulacaoFases> itemFormulacaoFases = new ArrayList<>();

    private Short principal;

    /**
     * The revision is free text of up to 100 characters and plays no part in equals.
     */
    @Column(length = 100)
    private String revisao;

    /**
     * The production route is loaded lazily, on first access rather than with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    @OneToMany(mappedBy = "formulacaoFases", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FormulacaoFasesTpProdSped> tiposProducaoSped = new ArrayList<>();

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

    public Short getFormulacaoLivre() {
        return formulacaoLivre;
    }

    public void setFormulacaoLivre(Short formulacaoLivre) {
        this.formulacaoLivre = formulacaoLivre;
    }

    public List<ItemFormulacaoFases> getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    /**
     * Hibernate tracks the loaded list instance. Replacing it on a managed entity while
     * orphanRemoval is on can be rejected at flush, so clearing and refilling the list from the
     * getter keeps the tracked instance.
     */
    public void setItemFormulacaoFases(List<ItemFormulacaoFases> itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public String getRevisao() {
        return revisao;
    }

    public void setRevisao(String revisao) {
        this.revisao = revisao;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public List<FormulacaoFasesTpProdSped> getTiposProducaoSped() {
        return tiposProducaoSped;
    }

    /**
     * The same concern as the item list applies here, since this collection also uses
     * orphanRemoval.
     */
    public void setTiposProducaoSped(List<FormulacaoFasesTpProdSped> tiposProducaoSped) {
        this.tiposProducaoSped = tiposProducaoSped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false unless both references are the same object.
        if (!(obj instanceof FormulacaoFases) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormulacaoFases) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as is, so the result is null when it is unset.
        return descricao;
    }
}
