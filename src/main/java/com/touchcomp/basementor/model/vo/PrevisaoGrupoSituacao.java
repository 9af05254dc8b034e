/*
 * Maps PREVISAO_GRUPO_SITUACAO as a JPA entity. Each record carries a description, belongs to one
 * Empresa, and owns ItemPrevisaoGrupoSituacao children linked back through their previsao field.
 * It also holds an ultimaApuracao timestamp that changes only through its setter. Children follow
 * the header through cascading and orphan removal, dataAtualizacao versions each update, and
 * equality uses the sequence key alone.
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
 * The unique constraint makes the database reject a second row with the same descricao for the
 * same ID_EMPRESA when the insert or update is flushed. The class itself performs no such check.
 */
@Entity
@Table(name = "PREVISAO_GRUPO_SITUACAO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PREVISAO_GRUPO_SITUACAO", columnNames = {"descricao", "ID_EMPRESA"}))
public class PrevisaoGrupoSituacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREVISAO_GRUPO_SITUACAO")
    @SequenceGenerator(name = "GEN_PREVISAO_GRUPO_SITUACAO", sequenceName = "GEN_PREVISAO_GRUPO_SITUACAO", allocationSize = 1)
    @Column(name = "ID_PREVISAO_GRUPO_SITUACAO")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    // Length 250 applies to the column definition. Longer strings are not trimmed here, so the
    // database decides how an overlong value is handled.
    @Column(length = 250)
    private String descricao;

    // Children point back through their previsao field. Adding a child to this list without
    // setting that back reference leaves its row unlinked.
    @OneToMany(mappedBy = "previsao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevisaoGrupoSituacao> itemPrevisao = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Plain Timestamp without @Version, so unlike dataAtualizacao the provider never touches it.
    // It changes only through setUltimaApuracao.
    private Timestamp ultimaApuracao;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ItemPrevisaoGrupoSituacao> getItemPrevisao() {
        return itemPrevisao;
    }

    public void setItemPrevisao(List<ItemPrevisaoGrupoSituacao> itemPrevisao) {
        this.itemPrevisao = itemPrevisao;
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

    public Timestamp getUltimaApuracao() {
        return ultimaApuracao;
    }

    public void setUltimaApuracao(Timestamp ultimaApuracao) {
        this.ultimaApuracao = ultimaApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrevisaoGrupoSituacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevisaoGrupoSituacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which is null for a new instance until one is set.
        return descricao;
    }
}
