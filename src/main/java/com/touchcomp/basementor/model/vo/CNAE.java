/*
 * Maps a CNAE row that holds codigo, descricao and desmembramento text, an ativo flag and four
 * Double rates, an aliquota and a percPresuncao each for CSLL and IRPJ. A @Version timestamp gives
 * optimistic locking on updates. Equality and hashing rest on the sequence id, and toString yields
 * descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "CNAE")
public class CNAE implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CNAE")
    @SequenceGenerator(name = "GEN_CNAE", sequenceName = "GEN_CNAE", allocationSize = 1)
    @Column(name = "ID_CNAE")
    private Long identificador;

    /**
     * Like the other three rates, this is a nullable wrapper: null means unset, and unboxing it
     * for arithmetic throws NullPointerException, so check it first.
     */
    private Double aliquotaCSLL;

    private Double aliquotaIRPJ;

    /**
     * Short flag stored as a nullable wrapper; compare with equals or a null check, not by
     * unboxing.
     */
    private Short ativo;

    @Column(length = 100)
    private String codigo;

    /**
     * The provider writes and compares this on each update. A write from a copy that carries an
     * older value fails with an optimistic-lock error instead of overwriting newer data, so leave
     * it to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Up to 500 characters, the widest column here, and the value toString returns.
     */
    @Column(length = 500)
    private String descricao;

    @Column(length = 100)
    private String desmembramento;

    private Double percPresuncaoCSLL;

    private Double percPresuncaoIRPJ;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCSLL() {
        return aliquotaCSLL;
    }

    public void setAliquotaCSLL(Double aliquotaCSLL) {
        this.aliquotaCSLL = aliquotaCSLL;
    }

    public Double getAliquotaIRPJ() {
        return aliquotaIRPJ;
    }

    public void setAliquotaIRPJ(Double aliquotaIRPJ) {
        this.aliquotaIRPJ = aliquotaIRPJ;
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

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDesmembramento() {
        return desmembramento;
    }

    public void setDesmembramento(String desmembramento) {
        this.desmembramento = desmembramento;
    }

    public Double getPercPresuncaoCSLL() {
        return percPresuncaoCSLL;
    }

    public void setPercPresuncaoCSLL(Double percPresuncaoCSLL) {
        this.percPresuncaoCSLL = percPresuncaoCSLL;
    }

    public Double getPercPresuncaoIRPJ() {
        return percPresuncaoIRPJ;
    }

    public void setPercPresuncaoIRPJ(Double percPresuncaoIRPJ) {
        this.percPresuncaoIRPJ = percPresuncaoIRPJ;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id gives false even against another instance with the same codigo; codigo is
        // never compared.
        if (!(obj instanceof CNAE) || identificador == null) {
            return false;
        }
        return identificador.equals(((CNAE) obj).getIdentificador());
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
