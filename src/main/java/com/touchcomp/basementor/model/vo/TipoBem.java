/*
 * Maps TIPO_BEM rows that belong to an Empresa and carry a description, a Double rate, Short
 * options, two PlanoConta links and audit timestamps. The database keeps each description unique
 * per company, and a version timestamp guards updates against concurrent changes. Accessors store
 * values unchecked, equality and hashing go by the generated identifier, and toString shows the
 * description.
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
 * The constraint covers the pair of descricao and ID_EMPRESA. "Motores" may exist once for company
 * 1 and once for company 2, but the database rejects a second "Motores" under company 1 when it is
 * flushed.
 */
@Entity
@Table(name = "TIPO_BEM", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_BEM", columnNames = {"descricao", "ID_EMPRESA"}))
public class TipoBem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_BEM")
    @SequenceGenerator(name = "GEN_TIPO_BEM", sequenceName = "GEN_TIPO_BEM", allocationSize = 1)
    @Column(name = "ID_TIPO_BEM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_CONTABIL")
    private PlanoConta contaContabil;

    // @Version turns this timestamp into an optimistic lock. The provider sets it on each update
    // and includes the held value in the update's condition, so saving an instance with a stale
    // value fails instead of overwriting a newer change. Setting it by hand changes which version
    // the update expects.
    @Version
    private Timestamp dataAtualizacao;

    // TemporalType.TIMESTAMP keeps both the date and the time of day. Nothing in this class fills
    // it, so it stays null unless set.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short depreciar;

    @Column(length = 250)
    private String descricao;

    // This lazy link's ID_EMPRESA column is part of the unique constraint above, so moving a row
    // to another company can collide with an existing description there.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // A second PlanoConta link, stored in ID_PLANO_CONTA_BEM and independent of contaContabil in
    // ID_CONTA_CONTABIL. The fully qualified type is the same PlanoConta class.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_BEM")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaBem;

    private Double taxaAnualDepreciacao;

    private Short trabalhaTurnos;

    private Short utilizadoConstrucaoObra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getContaContabil() {
        return contaContabil;
    }

    public void setContaContabil(PlanoConta contaContabil) {
        this.contaContabil = contaContabil;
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

    public Short getDepreciar() {
        return depreciar;
    }

    public void setDepreciar(Short depreciar) {
        this.depreciar = depreciar;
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

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaBem() {
        return planoContaBem;
    }

    public void setPlanoContaBem(com.touchcomp.basementor.model.vo.PlanoConta planoContaBem) {
        this.planoContaBem = planoContaBem;
    }

    public Double getTaxaAnualDepreciacao() {
        return taxaAnualDepreciacao;
    }

    public void setTaxaAnualDepreciacao(Double taxaAnualDepreciacao) {
        this.taxaAnualDepreciacao = taxaAnualDepreciacao;
    }

    public Short getTrabalhaTurnos() {
        return trabalhaTurnos;
    }

    public void setTrabalhaTurnos(Short trabalhaTurnos) {
        this.trabalhaTurnos = trabalhaTurnos;
    }

    public Short getUtilizadoConstrucaoObra() {
        return utilizadoConstrucaoObra;
    }

    public void setUtilizadoConstrucaoObra(Short utilizadoConstrucaoObra) {
        this.utilizadoConstrucaoObra = utilizadoConstrucaoObra;
    }

    // Compares identifiers only, ignoring description and company, and an unsaved instance equals
    // only itself.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoBem) obj).getIdentificador());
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
