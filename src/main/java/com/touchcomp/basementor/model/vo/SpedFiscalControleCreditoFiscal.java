/*
 * Holds one credit-control entry of a SpedFiscal: a TipoAjusteApuracaoIcms, several balances and
 * amounts stored as nullable Doubles, and a list of SpedFiscalUtilizacaoCreditoFiscal children.
 * The header reaches this entry through its unidirectional list, which fills ID_SPED_FISCAL in
 * this table. The children are the inverse side of a bidirectional link, so each child's
 * spedFiscalControleCreditoFiscal field holds the foreign key. Values are stored exactly as set,
 * and nothing here computes the balances or checks that they add up.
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
@Table(name = "SPED_FISC_CONTR_CREDI_FISCA")
public class SpedFiscalControleCreditoFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISC_CONTR_CREDI_FISCA")
    @SequenceGenerator(name = "GEN_SPED_FISC_CONTR_CREDI_FISCA", sequenceName = "GEN_SPED_FISC_CONTR_CREDI_FISCA", allocationSize = 1)
    @Column(name = "ID_SPED_FISC_CONTR_CREDI_FISCA")
    private Long identificador;

    private Double saldoCreditoFiscalAcumulado;

    private Double saldoCreditoFiscalAnterior;

    /**
     * When adding a usage, also set its spedFiscalControleCreditoFiscal to this entry. Otherwise
     * the cascade inserts the child with an empty ID_SPED_FISCA_CONTR_CREDI_FISCA. Removing a
     * usage from the list deletes its row.
     */
    @OneToMany(mappedBy = "spedFiscalControleCreditoFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SpedFiscalUtilizacaoCreditoFiscal> spedFiscalUtilizacaoCreditoFiscal = new ArrayList<>();

    /**
     * Lazy and not cascaded, so the adjustment type must already be persisted before this entry is
     * saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_AJUSTE_APURACAO_ICMS")
    private TipoAjusteApuracaoIcms tipoAjusteApuracaoIcms;

    private Double valorCreditoApropriado;

    /**
     * An explicit column name is set because the column does not match the field name.
     */
    @Column(name = "VALOR_CREDITO_RECEBIDO_TRANS")
    private Double valorCreditoRecebidoTransferencia;

    private Double valorCreditoUtilizado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getSaldoCreditoFiscalAcumulado() {
        return saldoCreditoFiscalAcumulado;
    }

    public void setSaldoCreditoFiscalAcumulado(Double saldoCreditoFiscalAcumulado) {
        this.saldoCreditoFiscalAcumulado = saldoCreditoFiscalAcumulado;
    }

    public Double getSaldoCreditoFiscalAnterior() {
        return saldoCreditoFiscalAnterior;
    }

    public void setSaldoCreditoFiscalAnterior(Double saldoCreditoFiscalAnterior) {
        this.saldoCreditoFiscalAnterior = saldoCreditoFiscalAnterior;
    }

    public List<SpedFiscalUtilizacaoCreditoFiscal> getSpedFiscalUtilizacaoCreditoFiscal() {
        return spedFiscalUtilizacaoCreditoFiscal;
    }

    public void setSpedFiscalUtilizacaoCreditoFiscal(List<SpedFiscalUtilizacaoCreditoFiscal> spedFiscalUtilizacaoCreditoFiscal) {
        this.spedFiscalUtilizacaoCreditoFiscal = spedFiscalUtilizacaoCreditoFiscal;
    }

    public TipoAjusteApuracaoIcms getTipoAjusteApuracaoIcms() {
        return tipoAjusteApuracaoIcms;
    }

    public void setTipoAjusteApuracaoIcms(TipoAjusteApuracaoIcms tipoAjusteApuracaoIcms) {
        this.tipoAjusteApuracaoIcms = tipoAjusteApuracaoIcms;
    }

    public Double getValorCreditoApropriado() {
        return valorCreditoApropriado;
    }

    public void setValorCreditoApropriado(Double valorCreditoApropriado) {
        this.valorCreditoApropriado = valorCreditoApropriado;
    }

    public Double getValorCreditoRecebidoTransferencia() {
        return valorCreditoRecebidoTransferencia;
    }

    public void setValorCreditoRecebidoTransferencia(Double valorCreditoRecebidoTransferencia) {
        this.valorCreditoRecebidoTransferencia = valorCreditoRecebidoTransferencia;
    }

    public Double getValorCreditoUtilizado() {
        return valorCreditoUtilizado;
    }

    public void setValorCreditoUtilizado(Double valorCreditoUtilizado) {
        this.valorCreditoUtilizado = valorCreditoUtilizado;
    }

    /**
     * Equal only to itself or to another entry with the same non-null id, compared through the
     * other side's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalControleCreditoFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscalControleCreditoFiscal) obj).getIdentificador());
    }

    /**
     * Returns 0 before the first save and the id's hash after it, so the value changes once the
     * sequence assigns the id.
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
