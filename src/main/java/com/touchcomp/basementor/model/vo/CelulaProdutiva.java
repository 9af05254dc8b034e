/*
 * Maps the CELULA_PRODUTIVA table to a described record owned by one Empresa, with an active flag,
 * a CentroCusto, an hourly cost and two owned child lists. The lists of CelulaProdCentroEstoque
 * and CelulaProdutivaEquipamento are inverse sides whose items hold the foreign key, and every
 * persistence operation on this entity cascades to them. dataAtualizacao gives optimistic locking,
 * and identity rests on the sequence key alone.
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
 * The unique constraint pairs descricao with ID_EMPRESA, so a description may repeat across
 * companies but not inside one; a duplicate is rejected by the database when flushed.
 */
@Entity
@Table(name = "CELULA_PRODUTIVA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CELULA_PRODUTIVA_DESCRICAO", columnNames = {"descricao", "ID_EMPRESA"}))
public class CelulaProdutiva implements InterfaceVO, Serializable {

    // allocationSize 1 means each new cell draws exactly one value from GEN_CELULA_PRODUTIVA.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CELULA_PRODUTIVA")
    @SequenceGenerator(name = "GEN_CELULA_PRODUTIVA", sequenceName = "GEN_CELULA_PRODUTIVA", allocationSize = 1)
    @Column(name = "ID_CELULA_PRODUTIVA")
    private Long identificador;

    private Short ativo;

    // Lazy link to a CentroCusto through ID_CENTRO_CUSTO, read only when first touched.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    // Inverse side mapped by CelulaProdCentroEstoque.celulaProdutiva: cascade ALL persists, merges
    // and removes the items along with this cell, and orphanRemoval deletes a row once it is taken
    // out of the list. Each added item needs its celulaProdutiva set to this object, since only
    // that field writes the foreign key. Starts as an empty list so items can be added without a
    // null check.
    @OneToMany(mappedBy = "celulaProdutiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CelulaProdCentroEstoque> centroEstoque = new ArrayList<>();

    // Advanced by the persistence provider on each update; saving a stale copy fails with an
    // optimistic lock error rather than overwriting newer data.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Follows the same rules as centroEstoque for CelulaProdutivaEquipamento items: removing one
    // from the list deletes its row on flush, and each item must point back here through its own
    // celulaProdutiva field.
    @OneToMany(mappedBy = "celulaProdutiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CelulaProdutivaEquipamento> equipamentos = new ArrayList<>();

    // A boxed Double that stays null until set; unboxing it in arithmetic while null throws a
    // NullPointerException, so readers must handle the unset case.
    private Double valorCustoHora;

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

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<CelulaProdCentroEstoque> getCentroEstoque() {
        return centroEstoque;
    }

    // Replaces the list reference itself; passing null makes getCentroEstoque() return null from
    // then on.
    public void setCentroEstoque(List<CelulaProdCentroEstoque> centroEstoque) {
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

    public List<CelulaProdutivaEquipamento> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<CelulaProdutivaEquipamento> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public Double getValorCustoHora() {
        return valorCustoHora;
    }

    public void setValorCustoHora(Double valorCustoHora) {
        this.valorCustoHora = valorCustoHora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The same reference is always equal; otherwise this cell must have an identifier and the
        // other must be a CelulaProdutiva with the same one, whatever their lists hold.
        if (!(obj instanceof CelulaProdutiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((CelulaProdutiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved and the Long's hash afterwards, matching equals; the child lists play no
        // part, so hashing never walks them.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as stored, which is a null reference when no description is set.
        return descricao;
    }
}
