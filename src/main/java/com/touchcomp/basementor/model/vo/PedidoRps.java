/*
 * Maps one row of PEDIDO_RPS, a link row that ties a Pedido to an Rps through two lazy many-to-one
 * foreign keys, ID_PEDIDO and ID_RPS. Identity rests only on the sequence-generated key: equality,
 * hashing and the text form all read identificador.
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
@Table(name = "PEDIDO_RPS")
public class PedidoRps implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take its own value from GEN_PEDIDO_RPS, so the key stays
     * null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PEDIDO_RPS")
    @SequenceGenerator(name = "GEN_PEDIDO_RPS", sequenceName = "GEN_PEDIDO_RPS", allocationSize = 1)
    @Column(name = "ID_PEDIDO_RPS")
    private Long identificador;

    /**
     * Lazy: the Pedido is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null key) equals only itself, so two new link rows with the same
        // pedido and rps still differ.
        if (!(obj instanceof PedidoRps) || identificador == null) {
            return false;
        }
        return identificador.equals(((PedidoRps) obj).getIdentificador());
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
