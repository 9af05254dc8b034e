/*
 * Maps one ROTA_CLIENTE_PEDIDO row that ties a RotaClientes to an ordered list of
 * RotaClientePedidoPedido rows. The list is mapped without mappedBy, so this entity writes
 * ID_ROTA_CLIENTE_PEDIDO on each child row itself, and the children hold no back-reference.
 * Cascade ALL with orphan removal makes the children live and die with this record. Equality uses
 * only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ROTA_CLIENTE_PEDIDO")
public class RotaClientePedido implements InterfaceVO, Serializable {

    /**
     * One value per insert comes from sequence GEN_ROTA_CLIENTE_PEDIDO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_CLIENTE_PEDIDO")
    @SequenceGenerator(name = "GEN_ROTA_CLIENTE_PEDIDO", sequenceName = "GEN_ROTA_CLIENTE_PEDIDO", allocationSize = 1)
    @Column(name = "ID_ROTA_CLIENTE_PEDIDO")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ROTA_CLIENTE_PEDIDO")
    private List<RotaClientePedidoPedido> rotaClientePedidoPedido = new ArrayList<>();

    /**
     * This link to RotaClientes is held only here, because RotaClientes maps no collection of this
     * type. Operations on a RotaClientes therefore do not cascade to these rows through that
     * mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTA_CLIENTES")
    private RotaClientes rotaClientes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<RotaClientePedidoPedido> getRotaClientePedidoPedido() {
        return rotaClientePedidoPedido;
    }

    /**
     * This replaces the tracked collection. The getter returns the field itself, so changes
     * through it are seen by cascade.
     */
    public void setRotaClientePedidoPedido(List<RotaClientePedidoPedido> rotaClientePedidoPedido) {
        this.rotaClientePedidoPedido = rotaClientePedidoPedido;
    }

    public RotaClientes getRotaClientes() {
        return rotaClientes;
    }

    public void setRotaClientes(RotaClientes rotaClientes) {
        this.rotaClientes = rotaClientes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id yields false for any other object.
        if (!(obj instanceof RotaClientePedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaClientePedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id.
        return String.valueOf(identificador);
    }
}
