/*
 * Records one payment line of a Pedido in INF_PAGAMENTO_PEDIDO: gross, surcharge and net amounts,
 * payment method and type, card brand, credenciadora Pessoa, card financial date, authorization
 * number and installment text, plus its Titulo records. Unlike the invoice payment entities,
 * titulos is mapped without mappedBy, so this side alone writes the ID_INF_PAGAMENTO_PEDIDO column
 * on each Titulo row. All to-one links are lazy, there is no @Version field, and equals, hashCode
 * and toString use only the sequence id.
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
@Table(name = "INF_PAGAMENTO_PEDIDO")
public class InfPagamentoPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_PAGAMENTO_PEDIDO")
    @SequenceGenerator(name = "GEN_INF_PAGAMENTO_PEDIDO", sequenceName = "GEN_INF_PAGAMENTO_PEDIDO", allocationSize = 1)
    @Column(name = "ID_INF_PAGAMENTO_PEDIDO")
    private Long identificador;

    /**
     * Lazy, as are the other to-one links here; access needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BANDEIRA_CARTAO_N_FE")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Any Pessoa may be set here; the mapping adds no restriction on which.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CREDENCIADORA_CREDITO_DEBITO")
    private Pessoa credenciadoraCreditoDebito;

    /**
     * DATE keeps only the calendar day, so a time set here is dropped on storage, e.g. 10:30 on a
     * given day reads back as midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinanceiraCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * Short code with no meaning assigned in this class; null is allowed.
     */
    private Short naoGerarComissao;

    @Column(length = 100)
    private String nrAutorizacao;

    /**
     * Free text of up to 100 characters in generated schemas; unlike the own-invoice payment there
     * is no separate installment count field to keep in step with it.
     */
    @Column(length = 100)
    private String parcelas;

    private Short tipoIntegracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_N_FE")
    private TipoPagamentoNFe tipoPagamentoNFe;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_INF_PAGAMENTO_PEDIDO")
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * valor, valorAcrescimo and valorLiquido are each stored as given; no method here derives one
     * from the others, so callers must keep them consistent, e.g. setting only valor leaves
     * valorLiquido unchanged.
     */
    private Double valor;

    private Double valorAcrescimo;

    private Double valorLiquido;

    /**
     * Setting this field writes ID_PEDIDO and attaches the payment to its order.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BandeiraCartaoNFe getBandeiraCartaoNFe() {
        return bandeiraCartaoNFe;
    }

    public void setBandeiraCartaoNFe(BandeiraCartaoNFe bandeiraCartaoNFe) {
        this.bandeiraCartaoNFe = bandeiraCartaoNFe;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Pessoa getCredenciadoraCreditoDebito() {
        return credenciadoraCreditoDebito;
    }

    public void setCredenciadoraCreditoDebito(Pessoa credenciadoraCreditoDebito) {
        this.credenciadoraCreditoDebito = credenciadoraCreditoDebito;
    }

    public Date getDataFinanceiraCartao() {
        return dataFinanceiraCartao;
    }

    public void setDataFinanceiraCartao(Date dataFinanceiraCartao) {
        this.dataFinanceiraCartao = dataFinanceiraCartao;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Short getNaoGerarComissao() {
        return naoGerarComissao;
    }

    public void setNaoGerarComissao(Short naoGerarComissao) {
        this.naoGerarComissao = naoGerarComissao;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Short getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Short tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved payment, with a null id, equals only itself.
        if (!(obj instanceof InfPagamentoPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfPagamentoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash, e.g. 21 for id 21.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
