/*
 * Records one payment line of a NotaFiscalTerceiros in INF_PAGAMENTO_NF_TERCEIROS with a smaller
 * field set than the own-invoice payment: amount, payment method and type, authorization number,
 * an optional FaturaTituloNF and the Titulo list. titulos is the only collection and the only
 * cascading link; the rest are lazy many-to-one foreign keys. equals, hashCode and toString use
 * only the sequence id.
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
@Table(name = "INF_PAGAMENTO_NF_TERCEIROS")
public class InfPagamentoNfTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_PAGAMENTO_NF_TERCEIROS")
    @SequenceGenerator(name = "GEN_INF_PAGAMENTO_NF_TERCEIROS", sequenceName = "GEN_INF_PAGAMENTO_NF_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_INF_PAGAMENTO_NF_TERCEIROS")
    private Long identificador;

    /**
     * Lazy: the MeioPagamento is fetched only on first access inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * Setting this field writes ID_NOTA_FISCAL_TERCEIROS and so ties the payment to its invoice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * length 100 shapes the generated column only; values are not checked on assignment.
     */
    @Column(length = 100)
    private String nrAutorizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_N_FE")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * Keyed through Titulo's infPagamentoNfTerceiros field, a different back-reference from the
     * one the own-invoice payment uses, so each Titulo added here needs that field pointed at this
     * object. Cascade ALL and orphanRemoval mean titles are saved and deleted with this payment,
     * and one dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "infPagamentoNfTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * Binary floating point: amounts such as 0.1 are not exact, so totals may need rounding before
     * comparison.
     */
    private Double valor;

    /**
     * Independent link to a FaturaTituloNF, set on its own and not derived from the Titulo list.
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

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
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
        // A null id makes this false for anything but the same reference.
        if (!(obj instanceof InfPagamentoNfTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfPagamentoNfTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id is assigned, e.g. id 5 then hashes to 5.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
