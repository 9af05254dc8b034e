/*
 * Maps one line of TABELA_PRECOS_TERCE_ITEM: a codigoBarras string of up to 100 characters, an
 * optional Produto link and a Double valorUnitario, under one TabelaPrecosTerceiros. The item owns
 * the join column to its header. The header's itens list cascades to it and deletes it when it is
 * removed from that list.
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
@Table(name = "TABELA_PRECOS_TERCE_ITEM")
public class TabelaPrecosTerceirosItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECOS_TERCE_ITEM")
    @SequenceGenerator(name = "GEN_TABELA_PRECOS_TERCE_ITEM", sequenceName = "GEN_TABELA_PRECOS_TERCE_ITEM", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECOS_TERCE_ITEM")
    private Long identificador;

    /**
     * codigoBarras and produto are independent columns; nothing here requires that they agree or
     * that either one is present.
     */
    @Column(length = 100)
    private String codigoBarras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * A nullable Double; null is kept as null and is not read as 0.
     */
    private Double valorUnitario;

    /**
     * Must be set to the header whose itens list holds this item, since ID_TABELA_PRECOS_TERCEIROS
     * is written only from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECOS_TERCEIROS")
    private TabelaPrecosTerceiros tabelaPrecosTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public TabelaPrecosTerceiros getTabelaPrecosTerceiros() {
        return tabelaPrecosTerceiros;
    }

    public void setTabelaPrecosTerceiros(TabelaPrecosTerceiros tabelaPrecosTerceiros) {
        this.tabelaPrecosTerceiros = tabelaPrecosTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs a non-null id on this object. For example, two items with id 7 loaded in
        // different sessions are equal, while two new items that both have a null id are not.
        if (!(obj instanceof TabelaPrecosTerceirosItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecosTerceirosItem) obj).getIdentificador());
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
