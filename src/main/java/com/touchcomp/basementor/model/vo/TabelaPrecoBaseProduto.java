/*
 * Maps a row of TABELA_PRECO_BASE_PROD holding one Produto's prices inside a TabelaPrecoBase:
 * cost, sale value, margin, minimum and maximum percentage, and an active flag. The
 * tabelaPrecoBase field is the owning side of TabelaPrecoBase.produtos, so it is what fills
 * ID_TABELA_PRECO_BASE. The parent cascades saves and deletes to these rows and removes any row
 * dropped from its list. Identity is the generated id.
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
@Table(name = "TABELA_PRECO_BASE_PROD")
public class TabelaPrecoBaseProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_BASE_PROD")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_BASE_PROD", sequenceName = "GEN_TABELA_PRECO_BASE_PROD", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_BASE_PROD")
    private Long identificador;

    private Short ativo;

    /**
     * Nullable Double figures, with no calculation or range check in this class.
     */
    private Double margemLucro;

    private Double percMaximo;

    private Double percMinimo;

    /**
     * Lazy link to the product with no cascade, so the Produto must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double valorCusto;

    private Double valorVenda;

    /**
     * Set this when adding the row to a TabelaPrecoBase's produtos list. Without it the row is
     * stored with a null ID_TABELA_PRECO_BASE, because the list side does not write that column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_BASE")
    private TabelaPrecoBase tabelaPrecoBase;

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

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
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

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    /**
     * Sets only this side and does not add the row to the parent's produtos list, so callers must
     * keep both in step.
     */
    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for a null id, so two new rows for the same product are still unequal.
        if (!(obj instanceof TabelaPrecoBaseProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoBaseProduto) obj).getIdentificador());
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
