/*
 * Maps ITEM_AJUSTE_ESTOQUE as a JPA entity whose rows link an AjusteEstoque to a Produto, with no
 * quantity or other value held in this class. Both links load lazily, and identity comes from a
 * sequence-assigned identificador.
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

/**
 * A product of a stock adjustment.
 */
@Entity
@Table(name = "ITEM_AJUSTE_ESTOQUE")
public class ItemAjusteEstoque implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one value from GEN_ITEM_AJUSTE_ESTOQUE per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AJUSTE_ESTOQUE")
    @SequenceGenerator(name = "GEN_ITEM_AJUSTE_ESTOQUE", sequenceName = "GEN_ITEM_AJUSTE_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_ITEM_AJUSTE_ESTOQUE")
    private Long identificador;

    /**
     * Both associations are lazy, so ajusteEstoque and produto are read from the database only on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AJUSTE_ESTOQUE")
    private AjusteEstoque ajusteEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AjusteEstoque getAjusteEstoque() {
        return ajusteEstoque;
    }

    public void setAjusteEstoque(AjusteEstoque ajusteEstoque) {
        this.ajusteEstoque = ajusteEstoque;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item without an identificador equals nothing but itself.
        if (!(obj instanceof ItemAjusteEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAjusteEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the identificador is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the item is saved.
        return String.valueOf(identificador);
    }
}
