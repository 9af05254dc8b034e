/*
 * A JPA entity at the top of a three-level tree: it owns a list of PreFaturamentoPedItem, and each
 * of those owns PreFaturamentoPedItemGrade rows. It also links lazily to an Expedicao and a
 * NaturezaOperacao. Persist, merge and remove flow down the item list through the cascade, and
 * items dropped from the list are deleted. The foreign key lives on the item side, so each item's
 * preFaturamentoPed field must point back here. Equality uses only the sequence-generated key.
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
@Table(name = "PRE_FATURAMENTO_PED")
public class PreFaturamentoPed implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_FATURAMENTO_PED")
    @SequenceGenerator(name = "GEN_PRE_FATURAMENTO_PED", sequenceName = "GEN_PRE_FATURAMENTO_PED", allocationSize = 1)
    @Column(name = "ID_PRE_FATURAMENTO_PED")
    private Long identificador;

    /**
     * mappedBy makes PreFaturamentoPedItem.preFaturamentoPed the owner of the foreign key. An item
     * added here without that back reference being set is saved with no parent. CascadeType.ALL
     * carries every entity operation to the items, and orphanRemoval deletes an item row once the
     * item is removed from this list. The list starts empty, so a new instance never returns null.
     */
    @OneToMany(mappedBy = "preFaturamentoPed", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreFaturamentoPedItem> preFaturamentoPedItem = new ArrayList<>();

    /**
     * The Expedicao is stored through ID_EXPEDICAO and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXPEDICAO")
    private Expedicao expedicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PreFaturamentoPedItem> getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    /**
     * The setter stores the given list itself, not a copy. Later changes to that list are what the
     * cascade and orphan removal act on.
     */
    public void setPreFaturamentoPedItem(List<PreFaturamentoPedItem> preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means only the same reference is equal, so unsaved orders can sit together in
        // a list without matching each other.
        if (!(obj instanceof PreFaturamentoPed) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreFaturamentoPed) obj).getIdentificador());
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
