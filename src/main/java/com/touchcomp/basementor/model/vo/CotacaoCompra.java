/*
 * Maps a purchase quotation that holds three cascaded lists: quoted items, purchase orders and log
 * entries. The item list is unidirectional, so this entity itself writes ID_COTACAO_COMPRA into
 * each item row. Orders and logs are mapped by a cotacaoCompra field on their own side, so those
 * children must point back here to be linked. It has no fields beyond its id and these lists.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "COTACAO_COMPRA")
public class CotacaoCompra implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize = 1).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COTACAO_COMPRA")
    @SequenceGenerator(name = "GEN_COTACAO_COMPRA", sequenceName = "GEN_COTACAO_COMPRA", allocationSize = 1)
    @Column(name = "ID_COTACAO_COMPRA")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_COTACAO_COMPRA")
    private List<ItemCotacaoCompra> itensCotacaoCompra = new ArrayList<>();

    /**
     * Inverse side: OrdemCompra.cotacaoCompra writes the link. Dropping an order from this list
     * deletes its row, and saving or deleting the quotation cascades to it.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OrdemCompra> ordensCompra = new ArrayList<>();

    /**
     * Same pattern as the orders: LogCotacaoCompra.cotacaoCompra owns the link, and log rows are
     * deleted with the quotation or when removed from the list.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogCotacaoCompra> logsCotacaoCompra = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemCotacaoCompra> getItensCotacaoCompra() {
        return itensCotacaoCompra;
    }

    public void setItensCotacaoCompra(List<ItemCotacaoCompra> itensCotacaoCompra) {
        this.itensCotacaoCompra = itensCotacaoCompra;
    }

    public List<OrdemCompra> getOrdensCompra() {
        return ordensCompra;
    }

    public void setOrdensCompra(List<OrdemCompra> ordensCompra) {
        this.ordensCompra = ordensCompra;
    }

    public List<LogCotacaoCompra> getLogsCotacaoCompra() {
        return logsCotacaoCompra;
    }

    public void setLogsCotacaoCompra(List<LogCotacaoCompra> logsCotacaoCompra) {
        this.logsCotacaoCompra = logsCotacaoCompra;
    }

    /**
     * Equal only by a shared non-null id; unsaved quotations are distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CotacaoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((CotacaoCompra) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null id; the value changes after the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, or "null" for a new quotation.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
