/*
 * Maps one price line of a promotional table on TABE_PRECO_PROMO_CUPOM_ITEM: a Double valorVenda
 * for one TabelaPrecoCupomFiscalProduto under one TabelaPrecoPromoCupom. This entity owns the
 * foreign key to its header, so the header's itensTabela list is only the inverse view of these
 * rows.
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
@Table(name = "TABE_PRECO_PROMO_CUPOM_ITEM")
public class TabelaPrecoPromoCupomItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABE_PRECO_PROMO_CUPOM_ITEM")
    @SequenceGenerator(name = "GEN_TABE_PRECO_PROMO_CUPOM_ITEM", sequenceName = "GEN_TABE_PRECO_PROMO_CUPOM_ITEM", allocationSize = 1)
    @Column(name = "ID_TABE_PRECO_PROMO_CUPOM_ITEM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRODUTO")
    private TabelaPrecoCupomFiscalProduto tabelaProduto;

    /**
     * Set this to the header whose itensTabela contains the item, because
     * ID_TABELA_PRECO_PROMO_CUPOM is written only from this field. The cascade and orphan removal
     * on the header's list decide when the row is saved or deleted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_PROMO_CUPOM")
    private TabelaPrecoPromoCupom tabelaPrecoPromoCupom;

    /**
     * A Double wrapper, so it can hold null, which is kept apart from 0.0.
     */
    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TabelaPrecoCupomFiscalProduto getTabelaProduto() {
        return tabelaProduto;
    }

    public void setTabelaProduto(TabelaPrecoCupomFiscalProduto tabelaProduto) {
        this.tabelaProduto = tabelaProduto;
    }

    public TabelaPrecoPromoCupom getTabelaPrecoPromoCupom() {
        return tabelaPrecoPromoCupom;
    }

    public void setTabelaPrecoPromoCupom(TabelaPrecoPromoCupom tabelaPrecoPromoCupom) {
        this.tabelaPrecoPromoCupom = tabelaPrecoPromoCupom;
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
        // A null identificador returns false here, even against another object with a null id. Two
        // unsaved items are therefore never equal unless they are the same instance.
        if (!(obj instanceof TabelaPrecoPromoCupomItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoPromoCupomItem) obj).getIdentificador());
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
