/*
 * Maps APURACAO_ICMS, a header for one empresa, one UnidadeFederativa and one period. It carries
 * the period's debit, credit, adjustment and balance amounts and owns three child lists:
 * valoresDeclaratorios, subApuracoes and obrigacoes. Each list is a mappedBy association, so the
 * child rows hold the foreign key. Persist, merge and remove cascade to them, and taking a child
 * out of its list deletes its row. The amounts are only stored here, since no method derives one
 * from another. Identity for equals, hashCode and toString is the generated identificador alone.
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
import java.util.Date;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "APURACAO_ICMS")
public class ApuracaoICMS implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per inserted header.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_ICMS")
    @SequenceGenerator(name = "GEN_APURACAO_ICMS", sequenceName = "GEN_APURACAO_ICMS", allocationSize = 1)
    @Column(name = "ID_APURACAO_ICMS")
    private Long identificador;

    /**
     * Stored as a Short in TIPO_APURACAO. The class puts no range or meaning on the value and
     * keeps whatever is set.
     */
    @Column(name = "TIPO_APURACAO")
    private Short tipoApuracao;

    /**
     * Lazy link to the UnidadeFederativa. Its row is read on first access to the proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * ANO_MES keeps only the date part, so a value with a time of day is truncated to its day when
     * written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "ANO_MES")
    private Date anoMes;

    /**
     * Lazy link to the owning empresa through ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Double saldoCredor;

    /**
     * mappedBy must match the child's field name exactly. ValoresDecAPIcms uses apuracaoIcms,
     * while subApuracoes below names apuracaoICMS, so each string follows its own child class. A
     * child added here is linked only if that field is also set to this header.
     */
    @OneToMany(mappedBy = "apuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ValoresDecAPIcms> valoresDeclaratorios = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Date getAnoMes() {
        return anoMes;
    }

    public void setAnoMes(Date anoMes) {
        this.anoMes = anoMes;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getSaldoCredor() {
        return saldoCredor;
    }

    public void setSaldoCredor(Double saldoCredor) {
        this.saldoCredor = saldoCredor;
    }

    public List<ValoresDecAPIcms> getValoresDeclaratorios() {
        return valoresDeclaratorios;
    }

    public void setValoresDeclaratorios(List<ValoresDecAPIcms> valoresDeclaratorios) {
        this.valoresDeclaratorios = valoresDeclaratorios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by non-null key: two loaded copies of header 30 are equal, and an unsaved
        // header equals only itself.
        if (!(obj instanceof ApuracaoICMS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoICMS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, which is "null" before persist.
        return String.valueOf(identificador);
    }

    /**
     * This class does not check that dataInicial comes on or before dataFinal. Both are stored
     * with day precision.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_INICIAL")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_FINAL")
    private Date dataFinal;

    /**
     * The amount fields start at 0.0, so a new instance can be summed without null checks. The
     * mapping annotations sit on fields, which gives field access, so a loaded row with a null
     * column still sets the field to null.
     */
    @Column(name = "SALDO_CREDOR_ANTERIOR")
    private Double saldoCredorAnterior = 0.0;

    @Column(name = "VALOR_DEBITOS")
    private Double valorDebitos = 0.0;

    @Column(name = "VALOR_AJUSTES_DEBITO")
    private Double valorAjustesDebito = 0.0;

    @Column(name = "VALOR_DEBITOS_ESPECIAIS")
    private Double valorDebitosEspeciais = 0.0;

    @Column(name = "VALOR_CREDITOS")
    private Double valorCreditos = 0.0;

    @Column(name = "VALOR_AJUSTES_CREDITO")
    private Double valorAjustesCredito = 0.0;

    /**
     * Stored like the other totals. No method here computes it from the debits and credits.
     */
    @Column(name = "SALDO_DEVEDOR")
    private Double saldoDevedor = 0.0;

    /**
     * Here the child field is apuracaoICMS, and it must point back to this header for the foreign
     * key to be written. Cascades and orphan removal work as for the other lists.
     */
    @OneToMany(mappedBy = "apuracaoICMS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SubApuracaoICMS> subApuracoes = new ArrayList<>();

    /**
     * Owned by ItemObrigIcmsRecolher through its apuracaoIcms field. Removing an item from this
     * list deletes its row when the header is flushed.
     */
    @OneToMany(mappedBy = "apuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemObrigIcmsRecolher> obrigacoes = new ArrayList<>();

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Double getSaldoCredorAnterior() {
        return saldoCredorAnterior;
    }

    public void setSaldoCredorAnterior(Double saldoCredorAnterior) {
        this.saldoCredorAnterior = saldoCredorAnterior;
    }

    public Double getValorDebitos() {
        return valorDebitos;
    }

    public void setValorDebitos(Double valorDebitos) {
        this.valorDebitos = valorDebitos;
    }

    public Double getValorAjustesDebito() {
        return valorAjustesDebito;
    }

    public void setValorAjustesDebito(Double valorAjustesDebito) {
        this.valorAjustesDebito = valorAjustesDebito;
    }

    public Double getValorDebitosEspeciais() {
        return valorDebitosEspeciais;
    }

    public void setValorDebitosEspeciais(Double valorDebitosEspeciais) {
        this.valorDebitosEspeciais = valorDebitosEspeciais;
    }

    public Double getValorCreditos() {
        return valorCreditos;
    }

    public void setValorCreditos(Double valorCreditos) {
        this.valorCreditos = valorCreditos;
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

    public List<SubApuracaoICMS> getSubApuracoes() {
        return subApuracoes;
    }

    public void setSubApuracoes(List<SubApuracaoICMS> subApuracoes) {
        this.subApuracoes = subApuracoes;
    }

    public List<ItemObrigIcmsRecolher> getObrigacoes() {
        return obrigacoes;
    }

    public void setObrigacoes(List<ItemObrigIcmsRecolher> obrigacoes) {
        this.obrigacoes = obrigacoes;
    }
}
