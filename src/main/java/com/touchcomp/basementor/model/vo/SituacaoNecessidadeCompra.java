/*
 * Maps SITUACAO_NECESSIDADE_COMPRA, holding a sequence-generated id and a descricao of up to 250
 * characters. Equality is based on the id, and toString returns the descricao.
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

/**
 * Situation of a purchase need (registered, invoiced, ...); the purchase options name the one a
 * new need gets and the one a need gets when its goods are invoiced.
 */
@Entity
@Table(name = "SITUACAO_NECESSIDADE_COMPRA")
public class SituacaoNecessidadeCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_NECESSIDADE_COMPRA")
    @SequenceGenerator(name = "GEN_SITUACAO_NECESSIDADE_COMPRA", sequenceName = "GEN_SITUACAO_NECESSIDADE_COMPRA", allocationSize = 1)
    @Column(name = "ID_SITUACAO_NECESSIDADE_COMPRA")
    private Long identificador;

    /**
     * In this mapping the descricao is nullable and not unique. Two rows may therefore share a
     * descricao, and toString then cannot tell them apart.
     */
    @Column(length = 250)
    private String descricao;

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

    /**
     * Reads the other side's id through getIdentificador and returns false whenever this id is
     * null. New unsaved objects therefore never match each other, even when they share a
     * descricao.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoNecessidadeCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoNecessidadeCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns null when descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
