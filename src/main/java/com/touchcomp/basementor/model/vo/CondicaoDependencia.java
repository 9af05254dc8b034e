/*
 * Maps a per-company record in CONDICAO_DEPENDENCIA that pairs a description with an age, two
 * Short codes and links to an Empresa and a TipoDependente. The persistence provider fills
 * identificador from its sequence and maintains dataAtualizacao on updates, while callers set the
 * other values through the accessors. Equality and hashing rest on identificador alone, and
 * toString shows the description.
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
 * The unique constraint makes the database reject, at flush, a second row with the same descricao
 * under the same ID_EMPRESA. The same text under a different company is accepted.
 */
@Entity
@Table(name = "CONDICAO_DEPENDENCIA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CONDICAO_DEPENDENCIA", columnNames = {"descricao", "ID_EMPRESA"}))
public class CondicaoDependencia implements InterfaceVO, Serializable {

    // allocationSize 1 makes each insert take exactly one value from GEN_CONDICAO_DEPENDENCIA, so
    // the provider keeps no block of ids reserved in memory.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONDICAO_DEPENDENCIA")
    @SequenceGenerator(name = "GEN_CONDICAO_DEPENDENCIA", sequenceName = "GEN_CONDICAO_DEPENDENCIA", allocationSize = 1)
    @Column(name = "ID_CONDICAO_DEPENDENCIA")
    private Long identificador;

    // The provider manages this field for optimistic locking. It checks and advances the value on
    // each update, so if another transaction changed the row after this copy was read, the update
    // fails instead of overwriting that change.
    @Version
    private Timestamp dataAtualizacao;

    // TIMESTAMP keeps the time of day as well as the date.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short dependente;

    @Column(length = 250)
    private String descricao;

    // The Empresa is fetched lazily: only ID_EMPRESA is read with this row, and the Empresa itself
    // is loaded on first access, which needs an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer idade;

    private Short tipoDependencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPENDENTE")
    private TipoDependente tipoDependente;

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

    public Short getDependente() {
        return dependente;
    }

    public void setDependente(Short dependente) {
        this.dependente = dependente;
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

    public Integer getIdade() {
        return idade;
    }

    public void setIdade(Integer idade) {
        this.idade = idade;
    }

    public Short getTipoDependencia() {
        return tipoDependencia;
    }

    public void setTipoDependencia(Short tipoDependencia) {
        this.tipoDependencia = tipoDependencia;
    }

    public TipoDependente getTipoDependente() {
        return tipoDependente;
    }

    public void setTipoDependente(TipoDependente tipoDependente) {
        this.tipoDependente = tipoDependente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the identity check above can return true, so two distinct unsaved
        // copies never count as equal.
        if (!(obj instanceof CondicaoDependencia) || identificador == null) {
            return false;
        }
        // The other side's id is read through its getter rather than the field, and instanceof
        // also accepts subclass instances, such as a lazy persistence proxy, that carry the same
        // id.
        return identificador.equals(((CondicaoDependencia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the id's own hash once it is set, which keeps
        // equal objects on equal hashes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, so the result is null when no description has been set.
        return descricao;
    }
}
