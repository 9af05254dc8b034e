/*
 * Maps table ATEND_PEDIDO_ALMOX to a JPA entity that links a PedidoAlmoxarifado and a Requisicao,
 * with a reference to another AtendPedidoAlmox. This class has no collection of its items; they
 * are kept in AtendPedidoAlmoxItem rows that point here. All three references load lazily, and
 * equality rests on the sequence id alone.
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
@Table(name = "ATEND_PEDIDO_ALMOX")
public class AtendPedidoAlmox implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATEND_PEDIDO_ALMOX")
    @SequenceGenerator(name = "GEN_ATEND_PEDIDO_ALMOX", sequenceName = "GEN_ATEND_PEDIDO_ALMOX", allocationSize = 1)
    @Column(name = "ID_ATEND_PEDIDO_ALMOX")
    private Long identificador;

    /**
     * Self-reference stored in ID_GRUPO_ATEND_PEDIDO_ALMOX, so several rows can name the same
     * AtendPedidoAlmox as their group. No cascade is set, so the referenced row must already be
     * persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_ATEND_PEDIDO_ALMOX")
    private AtendPedidoAlmox grupoAtendPedidoAlmox;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_ALMOXARIFADO")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    /**
     * Lazy like the other references, so reading it after the persistence context closes may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmox getGrupoAtendPedidoAlmox() {
        return grupoAtendPedidoAlmox;
    }

    public void setGrupoAtendPedidoAlmox(AtendPedidoAlmox grupoAtendPedidoAlmox) {
        this.grupoAtendPedidoAlmox = grupoAtendPedidoAlmox;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclass instances, including lazy proxies, pass the instanceof check and are compared
        // by id.
        if (!(obj instanceof AtendPedidoAlmox) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtendPedidoAlmox) obj).getIdentificador());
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
