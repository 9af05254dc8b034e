/*
 * Maps each row of ITEM_COTACAO_COMPRA_GERADA to a JPA entity whose only data, besides its
 * sequence id, is a lazy link to one CotacaoCompra. Equality and hashing follow that id.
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
@Table(name = "ITEM_COTACAO_COMPRA_GERADA")
public class ItemCotacaoCompraGerada implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 there is one sequence call per insert, and the id is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COTACAO_COMPRA_GERADA")
    @SequenceGenerator(name = "GEN_ITEM_COTACAO_COMPRA_GERADA", sequenceName = "GEN_ITEM_COTACAO_COMPRA_GERADA", allocationSize = 1)
    @Column(name = "ID_ITEM_COTACAO_COMPRA_GERADA")
    private Long identificador;

    /**
     * Read through ID_COTACAO_COMPRA on first access; null when that column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COTACAO_COMPRA")
    private CotacaoCompra cotacaoCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items, with a null id, equal only themselves.
        if (!(obj instanceof ItemCotacaoCompraGerada) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCotacaoCompraGerada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is set and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
