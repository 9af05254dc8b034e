/*
 * Maps CONTROLE_COMPRA_TICKET_PROD, the second level of the ticket purchase tree. Each row joins a
 * ControleCompraTicket parent to a GradeCor and to the ControleCompraTicketItem rows it owns. It
 * has no version or date columns, and as in the other levels, identity follows the
 * sequence-assigned identificador.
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
@Table(name = "CONTROLE_COMPRA_TICKET_PROD")
public class ControleCompraTicketProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_COMPRA_TICKET_PROD")
    @SequenceGenerator(name = "GEN_CONTROLE_COMPRA_TICKET_PROD", sequenceName = "GEN_CONTROLE_COMPRA_TICKET_PROD", allocationSize = 1)
    @Column(name = "ID_CONTROLE_COMPRA_TICKET_PROD")
    private Long identificador;

    /**
     * Inverse side keyed by each item's controleCompraTicketProd field. Cascade ALL and
     * orphanRemoval mean that removing an item from this list deletes it together with its Tic
     * rows.
     */
    @OneToMany(mappedBy = "controleCompraTicketProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ControleCompraTicketItem> controleCompraTicketItem = new ArrayList<>();

    /**
     * Lazy and not cascaded, so the GradeCor must exist on its own and is loaded only on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Owning side: this column is what the parent's list reads, so it must be set for the row to
     * appear under its ControleCompraTicket.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_COMPRA_TICKET")
    private ControleCompraTicket controleCompraTicket;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ControleCompraTicketItem> getControleCompraTicketItem() {
        return controleCompraTicketItem;
    }

    public void setControleCompraTicketItem(List<ControleCompraTicketItem> controleCompraTicketItem) {
        this.controleCompraTicketItem = controleCompraTicketItem;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ControleCompraTicket getControleCompraTicket() {
        return controleCompraTicket;
    }

    public void setControleCompraTicket(ControleCompraTicket controleCompraTicket) {
        this.controleCompraTicket = controleCompraTicket;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are never equal, because a null identificador fails every
        // comparison except identity.
        if (!(obj instanceof ControleCompraTicketProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleCompraTicketProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and the Long hash afterwards, for example 12 for 12L.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
