/*
 * Maps PRE_VENDA_CUPOM_FISCAL, a pre-sale header with number, code, price type, a realizado flag,
 * surcharge, discount and total. It owns two cascaded child lists with different key ownership:
 * items keep their own preVendaCupomFiscal key (mappedBy), while orders get
 * ID_PRE_VENDA_CUPOM_FISCAL written by this side. A version timestamp guards concurrent updates.
 * Nothing here computes valorTotal from the items or from surcharge and discount; each amount is a
 * value stored as set.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "PRE_VENDA_CUPOM_FISCAL")
public class PreVendaCupomFiscal implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_PRE_VENDA_CUPOM_FISCAL; null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_VENDA_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_PRE_VENDA_CUPOM_FISCAL", sequenceName = "GEN_PRE_VENDA_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_PRE_VENDA_CUPOM_FISCAL")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO_CUPOM_FISCAL")
    private ConvenioCupomFiscal convenioCupomFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The item rows own the key, so each new item must reference this pre-sale to be saved under
     * it. Removing an item from the list deletes it on flush.
     */
    @OneToMany(mappedBy = "preVendaCupomFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPreVendaCupomFiscal> itensPreVenda = new ArrayList<>();

    private Integer nrPreVenda;

    /**
     * Unidirectional: this side writes ID_PRE_VENDA_CUPOM_FISCAL into the order table. Because
     * orphanRemoval is set, dropping an order from this list deletes that order row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PRE_VENDA_CUPOM_FISCAL")
    private List<PedidoComercio> pedido = new ArrayList<>();

    /**
     * Optimistic-lock version, maintained by the provider on each update; an update from a stale
     * copy fails the check.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Short code with no meaning defined in this class; a null value is stored as NULL.
     */
    private Short realizado;

    private Short tipoPreco;

    /**
     * Boxed Doubles: an unset surcharge, discount or total is NULL, not 0.
     */
    private Double valorAcrescimo;

    private Double valorDesconto;

    private Double valorTotal;

    /**
     * Up to 100 characters. It is also what toString returns.
     */
    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConvenioCupomFiscal getConvenioCupomFiscal() {
        return convenioCupomFiscal;
    }

    public void setConvenioCupomFiscal(ConvenioCupomFiscal convenioCupomFiscal) {
        this.convenioCupomFiscal = convenioCupomFiscal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemPreVendaCupomFiscal> getItensPreVenda() {
        return itensPreVenda;
    }

    public void setItensPreVenda(List<ItemPreVendaCupomFiscal> itensPreVenda) {
        this.itensPreVenda = itensPreVenda;
    }

    public Integer getNrPreVenda() {
        return nrPreVenda;
    }

    public void setNrPreVenda(Integer nrPreVenda) {
        this.nrPreVenda = nrPreVenda;
    }

    public List<PedidoComercio> getPedido() {
        return pedido;
    }

    public void setPedido(List<PedidoComercio> pedido) {
        this.pedido = pedido;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getRealizado() {
        return realizado;
    }

    public void setRealizado(Short realizado) {
        this.realizado = realizado;
    }

    public Short getTipoPreco() {
        return tipoPreco;
    }

    public void setTipoPreco(Short tipoPreco) {
        this.tipoPreco = tipoPreco;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves. Subclass instances are accepted and
        // compared through getIdentificador().
        if (!(obj instanceof PreVendaCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreVendaCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before an id exists, then changes, so do not hash unsaved pre-sales into sets that
        // outlive the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code as is; an entity without one prints null.
        return codigo;
    }
}
