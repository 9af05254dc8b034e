/*
 * Maps SITUACAO_COTACAO_COMPRA rows to an entity with a descricao, Short ativo, inserirObservacao
 * and liberarGeracaoOC values and timestamps. It also owns a list of SituacaoCotacaoCompraGrupo
 * entries that link it to Grupo rows. Each entry holds the foreign key back to this row in its
 * situacaoCotacaoCompra field, and every persist, merge or remove on this entity cascades to the
 * entries. Equality uses the sequence-generated identificador, and toString returns the
 * description.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint covers descricao alone, so no two rows may share a description, whatever
 * their other fields.
 */
@Entity
@Table(name = "SITUACAO_COTACAO_COMPRA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SITUACAO_COTACAO_COMPRA", columnNames = {"descricao"}))
public class SituacaoCotacaoCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_COTACAO_COMPRA")
    @SequenceGenerator(name = "GEN_SITUACAO_COTACAO_COMPRA", sequenceName = "GEN_SITUACAO_COTACAO_COMPRA", allocationSize = 1)
    @Column(name = "ID_SITUACAO_COTACAO_COMPRA")
    private Long identificador;

    private Short ativo;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // The entry's situacaoCotacaoCompra field owns the relation, so each added entry needs that
    // field set to this instance, or its foreign key is written as null. Because of orphanRemoval,
    // an entry's row is deleted once the entry is removed from this list. The list starts empty,
    // so a new instance can take entries right away.
    @OneToMany(mappedBy = "situacaoCotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SituacaoCotacaoCompraGrupo> grupoUsuarios = new ArrayList<>();

    private Short inserirObservacao;

    private Short liberarGeracaoOC;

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

    public List<SituacaoCotacaoCompraGrupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    // Keeps the list passed in rather than a copy, so the caller's later edits to it are what gets
    // cascaded.
    public void setGrupoUsuarios(List<SituacaoCotacaoCompraGrupo> grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public Short getInserirObservacao() {
        return inserirObservacao;
    }

    public void setInserirObservacao(Short inserirObservacao) {
        this.inserirObservacao = inserirObservacao;
    }

    public Short getLiberarGeracaoOC() {
        return liberarGeracaoOC;
    }

    public void setLiberarGeracaoOC(Short liberarGeracaoOC) {
        this.liberarGeracaoOC = liberarGeracaoOC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoCotacaoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoCotacaoCompra) obj).getIdentificador());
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
