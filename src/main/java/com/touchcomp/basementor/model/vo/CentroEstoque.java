/*
 * Maps the CENTRO_ESTOQUE table, a stock location owned by an Empresa, with capacity values,
 * several Short-coded settings, optional links to a partner Pessoa, a WmsCadastroEndereco and
 * another CentroEstoque, and the list of GrupoUsuarioCentroEstoque rows attached to it. Those
 * child rows are saved, updated and deleted together with this entity. A timestamp version column
 * guards concurrent updates, the sequence-generated id alone decides equality and hashing, and
 * toString shows the description.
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
 * The unique constraint allows the same description more than once only under different ID_EMPRESA
 * values; inserting a second "Main" for the same company is rejected by the database.
 */
@Entity
@Table(name = "CENTRO_ESTOQUE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CENTRO_ESTOQUE", columnNames = {"descricao", "ID_EMPRESA"}))
public class CentroEstoque implements InterfaceVO, Serializable {

    // allocationSize = 1 fetches one sequence value per insert; until then the id is null.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CENTRO_ESTOQUE")
    @SequenceGenerator(name = "GEN_CENTRO_ESTOQUE", sequenceName = "GEN_CENTRO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_CENTRO_ESTOQUE")
    private Long identificador;

    private Short ativo;

    // Capacity weight and volume use the Double wrapper, so the column can hold null, which is
    // distinct from 0.0.
    private Double capacidadePeso;

    private Double capacidadeVolume;

    @Column(length = 100)
    private String codigoSincronizacao;

    // As the JPA version attribute, this timestamp is checked and advanced by the provider on each
    // update; saving a copy loaded before another transaction changed the row fails with an
    // optimistic lock error instead of overwriting it. Changing the value by hand changes which
    // row version the update expects.
    @Version
    private Timestamp dataAtualizacao;

    // TIMESTAMP keeps both the date and the time of registration.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARCEIRO")
    private Pessoa parceiro;

    // These Short fields hold coded options; no value range is enforced here, and null is accepted
    // because the wrapper type is used.
    private Short permitirEstoqueNegativo;

    private Short tipoCentroEstoque;

    private Short tipoDisponibilidade;

    private Short tipoEstProprioTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_ALTERACAO")
    private Usuario usuarioAlteracao;

    // Unidirectional one-to-many: the ID_CENTRO_ESTOQUE column lives in the child table and is
    // written from this side. With orphanRemoval, taking an element out of the list deletes its
    // row, and cascade ALL persists, merges and removes children along with this entity.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private List<GrupoUsuarioCentroEstoque> usuarios = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_WMS_CADASTRO_ENDERECO")
    private WmsCadastroEndereco wmsCadastroEndereco;

    // Self-reference to another row of the same table through ID_CURRENT_OBJECT; the mapping
    // allows it to be null.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CURRENT_OBJECT")
    private CentroEstoque currentObject;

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

    public Double getCapacidadePeso() {
        return capacidadePeso;
    }

    public void setCapacidadePeso(Double capacidadePeso) {
        this.capacidadePeso = capacidadePeso;
    }

    public Double getCapacidadeVolume() {
        return capacidadeVolume;
    }

    public void setCapacidadeVolume(Double capacidadeVolume) {
        this.capacidadeVolume = capacidadeVolume;
    }

    public String getCodigoSincronizacao() {
        return codigoSincronizacao;
    }

    public void setCodigoSincronizacao(String codigoSincronizacao) {
        this.codigoSincronizacao = codigoSincronizacao;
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

    public Pessoa getParceiro() {
        return parceiro;
    }

    public void setParceiro(Pessoa parceiro) {
        this.parceiro = parceiro;
    }

    public Short getPermitirEstoqueNegativo() {
        return permitirEstoqueNegativo;
    }

    public void setPermitirEstoqueNegativo(Short permitirEstoqueNegativo) {
        this.permitirEstoqueNegativo = permitirEstoqueNegativo;
    }

    public Short getTipoCentroEstoque() {
        return tipoCentroEstoque;
    }

    public void setTipoCentroEstoque(Short tipoCentroEstoque) {
        this.tipoCentroEstoque = tipoCentroEstoque;
    }

    public Short getTipoDisponibilidade() {
        return tipoDisponibilidade;
    }

    public void setTipoDisponibilidade(Short tipoDisponibilidade) {
        this.tipoDisponibilidade = tipoDisponibilidade;
    }

    public Short getTipoEstProprioTerceiros() {
        return tipoEstProprioTerceiros;
    }

    public void setTipoEstProprioTerceiros(Short tipoEstProprioTerceiros) {
        this.tipoEstProprioTerceiros = tipoEstProprioTerceiros;
    }

    public Usuario getUsuarioAlteracao() {
        return usuarioAlteracao;
    }

    public void setUsuarioAlteracao(Usuario usuarioAlteracao) {
        this.usuarioAlteracao = usuarioAlteracao;
    }

    // Returns the live list, not a copy, so changes made by callers are what the cascade saves.
    public List<GrupoUsuarioCentroEstoque> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<GrupoUsuarioCentroEstoque> usuarios) {
        this.usuarios = usuarios;
    }

    public WmsCadastroEndereco getWmsCadastroEndereco() {
        return wmsCadastroEndereco;
    }

    public void setWmsCadastroEndereco(WmsCadastroEndereco wmsCadastroEndereco) {
        this.wmsCadastroEndereco = wmsCadastroEndereco;
    }

    public CentroEstoque getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(CentroEstoque currentObject) {
        this.currentObject = currentObject;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes any other instance unequal, so two unsaved stock centers with the same
        // description are still different objects here.
        if (!(obj instanceof CentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((CentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
