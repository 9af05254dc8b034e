/*
 * Stores one ITEM_REMESSA_CNAB_COBRANCA row that places a BoletoTitulo in a RemessaCnabCobranca
 * and also points to an ItemBorderoCobranca. The three links are separate lazy foreign keys with
 * no cascade, so each referenced entity must already be managed or persisted when this row is
 * flushed. Equality rests only on the generated id.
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
@Table(name = "ITEM_REMESSA_CNAB_COBRANCA")
public class ItemRemessaCnabCobranca implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_ITEM_REMESSA_CNAB_COBRANCA; the value is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REMESSA_CNAB_COBRANCA")
    @SequenceGenerator(name = "GEN_ITEM_REMESSA_CNAB_COBRANCA", sequenceName = "GEN_ITEM_REMESSA_CNAB_COBRANCA", allocationSize = 1)
    @Column(name = "ID_ITEM_REMESSA_CNAB_COBRANCA")
    private Long identificador;

    /**
     * Lazy; a null value leaves ID_BOLETO empty and no other field is checked against it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BOLETO")
    private BoletoTitulo boleto;

    /**
     * Set independently of boleto; nothing here checks that the bordero item and the boleto match.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_BORDERO")
    private ItemBorderoCobranca itemBordero;

    /**
     * This row carries the foreign key to the remessa, so the link between item and remessa is
     * written from this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMESSA_COBRANCA")
    private RemessaCnabCobranca remessaCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BoletoTitulo getBoleto() {
        return boleto;
    }

    public void setBoleto(BoletoTitulo boleto) {
        this.boleto = boleto;
    }

    public ItemBorderoCobranca getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoCobranca itemBordero) {
        this.itemBordero = itemBordero;
    }

    public RemessaCnabCobranca getRemessaCobranca() {
        return remessaCobranca;
    }

    public void setRemessaCobranca(RemessaCnabCobranca remessaCobranca) {
        this.remessaCobranca = remessaCobranca;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id or a different class gives false, so two new items for the same boleto are not
        // equal.
        if (!(obj instanceof ItemRemessaCnabCobranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRemessaCnabCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
