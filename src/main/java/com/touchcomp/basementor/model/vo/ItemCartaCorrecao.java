/*
 * Maps a row of ITEM_CARTA_CORRECAO that holds a descricao text and a Short item under a parent
 * CartaCorrecao. Equality and hashing use the sequence-generated id, while toString returns the
 * descricao.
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
@Table(name = "ITEM_CARTA_CORRECAO")
public class ItemCartaCorrecao implements InterfaceVO, Serializable {

    /**
     * GEN_ITEM_CARTA_CORRECAO gives one id per insert (allocationSize 1).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CARTA_CORRECAO")
    @SequenceGenerator(name = "GEN_ITEM_CARTA_CORRECAO", sequenceName = "GEN_ITEM_CARTA_CORRECAO", allocationSize = 1)
    @Column(name = "ID_ITEM_CARTA_CORRECAO")
    private Long identificador;

    /**
     * Length 250 sizes the column for schema generation; the class itself does not check the
     * length.
     */
    @Column(length = 250)
    private String descricao;

    private Short item;

    /**
     * A lazy foreign key, ID_CARTA_CORRECAO, to the parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTA_CORRECAO")
    private CartaCorrecao cartaCorrecao;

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

    public Short getItem() {
        return item;
    }

    public void setItem(Short item) {
        this.item = item;
    }

    public CartaCorrecao getCartaCorrecao() {
        return cartaCorrecao;
    }

    public void setCartaCorrecao(CartaCorrecao cartaCorrecao) {
        this.cartaCorrecao = cartaCorrecao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items never equal another instance, because their id is null.
        if (!(obj instanceof ItemCartaCorrecao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCartaCorrecao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so the result is null, not "null", when descricao is unset,
        // unlike the id-based toString methods.
        return descricao;
    }
}
