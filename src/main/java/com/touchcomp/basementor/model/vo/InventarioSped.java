/*
 * Maps one INVENTARIO_SPED row as a JPA entity that links a Pessoa and a Produto and stores a
 * quantidade, a vlrItem and an indicadorPropriedade, all as Double. Accessors only store and
 * return fields. equals, hashCode and toString all work from the sequence-assigned identificador.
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
@Table(name = "INVENTARIO_SPED")
public class InventarioSped implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from GEN_INVENTARIO_SPED.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INVENTARIO_SPED")
    @SequenceGenerator(name = "GEN_INVENTARIO_SPED", sequenceName = "GEN_INVENTARIO_SPED", allocationSize = 1)
    @Column(name = "ID_INVENTARIO_SPED")
    private Long identificador;

    /**
     * Kept as a Double like the amounts below, and the class sets no range on it.
     */
    private Double indicadorPropriedade;

    /**
     * Both associations are fetched lazily, so pessoa and produto are loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Double is binary floating point, so sums of such values can drift; for example, 0.1 + 0.2
     * gives 0.30000000000000004, not 0.3.
     */
    private Double quantidade;

    private Double vlrItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getIndicadorPropriedade() {
        return indicadorPropriedade;
    }

    public void setIndicadorPropriedade(Double indicadorPropriedade) {
        this.indicadorPropriedade = indicadorPropriedade;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getVlrItem() {
        return vlrItem;
    }

    public void setVlrItem(Double vlrItem) {
        this.vlrItem = vlrItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this false against any other object, so an unsaved row
        // matches only its own reference.
        if (!(obj instanceof InventarioSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((InventarioSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an identificador is set and changes when one is.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the row has been saved.
        return String.valueOf(identificador);
    }
}
