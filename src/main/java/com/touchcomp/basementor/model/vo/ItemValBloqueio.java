/*
 * Maps a row of ITEM_VAL_BLOQUEIO that holds a description and a numeric type. Identity rests on
 * the sequence id, and the description serves as the display text.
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
@Table(name = "ITEM_VAL_BLOQUEIO")
public class ItemValBloqueio implements InterfaceVO, Serializable {

    /**
     * The id is null until an insert draws from GEN_ITEM_VAL_BLOQUEIO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_VAL_BLOQUEIO")
    @SequenceGenerator(name = "GEN_ITEM_VAL_BLOQUEIO", sequenceName = "GEN_ITEM_VAL_BLOQUEIO", allocationSize = 1)
    @Column(name = "ID_ITEM_VAL_BLOQUEIO")
    private Long identificador;

    /**
     * The column caps this at 250 characters, but the setter stores text of any length.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Held as a Double with the default column mapping. Nothing here limits its values.
     */
    private Double tipoValidacao;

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

    public Double getTipoValidacao() {
        return tipoValidacao;
    }

    public void setTipoValidacao(Double tipoValidacao) {
        this.tipoValidacao = tipoValidacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the item is unsaved, and then only the same instance matches.
        if (!(obj instanceof ItemValBloqueio) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemValBloqueio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, so the result is null when no description is set.
        return descricao;
    }
}
