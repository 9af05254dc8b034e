/*
 * JPA entity for an ITEM_LOCALIZACAO_PROD_EXP row placing one Produto in a LocalizacaoProdExp with
 * an ordem text, both links loaded lazily. Identity and text form rest on the sequence key.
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
@Table(name = "ITEM_LOCALIZACAO_PROD_EXP")
public class ItemLocalizacaoProdExp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LOCALIZACAO_PROD_EXP")
    @SequenceGenerator(name = "GEN_ITEM_LOCALIZACAO_PROD_EXP", sequenceName = "GEN_ITEM_LOCALIZACAO_PROD_EXP", allocationSize = 1)
    @Column(name = "ID_ITEM_LOCALIZACAO_PROD_EXP")
    private Long identificador;

    /**
     * ordem is a string of at most 100 characters, so values compare as text: "10" sorts before
     * "9" if a query orders by it.
     */
    @Column(length = 100)
    private String ordem;

    /**
     * Lazy: the product is read only when first accessed within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCALIZACAO_PROD_EXP")
    private LocalizacaoProdExp localizacaoProdExp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getOrdem() {
        return ordem;
    }

    public void setOrdem(String ordem) {
        this.ordem = ordem;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public LocalizacaoProdExp getLocalizacaoProdExp() {
        return localizacaoProdExp;
    }

    public void setLocalizacaoProdExp(LocalizacaoProdExp localizacaoProdExp) {
        this.localizacaoProdExp = localizacaoProdExp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items (null key) match only themselves; two items for the same product and
        // location are equal only once they share a key.
        if (!(obj instanceof ItemLocalizacaoProdExp) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLocalizacaoProdExp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key only, or "null" before the row exists.
        return String.valueOf(identificador);
    }
}
