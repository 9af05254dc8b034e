/*
 * Persists the settings for one combination of CategoriaSt, UnidadeFederativa and Empresa: the
 * Double fields aliquotaIcms, aliquotaIcmsGnre, descontoPadrao and indiceAlteracao, plus a
 * PlanoConta link. The table's unique constraint allows one row per that triple, so lookups by
 * category, state and company return at most one row. A version timestamp detects concurrent
 * edits, and equals, hash and toString all come from the sequence key rather than from the triple.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * Example: if a row for category 5, state 35 and company 1 exists, inserting another with those
 * same three ids is rejected by the database, while a row that differs in any one of them is
 * accepted.
 */
@Entity
@Table(name = "ALIQUOTA_ST", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ALIQUOTA_ST", columnNames = {"ID_CATEGORIA_ST", "ID_UNIDADE_FEDERATIVA", "ID_EMPRESA"}))
public class AliquotaSt implements InterfaceVO, Serializable {

    // The key comes from the GEN_ALIQUOTA_ST sequence, one value per insert, and is null until
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ALIQUOTA_ST")
    @SequenceGenerator(name = "GEN_ALIQUOTA_ST", sequenceName = "GEN_ALIQUOTA_ST", allocationSize = 1)
    @Column(name = "ID_ALIQUOTA_ST")
    private Long identificador;

    // Double wrappers: an unset figure stays null rather than 0, and this class does no arithmetic
    // on it.
    private Double aliquotaIcms;

    private Double aliquotaIcmsGnre;

    // One of the three uniquely constrained columns; it loads lazily, so the category row is read
    // only when first used.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_ST")
    private CategoriaSt categoriaSt;

    // Optimistic-lock version: each update checks and advances this timestamp, so saving a stale
    // copy fails instead of overwriting a newer change.
    @Version
    private Timestamp dataAtualizacao;

    // Creation date and time; nothing in this class sets it, so the creating code must.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Double descontoPadrao;

    // Part of the unique triple together with category and state, which gives each company its own
    // settings for the same category and state.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Double indiceAlteracao;

    // Loaded lazily and not part of the unique constraint, so any number of rows may share one
    // PlanoConta.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    // The third column of the unique triple, loaded lazily like the other links.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIcmsGnre() {
        return aliquotaIcmsGnre;
    }

    public void setAliquotaIcmsGnre(Double aliquotaIcmsGnre) {
        this.aliquotaIcmsGnre = aliquotaIcmsGnre;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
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

    public Double getDescontoPadrao() {
        return descontoPadrao;
    }

    public void setDescontoPadrao(Double descontoPadrao) {
        this.descontoPadrao = descontoPadrao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getIndiceAlteracao() {
        return indiceAlteracao;
    }

    public void setIndiceAlteracao(Double indiceAlteracao) {
        this.indiceAlteracao = indiceAlteracao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality uses the generated key, not the unique triple, so two unsaved objects for the
        // same category, state and company are not equal.
        if (!(obj instanceof AliquotaSt) || identificador == null) {
            return false;
        }
        return identificador.equals(((AliquotaSt) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null and the key's own hash once it is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, giving the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
