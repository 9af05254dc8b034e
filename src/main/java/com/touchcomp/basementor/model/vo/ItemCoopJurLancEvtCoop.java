/*
 * Maps each row of ITEM_COOP_JUR_LANC_EVT_COOP to a JPA entity that joins one ItemCooperadoJuros
 * to one LancamentoEventoCooperado and records an aliquota and a valorCalculado. It is the child
 * side of ItemCooperadoJuros.itemCoopJurLancEvtCoop. That list is mapped by this class's
 * itemCooperadoJuros field, so the foreign key is written only from here, and the parent's
 * cascades save or delete these rows.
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
@Table(name = "ITEM_COOP_JUR_LANC_EVT_COOP")
public class ItemCoopJurLancEvtCoop implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COOP_JUR_LANC_EVT_COOP")
    @SequenceGenerator(name = "GEN_ITEM_COOP_JUR_LANC_EVT_COOP", sequenceName = "GEN_ITEM_COOP_JUR_LANC_EVT_COOP", allocationSize = 1)
    @Column(name = "ID_ITEM_COOP_JUR_LANC_EVT_COOP")
    private Long identificador;

    /**
     * aliquota and valorCalculado are stored as given; nothing in this class derives one from the
     * other.
     */
    private Double aliquota;

    /**
     * Lazy link to the LancamentoEventoCooperado through ID_LANCAMENTO_EVENTO_COOPERADO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_EVENTO_COOPERADO")
    private LancamentoEventoCooperado lancamentoEventoCooperado;

    private Double valorCalculado;

    /**
     * This is the owning side of the parent relation. Adding this object to the parent's list
     * without also setting this field leaves ID_ITEM_COOPERADO_JUROS empty on save.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COOPERADO_JUROS")
    private ItemCooperadoJuros itemCooperadoJuros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public LancamentoEventoCooperado getLancamentoEventoCooperado() {
        return lancamentoEventoCooperado;
    }

    public void setLancamentoEventoCooperado(LancamentoEventoCooperado lancamentoEventoCooperado) {
        this.lancamentoEventoCooperado = lancamentoEventoCooperado;
    }

    public Double getValorCalculado() {
        return valorCalculado;
    }

    public void setValorCalculado(Double valorCalculado) {
        this.valorCalculado = valorCalculado;
    }

    public ItemCooperadoJuros getItemCooperadoJuros() {
        return itemCooperadoJuros;
    }

    public void setItemCooperadoJuros(ItemCooperadoJuros itemCooperadoJuros) {
        this.itemCooperadoJuros = itemCooperadoJuros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item equals only itself.
        if (!(obj instanceof ItemCoopJurLancEvtCoop) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCoopJurLancEvtCoop) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id exists, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
