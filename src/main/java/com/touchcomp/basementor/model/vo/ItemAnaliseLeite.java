/*
 * Persists one row of ITEM_ANALISE_LEITE that holds, for a linked PontoAnaliseLeite, an initial
 * value, a final value and separate discount and surcharge amounts. The class only carries these
 * numbers and derives none of them from the others, so the code that fills it must keep them
 * consistent. Equality, hashing and toString all depend on the generated identifier alone.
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
@Table(name = "ITEM_ANALISE_LEITE")
public class ItemAnaliseLeite implements InterfaceVO, Serializable {

    /**
     * This key is backed by a sequence, and allocationSize 1 means one sequence call for each
     * inserted row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ANALISE_LEITE")
    @SequenceGenerator(name = "GEN_ITEM_ANALISE_LEITE", sequenceName = "GEN_ITEM_ANALISE_LEITE", allocationSize = 1)
    @Column(name = "ID_ITEM_ANALISE_LEITE")
    private Long identificador;

    /**
     * The analysis point is loaded lazily, on first access, and not together with the item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PONTO_ANALISE_LEITE")
    private PontoAnaliseLeite pontoAnaliseLeite;

    /**
     * All four amounts are nullable wrappers. An unset amount is null rather than zero, and
     * unboxing it in arithmetic without a check throws NullPointerException.
     */
    private Double valorInicial;

    private Double valorFinal;

    private Double valorDesconto;

    private Double valorAcrescimo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PontoAnaliseLeite getPontoAnaliseLeite() {
        return pontoAnaliseLeite;
    }

    public void setPontoAnaliseLeite(PontoAnaliseLeite pontoAnaliseLeite) {
        this.pontoAnaliseLeite = pontoAnaliseLeite;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(Double valorFinal) {
        this.valorFinal = valorFinal;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an identifier the item cannot equal any other instance, only itself.
        if (!(obj instanceof ItemAnaliseLeite) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAnaliseLeite) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the item is unsaved and changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
