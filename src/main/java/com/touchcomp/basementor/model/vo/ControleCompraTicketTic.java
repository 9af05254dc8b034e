/*
 * Maps CONTROLE_COMPRA_TICKET_TIC, the leaf level of the ticket purchase tree, pairing a
 * ControleCompraTicketItem with a TicketFiscalTerceiros and a quantidadeUsada. It owns no
 * collections, so cascades from the item stop here. Neither many-to-one declares a cascade, so the
 * referenced TicketFiscalTerceiros is never saved or deleted with this row.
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
@Table(name = "CONTROLE_COMPRA_TICKET_TIC")
public class ControleCompraTicketTic implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_COMPRA_TICKET_TIC")
    @SequenceGenerator(name = "GEN_CONTROLE_COMPRA_TICKET_TIC", sequenceName = "GEN_CONTROLE_COMPRA_TICKET_TIC", allocationSize = 1)
    @Column(name = "ID_CONTROLE_COMPRA_TICKET_TIC")
    private Long identificador;

    /**
     * Null until set. Nothing in this class checks it against the item's quantidade or
     * saldoQuantidade.
     */
    private Double quantidadeUsada;

    /**
     * Lazy, so the TicketFiscalTerceiros row is read only when first accessed within an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TICKET_FISCAL_TERCEIROS")
    private TicketFiscalTerceiros ticketFiscalTerceiros;

    /**
     * Owning side: the column ID_CONTROLE_COMPRA_TICKET_ITEM is what fills the item's
     * controleCompraTicketTic list, so it must be set for this row to be found there.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_COMPRA_TICKET_ITEM")
    private ControleCompraTicketItem controleCompraTicketItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidadeUsada() {
        return quantidadeUsada;
    }

    public void setQuantidadeUsada(Double quantidadeUsada) {
        this.quantidadeUsada = quantidadeUsada;
    }

    public TicketFiscalTerceiros getTicketFiscalTerceiros() {
        return ticketFiscalTerceiros;
    }

    public void setTicketFiscalTerceiros(TicketFiscalTerceiros ticketFiscalTerceiros) {
        this.ticketFiscalTerceiros = ticketFiscalTerceiros;
    }

    public ControleCompraTicketItem getControleCompraTicketItem() {
        return controleCompraTicketItem;
    }

    public void setControleCompraTicketItem(ControleCompraTicketItem controleCompraTicketItem) {
        this.controleCompraTicketItem = controleCompraTicketItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, with a null identificador, are equal only to the same reference.
        if (!(obj instanceof ControleCompraTicketTic) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleCompraTicketTic) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persist and the Long hash after it, for example 21 for 21L.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
