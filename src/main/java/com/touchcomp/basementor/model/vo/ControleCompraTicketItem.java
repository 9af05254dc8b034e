/*
 * Maps CONTROLE_COMPRA_TICKET_ITEM, the third level of the ticket purchase tree. Each row belongs
 * to one ControleCompraTicketProd and owns ControleCompraTicketTic rows. It stores dates, quantity
 * and value fields, two balances and two Short flags, but computes none of them. Keeping
 * saldoQuantidade, saldoValor or valorTotal consistent with quantidade and valorTonelada is
 * therefore left to the caller. Unlike the root, this entity has no version column, and identity
 * comes from the sequence-assigned identificador.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONTROLE_COMPRA_TICKET_ITEM")
public class ControleCompraTicketItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_COMPRA_TICKET_ITEM")
    @SequenceGenerator(name = "GEN_CONTROLE_COMPRA_TICKET_ITEM", sequenceName = "GEN_CONTROLE_COMPRA_TICKET_ITEM", allocationSize = 1)
    @Column(name = "ID_CONTROLE_COMPRA_TICKET_ITEM")
    private Long identificador;

    /**
     * Starts as null on a new instance, unlike fechado, which starts at 0.
     */
    private Short atualizado;

    /**
     * Inverse side keyed by each Tic's controleCompraTicketItem field, which must point back at
     * this item for the link to be stored. Cascade ALL and orphanRemoval save and delete the Tic
     * rows along with this item.
     */
    @OneToMany(mappedBy = "controleCompraTicketItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ControleCompraTicketTic> controleCompraTicketTic = new ArrayList<>();

    /**
     * DATE keeps only the day, for both dataCompra and dataFechamento.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompra;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    /**
     * Field initialisers give new instances 0 here and 0.0 for quantidade, valorTonelada and
     * valorTotal, while referenciaDolar, saldoQuantidade and saldoValor stay null. A row loaded
     * from the database takes the column values instead, nulls included.
     */
    private Short fechado = 0;

    private Double quantidade = 0.0;

    private Double referenciaDolar;

    /**
     * saldoQuantidade and saldoValor start as null rather than 0.0, so code that adds to them must
     * handle an unset balance before unboxing.
     */
    private Double saldoQuantidade;

    private Double saldoValor;

    private Double valorTonelada = 0.0;

    /**
     * Not derived from quantidade and valorTonelada here; for example, setting quantidade 10.0 and
     * valorTonelada 5.0 leaves valorTotal at whatever was last set.
     */
    private Double valorTotal = 0.0;

    /**
     * Owning side of the link to the parent. This column is what places the item in its product's
     * controleCompraTicketItem list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_COMPRA_TICKET_PROD")
    private ControleCompraTicketProd controleCompraTicketProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtualizado() {
        return atualizado;
    }

    public void setAtualizado(Short atualizado) {
        this.atualizado = atualizado;
    }

    public List<ControleCompraTicketTic> getControleCompraTicketTic() {
        return controleCompraTicketTic;
    }

    public void setControleCompraTicketTic(List<ControleCompraTicketTic> controleCompraTicketTic) {
        this.controleCompraTicketTic = controleCompraTicketTic;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getReferenciaDolar() {
        return referenciaDolar;
    }

    public void setReferenciaDolar(Double referenciaDolar) {
        this.referenciaDolar = referenciaDolar;
    }

    public Double getSaldoQuantidade() {
        return saldoQuantidade;
    }

    public void setSaldoQuantidade(Double saldoQuantidade) {
        this.saldoQuantidade = saldoQuantidade;
    }

    public Double getSaldoValor() {
        return saldoValor;
    }

    public void setSaldoValor(Double saldoValor) {
        this.saldoValor = saldoValor;
    }

    public Double getValorTonelada() {
        return valorTonelada;
    }

    public void setValorTonelada(Double valorTonelada) {
        this.valorTonelada = valorTonelada;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public ControleCompraTicketProd getControleCompraTicketProd() {
        return controleCompraTicketProd;
    }

    public void setControleCompraTicketProd(ControleCompraTicketProd controleCompraTicketProd) {
        this.controleCompraTicketProd = controleCompraTicketProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every comparison except with the same reference false.
        if (!(obj instanceof ControleCompraTicketItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleCompraTicketItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned and then follows the Long hash, for example 9 for
        // 9L.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
