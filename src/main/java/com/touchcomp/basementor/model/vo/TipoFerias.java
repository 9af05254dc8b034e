/*
 * Maps TIPO_FERIAS rows, each owned by a company (Empresa) and holding a description, two day
 * counts and a short abonoInicio field. The pair of description and company is declared unique, a
 * version timestamp guards concurrent updates, and the company is loaded lazily. Equality and
 * hashing go by the key alone, and the description is the printed form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * When the schema carries UNQ1_TIPO_FERIAS, a description may appear once per company but may
 * repeat across companies, and a duplicate pair is rejected by the database on flush, not by this
 * class.
 */
@Entity
@Table(name = "TIPO_FERIAS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_FERIAS", columnNames = {"descricao", "ID_EMPRESA"}))
public class TipoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_FERIAS")
    @SequenceGenerator(name = "GEN_TIPO_FERIAS", sequenceName = "GEN_TIPO_FERIAS", allocationSize = 1)
    @Column(name = "ID_TIPO_FERIAS")
    private Long identificador;

    private Short abonoInicio;

    // As the JPA version attribute, the provider renews this timestamp on each update and compares
    // it first, so saving a stale copy fails with an optimistic lock error instead of overwriting
    // newer data.
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    // Lazy fetching loads the company only when first read, which needs the persistence context to
    // still be open at that time.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Both day counts are nullable Integers; the entity neither defaults them nor checks that they
    // are positive.
    private Integer nrDiasAbonoPecuniario;

    private Integer nrDiasGozoFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAbonoInicio() {
        return abonoInicio;
    }

    public void setAbonoInicio(Short abonoInicio) {
        this.abonoInicio = abonoInicio;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public Integer getNrDiasAbonoPecuniario() {
        return nrDiasAbonoPecuniario;
    }

    public void setNrDiasAbonoPecuniario(Integer nrDiasAbonoPecuniario) {
        this.nrDiasAbonoPecuniario = nrDiasAbonoPecuniario;
    }

    public Integer getNrDiasGozoFerias() {
        return nrDiasGozoFerias;
    }

    public void setNrDiasGozoFerias(Integer nrDiasGozoFerias) {
        this.nrDiasGozoFerias = nrDiasGozoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoFerias) || identificador == null) {
            return false;
        }
        // Uses the other object's getter, so a lazy proxy of TipoFerias compares by its real key.
        return identificador.equals(((TipoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null; after persisting the hash changes, so hash-based
        // collections built before saving need rebuilding.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
