/*
 * Maps one row of APUR_ICMS_DIFA_ORIG_DEST_UF: a per-UnidadeFederativa line under an
 * ApuracaoIcmsDifalOrigemDestino header. The row holds credit, debit, deduction and balance
 * amounts, split into Difal and FCP pairs. It owns two child lists, obrigacoesRecolher and
 * ajustes, both cascaded with orphan removal. Its apuracaoIcmsDifalOrigemDestino field is the
 * foreign key that the header's apuracoes list is mapped by. Every amount starts at 0.0 and
 * nothing here combines them; callers set each total and balance, and identity rests on the
 * sequence-generated id.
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
@Table(name = "APUR_ICMS_DIFA_ORIG_DEST_UF")
public class ApuracaoIcmsDifalOrigemDestinoUF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APUR_ICMS_DIFA_ORIG_DEST_UF")
    @SequenceGenerator(name = "GEN_APUR_ICMS_DIFA_ORIG_DEST_UF", sequenceName = "GEN_APUR_ICMS_DIFA_ORIG_DEST_UF", allocationSize = 1)
    @Column(name = "ID_APUR_ICMS_DIFA_ORIG_DEST_UF")
    private Long identificador;

    /**
     * The field is a raw List, so targetEntity is what tells the provider that the elements are
     * ItemObrigIcmsDifalRecolher. The field has no initializer, so on a new instance the getter
     * returns null until a list is set, unlike ajustes.
     */
    @OneToMany(mappedBy = "apuracaoIcmsDifalOrigemDestinoUF", cascade = CascadeType.ALL, orphanRemoval = true, targetEntity = ItemObrigIcmsDifalRecolher.class)
    private List obrigacoesRecolher;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    /**
     * Each amount is initialised to 0.0, so a new row reads as zero and unboxing in arithmetic
     * does not throw. Passing null to a setter brings the null back.
     */
    private Double valorDebitoEspecial = 0.0;

    private Double valorDeducoes = 0.0;

    private Double valorOutrosCreditosDifal = 0.0;

    private Double valorOutrosDebitosDifal = 0.0;

    /**
     * Fixes the column name independently of the field name, so renaming the field leaves the
     * column as it is, and native SQL must use VALOR_SALDO_CREDOR_ANTER_DIFAL.
     */
    @Column(name = "VALOR_SALDO_CREDOR_ANTER_DIFAL")
    private Double valorSaldoCredorAnteriorDifal = 0.0;

    private Double valorSaldoCredorAnteriorFCP = 0.0;

    /**
     * The same fixed-column rule holds for the two transported-balance fields and for
     * VALOR_SALDO_DEVEDOR_ANTER_DIFAL below.
     */
    @Column(name = "VALOR_SALDO_CREDOR_TRANS_DIFAL")
    private Double valorSaldoCredorTransportarDifal = 0.0;

    @Column(name = "VALOR_SALDO_CREDOR_TRANS_FCP")
    private Double valorSaldoCredorTransportarFCP = 0.0;

    @Column(name = "VALOR_SALDO_DEVEDOR_ANTER_DIFAL")
    private Double valorSaldoDevedorAnteriorDifal = 0.0;

    private Double valorSaldoDevedorAnteriorFCP = 0.0;

    private Double valorTotalCreditosDifal = 0.0;

    private Double valorTotalCreditosFCP = 0.0;

    private Double valorTotalDebitosDifal = 0.0;

    private Double valorTotalDebitosFCP = 0.0;

    /**
     * Owning side of the header link: this join column ties the row to its
     * ApuracaoIcmsDifalOrigemDestino. It must be set for the row to appear in the header's
     * apuracoes list after a reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURA_ICMS_DIFAL_ORIGE_DESTI")
    private ApuracaoIcmsDifalOrigemDestino apuracaoIcmsDifalOrigemDestino;

    /**
     * A Short with no default, unlike the amounts, so it stays null until set and throws if
     * unboxed before then.
     */
    private Short indicadorMovimento;

    /**
     * Mapped by a field named apuracaoIcmsDifalOrigemDestinoUF in AjusteApuracaoIcmsDifal. Each
     * adjustment must point back to this row for its link to be stored, and dropping one from this
     * list deletes it.
     */
    @OneToMany(mappedBy = "apuracaoIcmsDifalOrigemDestinoUF", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AjusteApuracaoIcmsDifal> ajustes = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getObrigacoesRecolher() {
        return obrigacoesRecolher;
    }

    public void setObrigacoesRecolher(List obrigacoesRecolher) {
        this.obrigacoesRecolher = obrigacoesRecolher;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Double getValorDebitoEspecial() {
        return valorDebitoEspecial;
    }

    public void setValorDebitoEspecial(Double valorDebitoEspecial) {
        this.valorDebitoEspecial = valorDebitoEspecial;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorOutrosCreditosDifal() {
        return valorOutrosCreditosDifal;
    }

    public void setValorOutrosCreditosDifal(Double valorOutrosCreditosDifal) {
        this.valorOutrosCreditosDifal = valorOutrosCreditosDifal;
    }

    public Double getValorOutrosDebitosDifal() {
        return valorOutrosDebitosDifal;
    }

    public void setValorOutrosDebitosDifal(Double valorOutrosDebitosDifal) {
        this.valorOutrosDebitosDifal = valorOutrosDebitosDifal;
    }

    public Double getValorSaldoCredorAnteriorDifal() {
        return valorSaldoCredorAnteriorDifal;
    }

    public void setValorSaldoCredorAnteriorDifal(Double valorSaldoCredorAnteriorDifal) {
        this.valorSaldoCredorAnteriorDifal = valorSaldoCredorAnteriorDifal;
    }

    public Double getValorSaldoCredorAnteriorFCP() {
        return valorSaldoCredorAnteriorFCP;
    }

    public void setValorSaldoCredorAnteriorFCP(Double valorSaldoCredorAnteriorFCP) {
        this.valorSaldoCredorAnteriorFCP = valorSaldoCredorAnteriorFCP;
    }

    public Double getValorSaldoCredorTransportarDifal() {
        return valorSaldoCredorTransportarDifal;
    }

    public void setValorSaldoCredorTransportarDifal(Double valorSaldoCredorTransportarDifal) {
        this.valorSaldoCredorTransportarDifal = valorSaldoCredorTransportarDifal;
    }

    public Double getValorSaldoCredorTransportarFCP() {
        return valorSaldoCredorTransportarFCP;
    }

    public void setValorSaldoCredorTransportarFCP(Double valorSaldoCredorTransportarFCP) {
        this.valorSaldoCredorTransportarFCP = valorSaldoCredorTransportarFCP;
    }

    public Double getValorSaldoDevedorAnteriorDifal() {
        return valorSaldoDevedorAnteriorDifal;
    }

    public void setValorSaldoDevedorAnteriorDifal(Double valorSaldoDevedorAnteriorDifal) {
        this.valorSaldoDevedorAnteriorDifal = valorSaldoDevedorAnteriorDifal;
    }

    public Double getValorSaldoDevedorAnteriorFCP() {
        return valorSaldoDevedorAnteriorFCP;
    }

    public void setValorSaldoDevedorAnteriorFCP(Double valorSaldoDevedorAnteriorFCP) {
        this.valorSaldoDevedorAnteriorFCP = valorSaldoDevedorAnteriorFCP;
    }

    public Double getValorTotalCreditosDifal() {
        return valorTotalCreditosDifal;
    }

    public void setValorTotalCreditosDifal(Double valorTotalCreditosDifal) {
        this.valorTotalCreditosDifal = valorTotalCreditosDifal;
    }

    public Double getValorTotalCreditosFCP() {
        return valorTotalCreditosFCP;
    }

    public void setValorTotalCreditosFCP(Double valorTotalCreditosFCP) {
        this.valorTotalCreditosFCP = valorTotalCreditosFCP;
    }

    public Double getValorTotalDebitosDifal() {
        return valorTotalDebitosDifal;
    }

    public void setValorTotalDebitosDifal(Double valorTotalDebitosDifal) {
        this.valorTotalDebitosDifal = valorTotalDebitosDifal;
    }

    public Double getValorTotalDebitosFCP() {
        return valorTotalDebitosFCP;
    }

    public void setValorTotalDebitosFCP(Double valorTotalDebitosFCP) {
        this.valorTotalDebitosFCP = valorTotalDebitosFCP;
    }

    public ApuracaoIcmsDifalOrigemDestino getApuracaoIcmsDifalOrigemDestino() {
        return apuracaoIcmsDifalOrigemDestino;
    }

    public void setApuracaoIcmsDifalOrigemDestino(ApuracaoIcmsDifalOrigemDestino apuracaoIcmsDifalOrigemDestino) {
        this.apuracaoIcmsDifalOrigemDestino = apuracaoIcmsDifalOrigemDestino;
    }

    public Short getIndicadorMovimento() {
        return indicadorMovimento;
    }

    public void setIndicadorMovimento(Short indicadorMovimento) {
        this.indicadorMovimento = indicadorMovimento;
    }

    public List<AjusteApuracaoIcmsDifal> getAjustes() {
        return ajustes;
    }

    public void setAjustes(List<AjusteApuracaoIcmsDifal> ajustes) {
        this.ajustes = ajustes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows with a null id, that is unsaved rows, equal only themselves.
        if (!(obj instanceof ApuracaoIcmsDifalOrigemDestinoUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoIcmsDifalOrigemDestinoUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id exists and changes once it is assigned, so keep unsaved rows
        // out of hash-based collections.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
