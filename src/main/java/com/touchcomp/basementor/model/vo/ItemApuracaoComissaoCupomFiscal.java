/*
 * Persists one representative's line in a commission calculation (ITEM_APUR_COMIS_CUPOM_FISCA). It
 * holds the parent ApuracaoComissaoCupomFiscal, the representative, a commission percentage and
 * amount, a sales count, coupon and NFC-e amounts, and the payment Titulo. The payment title is
 * the only reference that cascades, so saving or deleting the item carries that title along with
 * it. Equality and hashing use the generated key, while toString prefers the representative's
 * name.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_APUR_COMIS_CUPOM_FISCA")
public class ItemApuracaoComissaoCupomFiscal implements InterfaceVO, Serializable {

    /**
     * Each insert fetches one sequence value, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_APUR_COMIS_CUPOM_FISCA")
    @SequenceGenerator(name = "GEN_ITEM_APUR_COMIS_CUPOM_FISCA", sequenceName = "GEN_ITEM_APUR_COMIS_CUPOM_FISCA", allocationSize = 1)
    @Column(name = "ID_ITEM_APUR_COMIS_CUPOM_FISCA")
    private Long identificador;

    /**
     * This is the parent calculation, loaded lazily. The ID_APURA_COMISSAO_CUPOM_FISCAL column on
     * this side is what ties the item to its calculation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURA_COMISSAO_CUPOM_FISCAL")
    private ApuracaoComissaoCupomFiscal apuracaoComissaoCupomFiscal;

    private Double percComissao;

    /**
     * The representative is fetched lazily, only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    /**
     * CascadeType.ALL applies persist, merge, remove, refresh and detach of this item to the
     * Titulo as well, so deleting the item also deletes its payment title row.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_TITULO_PAGAMENTO")
    private Titulo tituloPagamento;

    /**
     * The sales count is held as an Integer, unlike the Double money fields, and is null when
     * unset.
     */
    private Integer totalVendasPeriodo;

    private Double valorComissao;

    private Double valorCupomFiscal;

    private Double valorNFCe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoComissaoCupomFiscal getApuracaoComissaoCupomFiscal() {
        return apuracaoComissaoCupomFiscal;
    }

    public void setApuracaoComissaoCupomFiscal(ApuracaoComissaoCupomFiscal apuracaoComissaoCupomFiscal) {
        this.apuracaoComissaoCupomFiscal = apuracaoComissaoCupomFiscal;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Titulo getTituloPagamento() {
        return tituloPagamento;
    }

    public void setTituloPagamento(Titulo tituloPagamento) {
        this.tituloPagamento = tituloPagamento;
    }

    public Integer getTotalVendasPeriodo() {
        return totalVendasPeriodo;
    }

    public void setTotalVendasPeriodo(Integer totalVendasPeriodo) {
        this.totalVendasPeriodo = totalVendasPeriodo;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    public Double getValorCupomFiscal() {
        return valorCupomFiscal;
    }

    public void setValorCupomFiscal(Double valorCupomFiscal) {
        this.valorCupomFiscal = valorCupomFiscal;
    }

    public Double getValorNFCe() {
        return valorNFCe;
    }

    public void setValorNFCe(Double valorNFCe) {
        this.valorNFCe = valorNFCe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item equals only itself.
        if (!(obj instanceof ItemApuracaoComissaoCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemApuracaoComissaoCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is assigned.
        return Objects.hashCode(identificador);
    }

    /**
     * The representative's name, which the calculation's table shows as the item.
     */
    @Override
    public String toString() {
        // When a representative is set, this reads its Pessoa, which can trigger lazy loading of
        // both rows. Without a representative it falls back to the key, or to "null" if the item
        // is unsaved.
        return representante != null ? representante.getPessoa().getNome() : String.valueOf(identificador);
    }
}
