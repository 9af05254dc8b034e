/*
 * Maps ITEM_PROD_NFC_TE_INF as a JPA entity that attaches a quantidadeTotal and a valorTotal to
 * one ItemProdNFCTe. The two totals are stored as given; nothing here relates valorTotal to
 * quantidadeTotal or checks their sign.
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
@Table(name = "ITEM_PROD_NFC_TE_INF")
public class ItemProdNFCTeInf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PROD_NFC_TE_INF")
    @SequenceGenerator(name = "GEN_ITEM_PROD_NFC_TE_INF", sequenceName = "GEN_ITEM_PROD_NFC_TE_INF", allocationSize = 1)
    @Column(name = "ID_ITEM_PROD_NFC_TE_INF")
    private Long identificador;

    /**
     * Several rows may point to the same ItemProdNFCTe through ID_ITEM_PROD_NF_CTE. The field and
     * accessors spell it NFCte while the type spells NFCTe.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PROD_NF_CTE")
    private ItemProdNFCTe itemProdNFCte;

    /**
     * Nullable Doubles mapped by default naming; a missing total is kept as null rather than 0.
     */
    private Double quantidadeTotal;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemProdNFCTe getItemProdNFCte() {
        return itemProdNFCte;
    }

    public void setItemProdNFCte(ItemProdNFCTe itemProdNFCte) {
        this.itemProdNFCte = itemProdNFCte;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With identificador null this returns false, so unsaved rows never match one another,
        // even when they hold the same totals.
        if (!(obj instanceof ItemProdNFCTeInf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemProdNFCTeInf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until identificador is set, then equals Long.hashCode, keeping it aligned with
        // equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
