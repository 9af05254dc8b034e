/*
 * Maps ITEM_PREV_VENDAS_UF rows to a JPA entity that assigns a porcentagem and a quantidadeTotal
 * to a UnidadeFederativa under a parent PrevVendasUf. Values pass through the setters unchanged,
 * with no range or consistency checks. Identity rests only on the sequence-generated
 * identificador.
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
@Table(name = "ITEM_PREV_VENDAS_UF")
public class ItemPrevVendasUf implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_ITEM_PREV_VENDAS_UF on persist, taking one sequence value per row because
     * allocationSize is 1. It is null until saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREV_VENDAS_UF")
    @SequenceGenerator(name = "GEN_ITEM_PREV_VENDAS_UF", sequenceName = "GEN_ITEM_PREV_VENDAS_UF", allocationSize = 1)
    @Column(name = "ID_ITEM_PREV_VENDAS_UF")
    private Long identificador;

    /**
     * Null until set, mapped to a default-named column. Check it before unboxing.
     */
    private Double porcentagem;

    /**
     * Both associations are lazy, so the referenced rows are read only when first touched, inside
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREV_VENDAS_UF")
    private PrevVendasUf prevVendasUf;

    private Double quantidadeTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(Double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public PrevVendasUf getPrevVendasUf() {
        return prevVendasUf;
    }

    public void setPrevVendasUf(PrevVendasUf prevVendasUf) {
        this.prevVendasUf = prevVendasUf;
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
        if (!(obj instanceof ItemPrevVendasUf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevVendasUf) obj).getIdentificador());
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
