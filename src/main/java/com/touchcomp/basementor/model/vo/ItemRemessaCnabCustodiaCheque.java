/*
 * Stores rows of ITEM_REMES_CNAB_CUSTO_CHEQU, each tying a BorderoChequeTerceirosMovBancario to a
 * RemessaCnabCustodiaCheque under a sequence-generated id. The table, sequence and column names
 * are shortened forms that differ from the class and field names, so native SQL must use those
 * names while JPQL uses the class and fields. Equals and hashCode depend only on the id.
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
@Table(name = "ITEM_REMES_CNAB_CUSTO_CHEQU")
public class ItemRemessaCnabCustodiaCheque implements InterfaceVO, Serializable {

    /**
     * GEN_ITEM_REMES_CNAB_CUSTO_CHEQU supplies one value per insert; the value is null before
     * persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REMES_CNAB_CUSTO_CHEQU")
    @SequenceGenerator(name = "GEN_ITEM_REMES_CNAB_CUSTO_CHEQU", sequenceName = "GEN_ITEM_REMES_CNAB_CUSTO_CHEQU", allocationSize = 1)
    @Column(name = "ID_ITEM_REMES_CNAB_CUSTO_CHEQU")
    private Long identificador;

    /**
     * The field is called itemBorderoCheque but holds a BorderoChequeTerceirosMovBancario, stored
     * in ID_ITEM_BORDERO_CHEQUE and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_BORDERO_CHEQUE")
    private BorderoChequeTerceirosMovBancario itemBorderoCheque;

    /**
     * Lazy and without cascade, so the remessa must be managed or already stored when this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMESSA_CUSTODIA")
    private RemessaCnabCustodiaCheque remessaCustodia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoChequeTerceirosMovBancario getItemBorderoCheque() {
        return itemBorderoCheque;
    }

    public void setItemBorderoCheque(BorderoChequeTerceirosMovBancario itemBorderoCheque) {
        this.itemBorderoCheque = itemBorderoCheque;
    }

    public RemessaCnabCustodiaCheque getRemessaCustodia() {
        return remessaCustodia;
    }

    public void setRemessaCustodia(RemessaCnabCustodiaCheque remessaCustodia) {
        this.remessaCustodia = remessaCustodia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows with no id yet are equal only when they are the same object.
        if (!(obj instanceof ItemRemessaCnabCustodiaCheque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRemessaCnabCustodiaCheque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and the Long hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the word null before the row is saved.
        return String.valueOf(identificador);
    }
}
