/*
 * Stores one product's discount value within a TabelaDescFinanceiro as a row of
 * TABELA_DESC_FINANC_PRODUTO. A unique constraint on the pair of table and product columns allows
 * only one row per product per table. Both links are lazy foreign keys. Identity rests only on the
 * generated identificador.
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
import javax.persistence.UniqueConstraint;

/**
 * Inserting a second row with the same ID_TABELA_DESC_FINANCEIRO and ID_PRODUTO, for example table
 * 5 and product 80 twice, fails in the database on flush.
 */
@Entity
@Table(name = "TABELA_DESC_FINANC_PRODUTO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TABELA_DESC_FINANC_PROD", columnNames = {"ID_TABELA_DESC_FINANCEIRO", "ID_PRODUTO"}))
public class TabelaDescFinancProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_DESC_FINANC_PRODUTO")
    @SequenceGenerator(name = "GEN_TABELA_DESC_FINANC_PRODUTO", sequenceName = "GEN_TABELA_DESC_FINANC_PRODUTO", allocationSize = 1)
    @Column(name = "ID_TABELA_DESC_FINANC_PRODUTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    // TabelaDescFinanceiro names this same column in its own join column for its product list, so
    // both sides write the same foreign key.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_DESC_FINANCEIRO")
    private TabelaDescFinanceiro tabelaDescFinanceiro;

    // Stored as given; whether it is a rate or an amount is not settled here, and null is allowed.
    private Double valorDesc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public TabelaDescFinanceiro getTabelaDescFinanceiro() {
        return tabelaDescFinanceiro;
    }

    public void setTabelaDescFinanceiro(TabelaDescFinanceiro tabelaDescFinanceiro) {
        this.tabelaDescFinanceiro = tabelaDescFinanceiro;
    }

    public Double getValorDesc() {
        return valorDesc;
    }

    public void setValorDesc(Double valorDesc) {
        this.valorDesc = valorDesc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id is equal only to itself; saved rows are compared by id.
        if (!(obj instanceof TabelaDescFinancProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaDescFinancProduto) obj).getIdentificador());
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
