/*
 * Maps one ROTA_CLIENTE_PEDIDO_PEDIDO row that points to a Pedido and carries a sequence number.
 * Its link to the parent RotaClientePedido lives only in the parent's list mapping, so this class
 * has no parent field. Equality and hashing use the generated id.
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
@Table(name = "ROTA_CLIENTE_PEDIDO_PEDIDO")
public class RotaClientePedidoPedido implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from sequence GEN_ROTA_CLIENTE_PEDIDO_PEDIDO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_CLIENTE_PEDIDO_PEDIDO")
    @SequenceGenerator(name = "GEN_ROTA_CLIENTE_PEDIDO_PEDIDO", sequenceName = "GEN_ROTA_CLIENTE_PEDIDO_PEDIDO", allocationSize = 1)
    @Column(name = "ID_ROTA_CLIENTE_PEDIDO_PEDIDO")
    private Long identificador;

    /**
     * This number is only stored. The parent list declares no ordering, so rows are not sorted by
     * it when loaded.
     */
    private Integer nrSequencial;

    /**
     * Pedido is loaded lazily through ID_PEDIDO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows compare equal only to themselves, so the same Pedido added twice before
        // saving gives two distinct entries.
        if (!(obj instanceof RotaClientePedidoPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaClientePedidoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for a null id and the Long hash after save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id.
        return String.valueOf(identificador);
    }
}
