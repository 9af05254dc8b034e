/*
 * Maps PROCESSO_FISCAL as a flat JPA entity with a description, a process number kept as text and
 * a short origin code. It is keyed by a sequence-generated identificador that drives equality and
 * hashing.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PROCESSO_FISCAL")
public class ProcessoFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCESSO_FISCAL")
    @SequenceGenerator(name = "GEN_PROCESSO_FISCAL", sequenceName = "GEN_PROCESSO_FISCAL", allocationSize = 1)
    @Column(name = "ID_PROCESSO_FISCAL")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Held as a String of up to 100 characters in the generated schema, so leading zeros or
     * separators are kept as typed.
     */
    @Column(length = 100)
    private String nrProcesso;

    /**
     * This is a boxed Short, so an unset origin is null rather than 0.
     */
    private Short origemProcesso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNrProcesso() {
        return nrProcesso;
    }

    public void setNrProcesso(String nrProcesso) {
        this.nrProcesso = nrProcesso;
    }

    public Short getOrigemProcesso() {
        return origemProcesso;
    }

    public void setOrigemProcesso(Short origemProcesso) {
        this.origemProcesso = origemProcesso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for unsaved entities and for other types. Only equal non-null keys match.
        if (!(obj instanceof ProcessoFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcessoFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the description, or null when none is set.
        return descricao;
    }
}
