/*
 * Maps LEA_TIME_FORN_PROD_INF_FISC, a set of commercial and fiscal settings attached to one
 * LeadTimeFornProduto: payment terms, fiscal model, operation nature and freight type as lazy
 * references, plus a free-text reason, an installments string and a negotiated unit value. It is
 * the owning side of the parent's infFiscalLeadTime list, so the parent link must be set here, and
 * saving or deleting the parent cascades to it. Equality and hashing rest on the generated key
 * only.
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
@Table(name = "LEA_TIME_FORN_PROD_INF_FISC")
public class LeadTimeFornProdutoInfFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LEA_TIME_FORN_PROD_INF_FISC")
    @SequenceGenerator(name = "GEN_LEA_TIME_FORN_PROD_INF_FISC", sequenceName = "GEN_LEA_TIME_FORN_PROD_INF_FISC", allocationSize = 1)
    @Column(name = "ID_LEA_TIME_FORN_PROD_INF_FISC")
    private Long identificador;

    /**
     * Lazy, like the other three references below: each one is read separately on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    @Lob
    private String motivoAqPref;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Kept as a string of at most 100 characters, not as a count.
     */
    @Column(length = 100)
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FRETE")
    private TipoFrete tipoFrete;

    /**
     * Boxed Double: binary floating point, so values such as 0.1 are not held exactly, and it may
     * be null.
     */
    private Double valorUnitNegociado;

    /**
     * Holds the foreign key behind LeadTimeFornProduto.infFiscalLeadTime; a child added to that
     * list without this set is stored with no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LEAD_TIME_FORN_PRODUTO")
    private LeadTimeFornProduto leadTimeFornProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public String getMotivoAqPref() {
        return motivoAqPref;
    }

    public void setMotivoAqPref(String motivoAqPref) {
        this.motivoAqPref = motivoAqPref;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Double getValorUnitNegociado() {
        return valorUnitNegociado;
    }

    public void setValorUnitNegociado(Double valorUnitNegociado) {
        this.valorUnitNegociado = valorUnitNegociado;
    }

    public LeadTimeFornProduto getLeadTimeFornProduto() {
        return leadTimeFornProduto;
    }

    public void setLeadTimeFornProduto(LeadTimeFornProduto leadTimeFornProduto) {
        this.leadTimeFornProduto = leadTimeFornProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null key means equal only to itself; otherwise keys are compared via the other object's
        // getter.
        if (!(obj instanceof LeadTimeFornProdutoInfFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((LeadTimeFornProdutoInfFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key, so the hash changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
