/*
 * Maps the BANDEIRA_TEF table as a JPA entity with a code, a description, a Short value and a
 * timestamp used for optimistic locking, under a sequence-assigned key. Equality and hashing use
 * the key, while toString shows the description.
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
@Table(name = "BANDEIRA_TEF")
public class BandeiraTEF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BANDEIRA_TEF")
    @SequenceGenerator(name = "GEN_BANDEIRA_TEF", sequenceName = "GEN_BANDEIRA_TEF", allocationSize = 1)
    @Column(name = "ID_BANDEIRA_TEF")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored as a nullable Short; this class attaches no meaning to its values.
     */
    private Short debitoCredito;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Short getDebitoCredito() {
        return debitoCredito;
    }

    public void setDebitoCredito(Short debitoCredito) {
        this.debitoCredito = debitoCredito;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BandeiraTEF) || identificador == null) {
            return false;
        }
        return identificador.equals(((BandeiraTEF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao itself, so the result is a real null, not the text "null", when no
        // description is set.
        return descricao;
    }
}
