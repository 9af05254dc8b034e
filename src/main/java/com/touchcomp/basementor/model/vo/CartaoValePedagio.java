/*
 * Maps CARTAO_VALE_PEDAGIO to a JPA entity holding a card number issued by an emissor Pessoa for
 * one Empresa, with an ativo flag and a registration time. A version timestamp guards concurrent
 * updates, and a table constraint keeps card numbers unique within each company. Equality and
 * hashing use only the generated key.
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
 * The database rejects a second row with the same numeroCartao and ID_EMPRESA pair, so one number
 * can still appear once per company. A save that breaks this fails when the insert or update
 * reaches the database.
 */
@Entity
@Table(name = "CARTAO_VALE_PEDAGIO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CARTAO_VALE_PEDAGIO", columnNames = {"numeroCartao", "ID_EMPRESA"}))
public class CartaoValePedagio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARTAO_VALE_PEDAGIO")
    @SequenceGenerator(name = "GEN_CARTAO_VALE_PEDAGIO", sequenceName = "GEN_CARTAO_VALE_PEDAGIO", allocationSize = 1)
    @Column(name = "ID_CARTAO_VALE_PEDAGIO")
    private Long identificador;

    private Short ativo;

    // Optimistic lock column: the provider replaces it on each update and rejects an update whose
    // loaded value is older than the stored one, raising an OptimisticLockException.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Both associations are lazy as a hint to the provider, so read them while the persistence
    // context is open.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMISSOR")
    private Pessoa emissor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String numeroCartao;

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

    public Pessoa getEmissor() {
        return emissor;
    }

    public void setEmissor(Pessoa emissor) {
        this.emissor = emissor;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNumeroCartao() {
        return numeroCartao;
    }

    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartaoValePedagio) || identificador == null) {
            return false;
        }
        return identificador.equals(((CartaoValePedagio) obj).getIdentificador());
    }

    // Returns 0 while identificador is null and the Long hash once it is set, for example 42 for
    // key 42. The hash therefore changes at insert, so add cards to hashed collections only after
    // saving them.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
