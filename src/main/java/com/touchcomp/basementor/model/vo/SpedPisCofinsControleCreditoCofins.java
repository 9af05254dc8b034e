/*
 * Persists a credit-control row tied to a SpedPisCofins record as a JPA entity. It holds a
 * sequence-generated key, three lazy links (a SpedPisCofinsTabCodigoTipoCredito, a Pessoa and the
 * owning SpedPisCofins), a period date, an origin code and thirteen nullable Double amounts. The
 * class does no arithmetic between the amounts; callers fill and read them through the accessors.
 * equals and hashCode rest on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SPE_PIS_COFI_CONT_CRED_COFI")
public class SpedPisCofinsControleCreditoCofins implements InterfaceVO, Serializable {

    /**
     * The key comes from its own database sequence with allocationSize 1, so each insert fetches
     * one value and no block of ids is cached in memory. It stays null until the entity is
     * persisted, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPE_PIS_COFI_CONT_CRED_COFI")
    @SequenceGenerator(name = "GEN_SPE_PIS_COFI_CONT_CRED_COFI", sequenceName = "GEN_SPE_PIS_COFI_CONT_CRED_COFI", allocationSize = 1)
    @Column(name = "ID_SPE_PIS_COFI_CONT_CRED_COFI")
    private Long identificador;

    /**
     * Lazy many-to-one: only the foreign key ID_CODIGO_CREDITO is read with the row. The
     * SpedPisCofinsTabCodigoTipoCredito is loaded on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_CREDITO")
    private SpedPisCofinsTabCodigoTipoCredito codigoCredito;

    private Short origemCredito;

    /**
     * TemporalType.DATE keeps only the calendar date; any time of day set on the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoApuracaoCredito;

    /**
     * Lazy link to a Pessoa through ID_PESSOA_SUC; it is null when no row is referenced.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_SUC")
    private Pessoa pessoaSuc;

    /**
     * This field and the other twelve amounts are boxed Double with default column names. Each may
     * be null, so unboxing one in arithmetic without a check throws NullPointerException.
     */
    private Double saldoCredDcompPaAnt;

    private Double saldoCredDispEfd;

    private Double saldoCredFim;

    private Double valorCredDcompEfd;

    private Double valorCredDescEfd;

    private Double valorCredDescPaAnt;

    private Double valorCredExtApu;

    private Double valorCredOut;

    private Double valorCredPerEfd;

    private Double valorCredPerPaAnt;

    private Double valorCredTrans;

    private Double valorCreditoApurado;

    private Double valorTotalCredApu;

    /**
     * Lazy link to the owning SpedPisCofins through ID_SPED_PIS_COFINS; several rows of this class
     * can point at the same parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SPED_PIS_COFINS")
    private SpedPisCofins spedPisCofins;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedPisCofinsTabCodigoTipoCredito getCodigoCredito() {
        return codigoCredito;
    }

    public void setCodigoCredito(SpedPisCofinsTabCodigoTipoCredito codigoCredito) {
        this.codigoCredito = codigoCredito;
    }

    public Short getOrigemCredito() {
        return origemCredito;
    }

    public void setOrigemCredito(Short origemCredito) {
        this.origemCredito = origemCredito;
    }

    public Date getPeriodoApuracaoCredito() {
        return periodoApuracaoCredito;
    }

    public void setPeriodoApuracaoCredito(Date periodoApuracaoCredito) {
        this.periodoApuracaoCredito = periodoApuracaoCredito;
    }

    public Pessoa getPessoaSuc() {
        return pessoaSuc;
    }

    public void setPessoaSuc(Pessoa pessoaSuc) {
        this.pessoaSuc = pessoaSuc;
    }

    public Double getSaldoCredDcompPaAnt() {
        return saldoCredDcompPaAnt;
    }

    public void setSaldoCredDcompPaAnt(Double saldoCredDcompPaAnt) {
        this.saldoCredDcompPaAnt = saldoCredDcompPaAnt;
    }

    public Double getSaldoCredDispEfd() {
        return saldoCredDispEfd;
    }

    public void setSaldoCredDispEfd(Double saldoCredDispEfd) {
        this.saldoCredDispEfd = saldoCredDispEfd;
    }

    public Double getSaldoCredFim() {
        return saldoCredFim;
    }

    public void setSaldoCredFim(Double saldoCredFim) {
        this.saldoCredFim = saldoCredFim;
    }

    public Double getValorCredDcompEfd() {
        return valorCredDcompEfd;
    }

    public void setValorCredDcompEfd(Double valorCredDcompEfd) {
        this.valorCredDcompEfd = valorCredDcompEfd;
    }

    public Double getValorCredDescEfd() {
        return valorCredDescEfd;
    }

    public void setValorCredDescEfd(Double valorCredDescEfd) {
        this.valorCredDescEfd = valorCredDescEfd;
    }

    public Double getValorCredDescPaAnt() {
        return valorCredDescPaAnt;
    }

    public void setValorCredDescPaAnt(Double valorCredDescPaAnt) {
        this.valorCredDescPaAnt = valorCredDescPaAnt;
    }

    public Double getValorCredExtApu() {
        return valorCredExtApu;
    }

    public void setValorCredExtApu(Double valorCredExtApu) {
        this.valorCredExtApu = valorCredExtApu;
    }

    public Double getValorCredOut() {
        return valorCredOut;
    }

    public void setValorCredOut(Double valorCredOut) {
        this.valorCredOut = valorCredOut;
    }

    public Double getValorCredPerEfd() {
        return valorCredPerEfd;
    }

    public void setValorCredPerEfd(Double valorCredPerEfd) {
        this.valorCredPerEfd = valorCredPerEfd;
    }

    public Double getValorCredPerPaAnt() {
        return valorCredPerPaAnt;
    }

    public void setValorCredPerPaAnt(Double valorCredPerPaAnt) {
        this.valorCredPerPaAnt = valorCredPerPaAnt;
    }

    public Double getValorCredTrans() {
        return valorCredTrans;
    }

    public void setValorCredTrans(Double valorCredTrans) {
        this.valorCredTrans = valorCredTrans;
    }

    public Double getValorCreditoApurado() {
        return valorCreditoApurado;
    }

    public void setValorCreditoApurado(Double valorCreditoApurado) {
        this.valorCreditoApurado = valorCreditoApurado;
    }

    public Double getValorTotalCredApu() {
        return valorTotalCredApu;
    }

    public void setValorTotalCredApu(Double valorTotalCredApu) {
        this.valorTotalCredApu = valorTotalCredApu;
    }

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofinsControleCreditoCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedPisCofinsControleCreditoCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
