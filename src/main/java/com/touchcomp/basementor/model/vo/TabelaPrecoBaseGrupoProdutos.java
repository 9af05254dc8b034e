/*
 * Maps a row of TABE_PRECO_BASE_GRUPO_PRODU that attaches price figures and an active flag to one
 * GrupoProdutos. The figures are cost, sale value, margin, default commission, and a minimum and a
 * maximum percentage. This class holds no parent field, child collection or version field. equals,
 * hashCode and toString depend only on the generated id.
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
@Table(name = "TABE_PRECO_BASE_GRUPO_PRODU")
public class TabelaPrecoBaseGrupoProdutos implements InterfaceVO, Serializable {

    /**
     * The sequence hands out one value for each inserted row, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABE_PRECO_BASE_GRUPO_PRODU")
    @SequenceGenerator(name = "GEN_TABE_PRECO_BASE_GRUPO_PRODU", sequenceName = "GEN_TABE_PRECO_BASE_GRUPO_PRODU", allocationSize = 1)
    @Column(name = "ID_TABE_PRECO_BASE_GRUPO_PRODU")
    private Long identificador;

    private Short ativo;

    /**
     * Lazy reference through ID_GRUPO_PRODUTOS, so the group is not loaded until it is used. It is
     * not cascaded, so the group must already exist when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private GrupoProdutos grupoProdutos;

    /**
     * All figures are nullable Double wrappers, so callers must handle null before doing
     * arithmetic. This class computes nothing from them and does not compare percMinimo with
     * percMaximo.
     */
    private Double margemLucro;

    private Double percComissaoPadrao;

    private Double percMaximo;

    private Double percMinimo;

    private Double valorCusto;

    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Double getPercComissaoPadrao() {
        return percComissaoPadrao;
    }

    public void setPercComissaoPadrao(Double percComissaoPadrao) {
        this.percComissaoPadrao = percComissaoPadrao;
    }

    public Double getPercMaximo() {
        return percMaximo;
    }

    public void setPercMaximo(Double percMaximo) {
        this.percMaximo = percMaximo;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check comes first, so a null argument returns false without a cast.
        if (!(obj instanceof TabelaPrecoBaseGrupoProdutos) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoBaseGrupoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved row and the Long hash once saved, so the value changes when the
        // id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
