/*
 * Records one payment of an NFCe as the JPA entity for NF_CE_PAGAMENTO: amount, liquid amount,
 * installment count, authorization number and status. It has lazy links to the NFCe, a
 * MeioPagamento, a CondicoesPagamento, a BandeiraTEF and a TipoPagamentoNFe. The payment table
 * holds every foreign key, so one NFCe can have many payment rows. Nothing here computes
 * valorLiquido from valor, and identity, hash and text form rest on the sequence id.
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
@Table(name = "NF_CE_PAGAMENTO")
public class NFCePagamento implements InterfaceVO, Serializable {

    /**
     * One id per insert from GEN_NF_CE_PAGAMENTO; the id is null until the payment is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_PAGAMENTO")
    @SequenceGenerator(name = "GEN_NF_CE_PAGAMENTO", sequenceName = "GEN_NF_CE_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_NF_CE_PAGAMENTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BANDEIRA_TEF")
    private BandeiraTEF bandeiraTEF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * Lazy many-to-one on ID_NFCE; the NFCe is only loaded when getNfce() is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE")
    private NFCe nfce;

    /**
     * Integer caps the authorization number at 2147483647, so longer numbers cannot be held here.
     */
    private Integer nrAutorizacao;

    /**
     * Short holds at most 32767 installments; null means the count was not set.
     */
    private Short numeroParcelas;

    /**
     * status is a Double here, while NFCeItem keeps status as a Short. Boxed values of different
     * classes are never equal, so compare this field with Double values such as 1.0.
     */
    private Double status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_N_FE")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * valor and valorLiquido are set independently; neither setter derives or checks the other.
     */
    private Double valor;

    private Double valorLiquido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BandeiraTEF getBandeiraTEF() {
        return bandeiraTEF;
    }

    public void setBandeiraTEF(BandeiraTEF bandeiraTEF) {
        this.bandeiraTEF = bandeiraTEF;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    public Integer getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(Integer nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public Short getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Short numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public Double getStatus() {
        return status;
    }

    public void setStatus(Double status) {
        this.status = status;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    /**
     * Equal only for a matching non-null id; an unsaved payment equals itself alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCePagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCePagamento) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null id and the Long hash otherwise, so id 100 gives 100, and the hash changes
     * at persist.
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
