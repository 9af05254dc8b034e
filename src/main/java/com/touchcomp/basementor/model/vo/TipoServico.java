/*
 * Maps TIPO_SERVICO as a JPA entity: a service type owned by one Empresa, with name, code,
 * description and several small-integer settings. The database rejects a second row with the same
 * nome for the same company. dataAtualizacao is the optimistic-lock version the provider maintains
 * on each update, while dataCadastro is an ordinary timestamp. Equality and hashing use only the
 * sequence-generated id, and toString shows the description.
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
 * The unique constraint pairs the nome column with ID_EMPRESA, so the same name may repeat across
 * companies but not within one.
 */
@Entity
@Table(name = "TIPO_SERVICO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_SERVICO", columnNames = {"nome", "ID_EMPRESA"}))
public class TipoServico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_SERVICO")
    @SequenceGenerator(name = "GEN_TIPO_SERVICO", sequenceName = "GEN_TIPO_SERVICO", allocationSize = 1)
    @Column(name = "ID_TIPO_SERVICO")
    private Long identificador;

    // Stored as a small integer rather than a boolean. Its allowed values are not enforced here.
    private Short ativo;

    @Column(length = 100)
    private String codigo;

    // As the @Version field, this is compared on each update and advanced by the provider. An
    // update made from a copy holding an older value is rejected as stale instead of overwriting
    // newer data.
    @Version
    private Timestamp dataAtualizacao;

    // Unlike a DATE mapping, TIMESTAMP keeps the time of day as well as the date.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // The company is loaded on first access, and its ID_EMPRESA column is also half of the unique
    // key above.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String nome;

    // Plain small integers. No range or meaning is checked in this class.
    private Short prioridade;

    private Short tipoServicoOS;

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

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    // Whatever value is set here is what the next update compares against the stored version.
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

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public Short getTipoServicoOS() {
        return tipoServicoOS;
    }

    public void setTipoServicoOS(Short tipoServicoOS) {
        this.tipoServicoOS = tipoServicoOS;
    }

    // An instance without an id equals only itself. With an id, it matches any TipoServico,
    // proxies included, whose getter returns an equal id.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoServico) obj).getIdentificador());
    }

    // Yields 0 until the id exists, so instances should not sit in hash-based collections across
    // their first save.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns the description only, or null when it is unset, not the name or the code.
    @Override
    public String toString() {
        return descricao;
    }
}
