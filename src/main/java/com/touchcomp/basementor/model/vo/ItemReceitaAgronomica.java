/*
 * Maps ITEM_RECEITA_AGRONOMICA as a JPA entity linking a ReceitaAgronomica to a Produto and to an
 * ItemNotaFiscalPropria, with a quantidadeVendida, a status code and free-text observacao. All
 * three references load lazily, and no value is checked against another here. Identity follows the
 * sequence-generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_RECEITA_AGRONOMICA")
public class ItemReceitaAgronomica implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_RECEITA_AGRONOMICA")
    @SequenceGenerator(name = "GEN_ITEM_RECEITA_AGRONOMICA", sequenceName = "GEN_ITEM_RECEITA_AGRONOMICA", allocationSize = 1)
    @Column(name = "ID_ITEM_RECEITA_AGRONOMICA")
    private Long identificador;

    /**
     * A nullable Short whose allowed values are not constrained in this class.
     */
    private Short status;

    /**
     * Lazy ItemNotaFiscalPropria in ID_ITEM_NOTA_FISCAL_PROPRIA. Nothing here requires it to be
     * present.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_FISCAL_PROPRIA")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    @Lob
    private String observacao;

    /**
     * Lazy Produto in ID_PRODUTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Stored as given and not compared with the linked ItemNotaFiscalPropria or Produto.
     */
    private Double quantidadeVendida;

    /**
     * Owning ReceitaAgronomica in ID_RECEITA_AGRONOMICA, fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECEITA_AGRONOMICA")
    private ReceitaAgronomica receitaAgronomica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeVendida() {
        return quantidadeVendida;
    }

    public void setQuantidadeVendida(Double quantidadeVendida) {
        this.quantidadeVendida = quantidadeVendida;
    }

    public ReceitaAgronomica getReceitaAgronomica() {
        return receitaAgronomica;
    }

    public void setReceitaAgronomica(ReceitaAgronomica receitaAgronomica) {
        this.receitaAgronomica = receitaAgronomica;
    }

    /**
     * Same object, or the same non-null id; an unsaved item equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemReceitaAgronomica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReceitaAgronomica) obj).getIdentificador());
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
