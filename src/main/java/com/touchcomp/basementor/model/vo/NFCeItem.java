/*
 * Maps one NF_CE_ITEM row as a JPA entity: a Produto line with quantity, unit value, total and
 * status. It is tied to an NFCePreAbastecimento, a Cfop and a ModeloFiscal, and it owns one
 * NFCeItemIcms row and one NFCeItemIpi row. The item table holds the foreign keys for all of these
 * links. The ICMS and IPI rows follow the item through every entity-manager operation, while the
 * other links are shared records fetched lazily. Equality, hash and text form rest on the
 * sequence-generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "NF_CE_ITEM")
public class NFCeItem implements InterfaceVO, Serializable {

    /**
     * Filled from sequence GEN_NF_CE_ITEM with allocationSize 1, so each new item costs one
     * sequence call, and the id stays null until the item is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_ITEM")
    @SequenceGenerator(name = "GEN_NF_CE_ITEM", sequenceName = "GEN_NF_CE_ITEM", allocationSize = 1)
    @Column(name = "ID_NF_CE_ITEM")
    private Long identificador;

    /**
     * Lazy many-to-one: the record is loaded on first access, and many items may point at the same
     * one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_ABASTECIMENTO")
    private NFCePreAbastecimento preAbastecimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * CascadeType.ALL carries persist, merge, remove, refresh and detach from the item to its ICMS
     * row, so saving a new item also inserts the new NFCeItemIcms set here.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NF_CE_ITEM_ICMS")
    private NFCeItemIcms icms;

    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NF_CE_ITEM_IPI")
    private NFCeItemIpi ipi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    private Short status;

    private Double valorTotal;

    private Double valorUnitarioComercial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NFCePreAbastecimento getPreAbastecimento() {
        return preAbastecimento;
    }

    public void setPreAbastecimento(NFCePreAbastecimento preAbastecimento) {
        this.preAbastecimento = preAbastecimento;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeComercial() {
        return quantidadeComercial;
    }

    public void setQuantidadeComercial(Double quantidadeComercial) {
        this.quantidadeComercial = quantidadeComercial;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public NFCeItemIcms getIcms() {
        return icms;
    }

    public void setIcms(NFCeItemIcms icms) {
        this.icms = icms;
    }

    public NFCeItemIpi getIpi() {
        return ipi;
    }

    public void setIpi(NFCeItemIpi ipi) {
        this.ipi = ipi;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitarioComercial() {
        return valorUnitarioComercial;
    }

    public void setValorUnitarioComercial(Double valorUnitarioComercial) {
        this.valorUnitarioComercial = valorUnitarioComercial;
    }

    /**
     * Equal only for the same non-null id; the other object's id is read through its getter, and
     * instanceof admits subclasses too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeItem) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null id and the Long hash otherwise, so id 5 hashes to 5; the hash changes
     * once the id is assigned, so add items to hash-based sets only after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
