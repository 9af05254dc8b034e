/*
 * Maps ITEM_AD_TRANS_AGREGADO as a JPA entity that ties an AdiantamentoTransportadorAgregado to a
 * Titulo, with an inverse link to the ItemAdPagtoTranspAgregado that refers back to it. Persist,
 * merge and remove on an item carry through to its Titulo via the cascade. Equality and hash use
 * identificador, while toString renders the Titulo instead.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_AD_TRANS_AGREGADO")
public class ItemAdTransportadorAgregado implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, GEN_ITEM_AD_TRANS_AGREGADO is called once per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AD_TRANS_AGREGADO")
    @SequenceGenerator(name = "GEN_ITEM_AD_TRANS_AGREGADO", sequenceName = "GEN_ITEM_AD_TRANS_AGREGADO", allocationSize = 1)
    @Column(name = "ID_ITEM_AD_TRANS_AGREGADO")
    private Long identificador;

    /**
     * Lazy, so the AdiantamentoTransportadorAgregado loads only when read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ADIANTAMENTO_TRANSP_AGREGADO")
    private AdiantamentoTransportadorAgregado adiantamentoTranspAgregado;

    /**
     * CascadeType.ALL passes persist, merge, remove, refresh and detach on to the Titulo, so a new
     * Titulo is inserted with the item, and removing the item removes its Titulo as well.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    /**
     * Inverse side: the key sits in ItemAdPagtoTranspAgregado's ID_ITEM_AD_TRANSP_AGREGADO column,
     * so assigning only this field writes nothing, and the pairing is saved through that entity's
     * itemAdTranspAgregado.
     */
    @OneToOne(mappedBy = "itemAdTranspAgregado", fetch = FetchType.LAZY)
    private ItemAdPagtoTranspAgregado itemAdPagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AdiantamentoTransportadorAgregado getAdiantamentoTranspAgregado() {
        return adiantamentoTranspAgregado;
    }

    public void setAdiantamentoTranspAgregado(AdiantamentoTransportadorAgregado adiantamentoTranspAgregado) {
        this.adiantamentoTranspAgregado = adiantamentoTranspAgregado;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public ItemAdPagtoTranspAgregado getItemAdPagtoTranspAgregado() {
        return itemAdPagtoTranspAgregado;
    }

    public void setItemAdPagtoTranspAgregado(ItemAdPagtoTranspAgregado itemAdPagtoTranspAgregado) {
        this.itemAdPagtoTranspAgregado = itemAdPagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item is never equal to another instance.
        if (!(obj instanceof ItemAdTransportadorAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAdTransportadorAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders the Titulo through its own toString, or "null" when none is set; because titulo
        // is lazy, this call can trigger its loading.
        return String.valueOf(titulo);
    }
}
