/*
 * Records one payment line of a NotaFiscalPropria in INF_PAG_NF_PROPRIA: amount, payment method
 * and type, optional card brand, credenciadora Pessoa and authorization number, installment data,
 * an optional FaturaTituloNF, and the Titulo records tied to the payment. Every association is a
 * lazy many-to-one except titulos, whose key each Titulo writes through its infPagamentoNfPropria
 * field and whose lifecycle cascades from this row. There is no logic beyond accessors and no
 * @Version field, so the provider does no optimistic version check on updates; identity in equals,
 * hashCode and toString rests on the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "INF_PAG_NF_PROPRIA")
public class InfPagamentoNfPropria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_PAG_NF_PROPRIA")
    @SequenceGenerator(name = "GEN_INF_PAG_NF_PROPRIA", sequenceName = "GEN_INF_PAG_NF_PROPRIA", allocationSize = 1)
    @Column(name = "ID_INF_PAG_NF_PROPRIA")
    private Long identificador;

    /**
     * Lazy like every to-one link in this class, so reading one outside an open persistence
     * context may fail to load it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BANDEIRA_CARTAO_N_FE")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Typed as a plain Pessoa, so the mapping itself places no limit on which Pessoa fills this
     * role.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CREDENCIADORA_CREDITO_DEBITO")
    private Pessoa credenciadoraCreditoDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * Short rather than boolean, so it may be null or any code value; no value is interpreted in
     * this class.
     */
    private Short naoGerarComissao;

    /**
     * Setting this field is what writes ID_NOTA_FISCAL_PROPRIA, attaching the payment to its
     * invoice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * length 100 applies to schema generation; the setter accepts any length.
     */
    @Column(length = 100)
    private String nrAutorizacao;

    /**
     * numeroParcelas and the parcelas text are stored separately; nothing here keeps the count in
     * step with the text or with titulos.size().
     */
    private Short numeroParcelas;

    @Column(length = 100)
    private String parcelas;

    /**
     * Stored as a raw code with no meaning assigned in this class, as is tipoPagDifal below.
     */
    private Short tipoIntegracao;

    private Short tipoPagDifal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_N_FE")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * Each Titulo owns the foreign key through its infPagamentoNfPropria field, so a Titulo added
     * here must also point back to this object or it is saved unlinked. Cascade ALL saves and
     * deletes titles along with this payment, and orphanRemoval deletes a title taken out of the
     * list.
     */
    @OneToMany(mappedBy = "infPagamentoNfPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * Double holds the amount in binary floating point, e.g. 0.1 + 0.2 gives 0.30000000000000004,
     * so sums of several payment lines may need rounding before being compared.
     */
    private Double valor;

    /**
     * Separate from titulos: this link to a FaturaTituloNF is set on its own and is not derived
     * from the Titulo list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FATURA_TITULOS_NF")
    private FaturaTituloNF faturaTitulosNF;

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

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public Short getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Short numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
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

    public Short getTipoPagDifal() {
        return tipoPagDifal;
    }

    public void setTipoPagDifal(Short tipoPagDifal) {
        this.tipoPagDifal = tipoPagDifal;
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

    public FaturaTituloNF getFaturaTitulosNF() {
        return faturaTitulosNF;
    }

    public void setFaturaTitulosNF(FaturaTituloNF faturaTitulosNF) {
        this.faturaTitulosNF = faturaTitulosNF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved payments, with a null id, are equal only to themselves.
        if (!(obj instanceof InfPagamentoNfPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfPagamentoNfPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, the Long's hash once assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
