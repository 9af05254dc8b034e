/*
 * Maps each row of ITEM_COOPERADO_JUROS to a JPA entity that ties a Cooperado to a ProvisaoJuros.
 * It holds saldoCapitalCoop, valorProvisionado, aliquota and valorIrrfJurosCoop amounts. It owns a
 * list of ItemCoopJurLancEvtCoop children and has two links to LancamentoEventoCooperado records,
 * one through ID_LANC_EVENTO_COOP_IRRF and one through ID_LANC_EVENTO_COOP_JUROS. Saving or
 * merging this item carries both links and every child with it, and children dropped from the list
 * are deleted.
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
@Table(name = "ITEM_COOPERADO_JUROS")
public class ItemCooperadoJuros implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 there is one sequence value per insert, and the id stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COOPERADO_JUROS")
    @SequenceGenerator(name = "GEN_ITEM_COOPERADO_JUROS", sequenceName = "GEN_ITEM_COOPERADO_JUROS", allocationSize = 1)
    @Column(name = "ID_ITEM_COOPERADO_JUROS")
    private Long identificador;

    /**
     * This is the inverse side: ItemCoopJurLancEvtCoop.itemCooperadoJuros holds the key, so each
     * child added here must also point back to this item. CascadeType.ALL passes every operation
     * to the children, and orphanRemoval deletes a child row once it leaves the list.
     */
    @OneToMany(mappedBy = "itemCooperadoJuros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCoopJurLancEvtCoop> itemCoopJurLancEvtCoop = new ArrayList<>();

    /**
     * PERSIST and MERGE cascade, so a new LancamentoEventoCooperado set here is inserted along
     * with this item. REMOVE does not cascade, so deleting the item leaves that record in place.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "ID_LANC_EVENTO_COOP_IRRF")
    private LancamentoEventoCooperado lancEventoCoopIrrf;

    /**
     * Has the same cascade as the IRRF link but its own column, so the two links may point to
     * different records, and either one may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "ID_LANC_EVENTO_COOP_JUROS")
    private LancamentoEventoCooperado lancEventoCoopJuros;

    private Double saldoCapitalCoop;

    /**
     * Of the Double fields, only this one starts at 0.0; the others start null. A new item
     * therefore reports zero here before anything is set.
     */
    private Double valorProvisionado = 0.0;

    private Double aliquota;

    /**
     * The Cooperado and ProvisaoJuros links are lazy and are read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COOPERADO")
    private Cooperado cooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROVISAO_JUROS")
    private ProvisaoJuros provisaoJuros;

    private Double valorIrrfJurosCoop;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemCoopJurLancEvtCoop> getItemCoopJurLancEvtCoop() {
        return itemCoopJurLancEvtCoop;
    }

    public void setItemCoopJurLancEvtCoop(List<ItemCoopJurLancEvtCoop> itemCoopJurLancEvtCoop) {
        this.itemCoopJurLancEvtCoop = itemCoopJurLancEvtCoop;
    }

    public LancamentoEventoCooperado getLancEventoCoopIrrf() {
        return lancEventoCoopIrrf;
    }

    public void setLancEventoCoopIrrf(LancamentoEventoCooperado lancEventoCoopIrrf) {
        this.lancEventoCoopIrrf = lancEventoCoopIrrf;
    }

    public LancamentoEventoCooperado getLancEventoCoopJuros() {
        return lancEventoCoopJuros;
    }

    public void setLancEventoCoopJuros(LancamentoEventoCooperado lancEventoCoopJuros) {
        this.lancEventoCoopJuros = lancEventoCoopJuros;
    }

    public Double getSaldoCapitalCoop() {
        return saldoCapitalCoop;
    }

    public void setSaldoCapitalCoop(Double saldoCapitalCoop) {
        this.saldoCapitalCoop = saldoCapitalCoop;
    }

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    public ProvisaoJuros getProvisaoJuros() {
        return provisaoJuros;
    }

    public void setProvisaoJuros(ProvisaoJuros provisaoJuros) {
        this.provisaoJuros = provisaoJuros;
    }

    public Double getValorIrrfJurosCoop() {
        return valorIrrfJurosCoop;
    }

    public void setValorIrrfJurosCoop(Double valorIrrfJurosCoop) {
        this.valorIrrfJurosCoop = valorIrrfJurosCoop;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the item is equal only to the same reference.
        if (!(obj instanceof ItemCooperadoJuros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCooperadoJuros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, then the id's hash, so the value changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
