/*
 * Maps APURACAO_IPI, a header for one empresa and one period that stores debit, credit, adjustment
 * and balance amounts and owns a list of AjusteApuracaoIpi rows. Unlike the mappedBy lists used
 * elsewhere, this list is mapped from this side with a join column, so the header decides which
 * adjustments point to it. Cascades cover every operation, and adjustments dropped from the list
 * are deleted. The amounts are plain stored values, and equals, hashCode and toString go by the
 * generated identificador only.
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
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "APURACAO_IPI")
public class ApuracaoIPI implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_APURACAO_IPI, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_IPI")
    @SequenceGenerator(name = "GEN_APURACAO_IPI", sequenceName = "GEN_APURACAO_IPI", allocationSize = 1)
    @Column(name = "ID_APURACAO_IPI")
    private Long identificador;

    /**
     * All three dates use TemporalType.DATE and default column names, so only the day is kept. No
     * order between dataInicial and dataFinal is enforced here.
     */
    @Temporal(TemporalType.DATE)
    private Date anoMes;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazy link to the owning empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getAnoMes() {
        return anoMes;
    }

    public void setAnoMes(Date anoMes) {
        this.anoMes = anoMes;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Key-based equality that needs a non-null key on this side. Before persist, only the same
        // instance compares equal.
        if (!(obj instanceof ApuracaoIPI) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoIPI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the sequence supplies the identificador.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" before persist.
        return String.valueOf(identificador);
    }

    /**
     * The totals start at 0.0 for new instances, so arithmetic on a fresh header needs no null
     * checks. A loaded row with a null column still sets its field to null, because the mapping
     * uses field access.
     */
    @Column(name = "VALOR_DEBITOS")
    private Double valorDebitos = 0.0;

    @Column(name = "VALOR_CREDITOS")
    private Double valorCreditos = 0.0;

    @Column(name = "SALDO_CREDOR_ANTERIOR")
    private Double saldoCredorAnterior = 0.0;

    @Column(name = "VALOR_AJUSTES_DEBITO")
    private Double valorAjustesDebito = 0.0;

    @Column(name = "VALOR_AJUSTES_CREDITO")
    private Double valorAjustesCredito = 0.0;

    @Column(name = "SALDO_DEVEDOR")
    private Double saldoDevedor = 0.0;

    /**
     * Stored independently, because this class does not derive it from saldoDevedor or the other
     * totals.
     */
    @Column(name = "SALDO_CREDOR_TRANSPORTAR")
    private Double saldoCredorTransportar = 0.0;

    /**
     * With no mappedBy, this side owns the link, and the provider writes ID_APURACAO_IPI in each
     * AjusteApuracaoIpi row from list membership. Adding an adjustment to ajustes is enough to
     * attach it, and removing it deletes the row. The list starts empty.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_IPI")
    private List<AjusteApuracaoIpi> ajustes = new ArrayList<>();

    public Double getValorDebitos() {
        return valorDebitos;
    }

    public void setValorDebitos(Double valorDebitos) {
        this.valorDebitos = valorDebitos;
    }

    public Double getValorCreditos() {
        return valorCreditos;
    }

    public void setValorCreditos(Double valorCreditos) {
        this.valorCreditos = valorCreditos;
    }

    public Double getSaldoCredorAnterior() {
        return saldoCredorAnterior;
    }

    public void setSaldoCredorAnterior(Double saldoCredorAnterior) {
        this.saldoCredorAnterior = saldoCredorAnterior;
    }

    public Double getValorAjustesDebito() {
        return valorAjustesDebito;
    }

    public void setValorAjustesDebito(Double valorAjustesDebito) {
        this.valorAjustesDebito = valorAjustesDebito;
    }

    public Double getValorAjustesCredito() {
        return valorAjustesCredito;
    }

    public void setValorAjustesCredito(Double valorAjustesCredito) {
        this.valorAjustesCredito = valorAjustesCredito;
    }

    public Double getSaldoDevedor() {
        return saldoDevedor;
    }

    public void setSaldoDevedor(Double saldoDevedor) {
        this.saldoDevedor = saldoDevedor;
    }

    public Double getSaldoCredorTransportar() {
        return saldoCredorTransportar;
    }

    public void setSaldoCredorTransportar(Double saldoCredorTransportar) {
        this.saldoCredorTransportar = saldoCredorTransportar;
    }

    public List<AjusteApuracaoIpi> getAjustes() {
        return ajustes;
    }

    public void setAjustes(List<AjusteApuracaoIpi> ajustes) {
        this.ajustes = ajustes;
    }
}
