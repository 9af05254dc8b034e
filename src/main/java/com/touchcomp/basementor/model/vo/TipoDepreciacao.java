/*
 * Persists a TIPO_DEPRECIACAO record tied to an Empresa, with a description that must be unique
 * within each company and a Short value stored alongside it. It owns a list of
 * PlanoContaBemDepreciacao children whose lifecycle follows it. A timestamp version column guards
 * concurrent updates, and equals and hashCode use only the generated key.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The pair (descricao, ID_EMPRESA) is unique, so two companies may reuse a description but one
 * company cannot hold it twice. A duplicate is rejected by the database when the change is
 * flushed, not by this class.
 */
@Entity
@Table(name = "TIPO_DEPRECIACAO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_DEPRECIACAO", columnNames = {"descricao", "ID_EMPRESA"}))
public class TipoDepreciacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_DEPRECIACAO")
    @SequenceGenerator(name = "GEN_TIPO_DEPRECIACAO", sequenceName = "GEN_TIPO_DEPRECIACAO", allocationSize = 1)
    @Column(name = "ID_TIPO_DEPRECIACAO")
    private Long identificador;

    // Optimistic lock: the provider advances this timestamp on each update and checks the loaded
    // value in the update's condition, so a write made from a stale copy fails instead of
    // overwriting.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Stored as a nullable Short; no code in this class reads or constrains its values.
    private Short depreciacaoNormal;

    @Column(length = 250)
    private String descricao;

    // Loaded lazily, so the company is fetched on first access, which needs the entity to be
    // attached to an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The children own the foreign key through their tipoDepreciacao field, so each element added
    // here must point back to this object or its link is not written. cascade ALL makes children
    // follow this entity's persist, merge and remove, and orphanRemoval deletes any child taken
    // out of the list.
    @OneToMany(mappedBy = "tipoDepreciacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PlanoContaBemDepreciacao> planoContaBemDepr = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Short getDepreciacaoNormal() {
        return depreciacaoNormal;
    }

    public void setDepreciacaoNormal(Short depreciacaoNormal) {
        this.depreciacaoNormal = depreciacaoNormal;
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

    public List<PlanoContaBemDepreciacao> getPlanoContaBemDepr() {
        return planoContaBemDepr;
    }

    public void setPlanoContaBemDepr(List<PlanoContaBemDepreciacao> planoContaBemDepr) {
        this.planoContaBemDepr = planoContaBemDepr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoDepreciacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoDepreciacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
