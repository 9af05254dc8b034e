/*
 * Maps a UNIDADE_FAT_CONVERSAO row: a description of up to 250 characters and a numeric factor.
 * The description doubles as the display text.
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
@Table(name = "UNIDADE_FAT_CONVERSAO")
public class UnidadeFatConversao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_FAT_CONVERSAO")
    @SequenceGenerator(name = "GEN_UNIDADE_FAT_CONVERSAO", sequenceName = "GEN_UNIDADE_FAT_CONVERSAO", allocationSize = 1)
    @Column(name = "ID_UNIDADE_FAT_CONVERSAO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * The field is a boxed Double, so a row with no factor loads as null. Callers doing arithmetic
     * must check for that before unboxing, or they get a NullPointerException.
     */
    private Double fator;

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

    public Double getFator() {
        return fator;
    }

    public void setFator(Double fator) {
        this.fator = fator;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal only when both carry the same non-null id. A new instance equals
        // nothing but itself.
        if (!(obj instanceof UnidadeFatConversao) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeFatConversao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, so an unset description yields null rather than a string.
        return descricao;
    }
}
