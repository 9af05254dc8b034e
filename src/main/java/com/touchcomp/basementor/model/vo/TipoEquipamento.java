/*
 * Persists a TIPO_EQUIPAMENTO record tied to an Empresa, carrying a name unique within that
 * company, two Short values, and registration and version timestamps. equals and hashCode use the
 * generated key, and toString shows the name.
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
 * The constraint UNQ1_TIPO_EQUIPAMENTO_NOME spans nome and ID_EMPRESA, so the same name may appear
 * under different companies but not twice in one. The database raises the violation when the
 * change is flushed.
 */
@Entity
@Table(name = "TIPO_EQUIPAMENTO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_EQUIPAMENTO_NOME", columnNames = {"nome", "ID_EMPRESA"}))
public class TipoEquipamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_EQUIPAMENTO")
    @SequenceGenerator(name = "GEN_TIPO_EQUIPAMENTO", sequenceName = "GEN_TIPO_EQUIPAMENTO", allocationSize = 1)
    @Column(name = "ID_TIPO_EQUIPAMENTO")
    private Long identificador;

    // ativo and classificacaoEquipamento are nullable Shorts whose values this class neither
    // checks nor interprets.
    private Short ativo;

    private Short classificacaoEquipamento;

    // Optimistic-lock version: the provider sets and compares it on each update, so an edit made
    // from an outdated copy is refused.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // A lazy many-to-one: the Empresa row is read on first access, which requires an open
    // persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The mapping allows up to 250 characters, but the Java setter does not check the length.
    @Column(length = 250)
    private String nome;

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

    public Short getClassificacaoEquipamento() {
        return classificacaoEquipamento;
    }

    public void setClassificacaoEquipamento(Short classificacaoEquipamento) {
        this.classificacaoEquipamento = classificacaoEquipamento;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself, even if another instance has the same nome and
        // empresa.
        if (!(obj instanceof TipoEquipamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome;
    }
}
