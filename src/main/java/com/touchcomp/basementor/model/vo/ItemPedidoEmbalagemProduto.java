/*
 * Maps one row of ITEM_PEDIDO_EMBAL_PRODUTO as a JPA entity that pairs an Embalagem with a numeric
 * amount, with identity taken solely from the database id.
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
@Table(name = "ITEM_PEDIDO_EMBAL_PRODUTO")
public class ItemPedidoEmbalagemProduto implements InterfaceVO, Serializable {

    /**
     * Drawn one value per insert from GEN_ITEM_PEDIDO_EMBAL_PRODUTO; null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PEDIDO_EMBAL_PRODUTO")
    @SequenceGenerator(name = "GEN_ITEM_PEDIDO_EMBAL_PRODUTO", sequenceName = "GEN_ITEM_PEDIDO_EMBAL_PRODUTO", allocationSize = 1)
    @Column(name = "ID_ITEM_PEDIDO_EMBAL_PRODUTO")
    private Long identificador;

    /**
     * Loaded lazily on first read, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * A Double, so fractional amounts are accepted; it may be null and no range is enforced here.
     */
    private Double nrEmbalagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Double getNrEmbalagem() {
        return nrEmbalagem;
    }

    public void setNrEmbalagem(Double nrEmbalagem) {
        this.nrEmbalagem = nrEmbalagem;
    }

    /**
     * Same-object or same non-null id; an unsaved instance equals only itself, and the hash stays
     * 0 until the id is assigned.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedidoEmbalagemProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPedidoEmbalagemProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
