/*
 * Holds one ICMS sub-calculation as a JPA entity: a description, an indicator and a set of
 * nullable Double totals, tied to a parent ApuracaoICMS and owning two child collections.
 * Adjustments and obligations point back to this row through their own subApuracaoICMS field. Both
 * collections cascade every operation and remove orphans, so saving or deleting this entity saves
 * or deletes them too. The class computes none of the totals; callers set each one, and equality
 * and hashing rest only on the generated identifier.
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
@Table(name = "SUB_APURACAO_ICMS")
public class SubApuracaoICMS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUB_APURACAO_ICMS")
    @SequenceGenerator(name = "GEN_SUB_APURACAO_ICMS", sequenceName = "GEN_SUB_APURACAO_ICMS", allocationSize = 1)
    @Column(name = "ID_SUB_APURACAO_ICMS")
    private Long identificador;

    /**
     * The list is raw, so targetEntity tells the provider the element type. Unlike obrigacoes it
     * starts null and stays null on a new instance until setAjustes is called. Because the mapping
     * is mappedBy, the foreign key is written from each child's own subApuracaoICMS reference, not
     * from membership in this list.
     */
    @OneToMany(mappedBy = "subApuracaoICMS", cascade = CascadeType.ALL, orphanRemoval = true, targetEntity = AjustesSubApuracaoICMS.class)
    private List ajustes;

    @Column(length = 500)
    private String descricao;

    private Short indicadorSubApuracao;

    /**
     * Because of orphanRemoval, dropping an element from this list deletes its row at flush. Each
     * new obligation's subApuracaoICMS must point to this object before saving, or the link is not
     * stored.
     */
    @OneToMany(mappedBy = "subApuracaoICMS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObrigSubApuracaoIcms> obrigacoes = new ArrayList<>();

    /**
     * Each total is a nullable wrapper, so null marks a value that was never set, which is
     * distinct from 0.0. Code reading these fields must check for null before unboxing.
     */
    private Double valorAjustesCreditos;

    private Double valorAjustesDebitos;

    private Double valorAjustesEstornosCreditos;

    private Double valorAjustesEstornosDebitos;

    private Double valorCreditosEntrada;

    private Double valorDebitosSaida;

    private Double valorDeducoes;

    private Double valorIcmsRecolher;

    private Double valorRecolherExtraApuracao;

    /**
     * The column name is given explicitly and is shorter than the field name; the other totals
     * take the provider's default column names.
     */
    @Column(name = "VALOR_SALDO_CREDOR_PERIO_ANTER")
    private Double valorSaldoCredorPeriodoAnterior;

    private Double valorSaldoCredorTransportar;

    private Double valorSaldoDevedor;

    /**
     * With LAZY loading the parent is read on first access, which needs the persistence context
     * that loaded this row to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_ICMS")
    private ApuracaoICMS apuracaoICMS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getAjustes() {
        return ajustes;
    }

    public void setAjustes(List ajustes) {
        this.ajustes = ajustes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getIndicadorSubApuracao() {
        return indicadorSubApuracao;
    }

    public void setIndicadorSubApuracao(Short indicadorSubApuracao) {
        this.indicadorSubApuracao = indicadorSubApuracao;
    }

    public List<ObrigSubApuracaoIcms> getObrigacoes() {
        return obrigacoes;
    }

    public void setObrigacoes(List<ObrigSubApuracaoIcms> obrigacoes) {
        this.obrigacoes = obrigacoes;
    }

    public Double getValorAjustesCreditos() {
        return valorAjustesCreditos;
    }

    public void setValorAjustesCreditos(Double valorAjustesCreditos) {
        this.valorAjustesCreditos = valorAjustesCreditos;
    }

    public Double getValorAjustesDebitos() {
        return valorAjustesDebitos;
    }

    public void setValorAjustesDebitos(Double valorAjustesDebitos) {
        this.valorAjustesDebitos = valorAjustesDebitos;
    }

    public Double getValorAjustesEstornosCreditos() {
        return valorAjustesEstornosCreditos;
    }

    public void setValorAjustesEstornosCreditos(Double valorAjustesEstornosCreditos) {
        this.valorAjustesEstornosCreditos = valorAjustesEstornosCreditos;
    }

    public Double getValorAjustesEstornosDebitos() {
        return valorAjustesEstornosDebitos;
    }

    public void setValorAjustesEstornosDebitos(Double valorAjustesEstornosDebitos) {
        this.valorAjustesEstornosDebitos = valorAjustesEstornosDebitos;
    }

    public Double getValorCreditosEntrada() {
        return valorCreditosEntrada;
    }

    public void setValorCreditosEntrada(Double valorCreditosEntrada) {
        this.valorCreditosEntrada = valorCreditosEntrada;
    }

    public Double getValorDebitosSaida() {
        return valorDebitosSaida;
    }

    public void setValorDebitosSaida(Double valorDebitosSaida) {
        this.valorDebitosSaida = valorDebitosSaida;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorIcmsRecolher() {
        return valorIcmsRecolher;
    }

    public void setValorIcmsRecolher(Double valorIcmsRecolher) {
        this.valorIcmsRecolher = valorIcmsRecolher;
    }

    public Double getValorRecolherExtraApuracao() {
        return valorRecolherExtraApuracao;
    }

    public void setValorRecolherExtraApuracao(Double valorRecolherExtraApuracao) {
        this.valorRecolherExtraApuracao = valorRecolherExtraApuracao;
    }

    public Double getValorSaldoCredorPeriodoAnterior() {
        return valorSaldoCredorPeriodoAnterior;
    }

    public void setValorSaldoCredorPeriodoAnterior(Double valorSaldoCredorPeriodoAnterior) {
        this.valorSaldoCredorPeriodoAnterior = valorSaldoCredorPeriodoAnterior;
    }

    public Double getValorSaldoCredorTransportar() {
        return valorSaldoCredorTransportar;
    }

    public void setValorSaldoCredorTransportar(Double valorSaldoCredorTransportar) {
        this.valorSaldoCredorTransportar = valorSaldoCredorTransportar;
    }

    public Double getValorSaldoDevedor() {
        return valorSaldoDevedor;
    }

    public void setValorSaldoDevedor(Double valorSaldoDevedor) {
        this.valorSaldoDevedor = valorSaldoDevedor;
    }

    public ApuracaoICMS getApuracaoICMS() {
        return apuracaoICMS;
    }

    public void setApuracaoICMS(ApuracaoICMS apuracaoICMS) {
        this.apuracaoICMS = apuracaoICMS;
    }

    /**
     * Unsaved instances, whose identificador is null, equal only themselves. The instanceof test
     * also accepts subclasses, and the other side's identifier is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubApuracaoICMS) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubApuracaoICMS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the identifier is null, so the hash changes when the entity is first
        // saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
