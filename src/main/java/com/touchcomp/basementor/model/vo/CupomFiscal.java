/*
 * Maps one CUPOM_FISCAL row: nomeCliente and cpfCliente, cancelado, valorTotal and valorPagamento,
 * emission date, FormaPagamento, ImpressoraFiscal, Empresa and ControleCaixaFiscal. It also has a
 * one-to-one Cupom and the ItemCupomFiscal and Titulo rows that point back to it, and saving or
 * deleting this entity cascades to all three. Unlike Cupom, the list setters here only replace the
 * field, so the caller has to set each child's cupomFiscal before saving. nrCOO exists both here
 * and on Cupom, and nothing in this class copies one to the other.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CUPOM_FISCAL")
public class CupomFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_CUPOM_FISCAL", sequenceName = "GEN_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_CUPOM_FISCAL")
    private Long identificador;

    private Short cancelado;

    @Column(length = 100)
    private String cpfCliente;

    /**
     * This side owns the ID_CUPOM foreign key. Cascade ALL means persisting, merging or removing
     * this entity does the same to its Cupom. Lazy loading defers reading that Cupom until
     * getCupom is used.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CUPOM")
    private Cupom cupom;

    /**
     * The children own the join column through their cupomFiscal field. orphanRemoval deletes an
     * item dropped from this list when the change is flushed.
     */
    @OneToMany(mappedBy = "cupomFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCupomFiscal> itemCupomFiscal = new ArrayList<>();

    @Column(length = 250)
    private String nomeCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Uses the same cascade as the items, so removing this cupom fiscal also removes its títulos.
     */
    @OneToMany(mappedBy = "cupomFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    private Double valorTotal;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Long nrCOO;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGAMENTO")
    private FormaPagamento formaPagamento;

    /**
     * valorPagamento and valorTotal are independent fields, and nothing here checks one against
     * the other.
     */
    private Double valorPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IMPRESSORA_FISCAL")
    private ImpressoraFiscal impressoraFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public String getCpfCliente() {
        return cpfCliente;
    }

    public void setCpfCliente(String cpfCliente) {
        this.cpfCliente = cpfCliente;
    }

    public Cupom getCupom() {
        return cupom;
    }

    public void setCupom(Cupom cupom) {
        this.cupom = cupom;
    }

    public List<ItemCupomFiscal> getItemCupomFiscal() {
        return itemCupomFiscal;
    }

    public void setItemCupomFiscal(List<ItemCupomFiscal> itemCupomFiscal) {
        // Replaces the list without touching each item's cupomFiscal. Because the items are the
        // owning side, an item whose back-reference is unset is saved without the link.
        this.itemCupomFiscal = itemCupomFiscal;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    /**
     * Narrows nrCOO with intValue, which keeps only the low 32 bits. 1234L gives 1234, but
     * 3000000000L wraps to -1294967296, and null passes through as null.
     */
    public Integer getNumeroCOO() {
        return nrCOO == null ? null : nrCOO.intValue();
    }

    public Long getNrCOO() {
        return nrCOO;
    }

    public void setNrCOO(Long nrCOO) {
        this.nrCOO = nrCOO;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public Double getValorPagamento() {
        return valorPagamento;
    }

    public void setValorPagamento(Double valorPagamento) {
        this.valorPagamento = valorPagamento;
    }

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
        this.impressoraFiscal = impressoraFiscal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this false for every other object, so two unsaved instances are never
        // equal.
        if (!(obj instanceof CupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((CupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods, but field position has no effect on the mapping. Like the
     * others, this is a lazy many-to-one, here on ID_CONTROLE_CAIXA_FISCAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_CAIXA_FISCAL")
    private ControleCaixaFiscal controleCaixaFiscal;

    public ControleCaixaFiscal getControleCaixaFiscal() {
        return controleCaixaFiscal;
    }

    public void setControleCaixaFiscal(ControleCaixaFiscal controleCaixaFiscal) {
        this.controleCaixaFiscal = controleCaixaFiscal;
    }
}
