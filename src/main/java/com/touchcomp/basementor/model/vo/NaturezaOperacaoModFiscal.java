/*
 * Maps one row of NATUR_OPERACAO_MOD_FISCAL to a JPA entity that ties a NaturezaOperacao, held by
 * a lazy many-to-one, to a Short ativo flag. Equality, hashing and toString all come from the
 * generated identificador alone, so two instances compare equal only once both have been saved.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "NATUR_OPERACAO_MOD_FISCAL")
public class NaturezaOperacaoModFiscal implements InterfaceVO, Serializable {

    /**
     * The provider fills this on persist from the GEN_NATUR_OPERACAO_MOD_FISCAL sequence. With
     * allocationSize 1, each insert takes exactly one value from the sequence and keeps no
     * client-side block of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUR_OPERACAO_MOD_FISCAL")
    @SequenceGenerator(name = "GEN_NATUR_OPERACAO_MOD_FISCAL", sequenceName = "GEN_NATUR_OPERACAO_MOD_FISCAL", allocationSize = 1)
    @Column(name = "ID_NATUR_OPERACAO_MOD_FISCAL")
    private Long identificador;

    private Short ativo;

    /**
     * Foreign key ID_NATUREZA_OPERACAO; LAZY asks the provider to load the referenced row only on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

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

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null identificador) equals nothing but itself, so two new objects
        // with identical fields stay distinct.
        if (!(obj instanceof NaturezaOperacaoModFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacaoModFiscal) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null id, and the value changes once the id is assigned, so put instances into
     * hash-based collections only after they are saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
