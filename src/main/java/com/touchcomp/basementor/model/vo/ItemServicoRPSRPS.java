/*
 * Maps ITEM_SERVICO_RPSRPS, a row tying one Rps to one ItemServicoRPS together with a value and a
 * total quantity. Both links are lazy many-to-one joins. The join column ID_ITEM_SERVICO_RPS
 * carries the same name that ItemServicoRPS uses for its own key. Identity, hashing and text come
 * from this row's sequence key only.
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
@Table(name = "ITEM_SERVICO_RPSRPS")
public class ItemServicoRPSRPS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_SERVICO_RPSRPS")
    @SequenceGenerator(name = "GEN_ITEM_SERVICO_RPSRPS", sequenceName = "GEN_ITEM_SERVICO_RPSRPS", allocationSize = 1)
    @Column(name = "ID_ITEM_SERVICO_RPSRPS")
    private Long identificador;

    /**
     * Nullable Double mapped to a column named after the field. Nothing here checks sign or scale,
     * so the value goes to the database exactly as set.
     */
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    /**
     * Lazy: the ItemServicoRPS row is read only on first use of the returned object, which needs
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_SERVICO_RPS")
    private ItemServicoRPS itemServicoRPS;

    /**
     * Kept apart from valor. Nothing here computes either value from the other.
     */
    private Double quantidadeTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public ItemServicoRPS getItemServicoRPS() {
        return itemServicoRPS;
    }

    public void setItemServicoRPS(ItemServicoRPS itemServicoRPS) {
        this.itemServicoRPS = itemServicoRPS;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key this returns false, so unsaved rows are distinct even when they point at
        // the same Rps and ItemServicoRPS.
        if (!(obj instanceof ItemServicoRPSRPS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemServicoRPSRPS) obj).getIdentificador());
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
