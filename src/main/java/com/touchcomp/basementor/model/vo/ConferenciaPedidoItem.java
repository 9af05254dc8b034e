/*
 * One line of a ConferenciaPedido, holding a GradeCor and two quantities, quantidade and
 * quantidadeConferir, tied to its parent through a lazily loaded many-to-one. This side owns the
 * foreign key that the parent's item list is mapped by, so the parent must be set here for the
 * link to be stored.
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
@Table(name = "CONFERENCIA_PEDIDO_ITEM")
public class ConferenciaPedidoItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFERENCIA_PEDIDO_ITEM")
    @SequenceGenerator(name = "GEN_CONFERENCIA_PEDIDO_ITEM", sequenceName = "GEN_CONFERENCIA_PEDIDO_ITEM", allocationSize = 1)
    @Column(name = "ID_CONFERENCIA_PEDIDO_ITEM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Both quantities are boxed Doubles with no default, so they are null until set and need a
     * null check before arithmetic. As binary floating point, 0.1 plus 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private Double quantidade;

    private Double quantidadeConferir;

    /**
     * Set this to the owning ConferenciaPedido before saving; adding the item to the parent's list
     * alone leaves the join column null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFERENCIA_PEDIDO")
    private ConferenciaPedido conferenciaPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeConferir() {
        return quantidadeConferir;
    }

    public void setQuantidadeConferir(Double quantidadeConferir) {
        this.quantidadeConferir = quantidadeConferir;
    }

    public ConferenciaPedido getConferenciaPedido() {
        return conferenciaPedido;
    }

    public void setConferenciaPedido(ConferenciaPedido conferenciaPedido) {
        this.conferenciaPedido = conferenciaPedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Items without an id are never equal to another object, only to themselves.
        if (!(obj instanceof ConferenciaPedidoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConferenciaPedidoItem) obj).getIdentificador());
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
