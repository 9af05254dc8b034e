/*
 * Maps one FECHAMENTO_VA_COLABORADOR row: for one Colaborador within a FechamentoBeneficioVA it
 * stores day counts, percentages, quantities and amounts, most of them twice, as a plain column
 * and as a matching Recalc column. The class does no arithmetic: every figure is set and read by
 * callers, and nothing here ties a value to its Recalc twin, to valorTotal or to the day counts.
 * Its links to cost center, ticket supplier and work location are lazy many-to-one references read
 * inside an open persistence context. Equality and hashing depend only on the sequence-assigned
 * id.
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
@Table(name = "FECHAMENTO_VA_COLABORADOR")
public class FechamentoVAColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new row takes exactly one value from
     * GEN_FECHAMENTO_VA_COLABORADOR, with none held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_VA_COLABORADOR")
    @SequenceGenerator(name = "GEN_FECHAMENTO_VA_COLABORADOR", sequenceName = "GEN_FECHAMENTO_VA_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_VA_COLABORADOR")
    private Long identificador;

    /**
     * Lazy link on ID_CENTRO_CUSTO; it may be null, and the referenced row is loaded only when one
     * of its fields is read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Lazy link on ID_COLABORADOR; nothing in this class stops two rows for the same Colaborador
     * under one fechamentoVA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Short flag stored as given; no range is enforced here, and it starts as null because it has
     * no default.
     */
    private Short descontarFolha;

    /**
     * Short stored as given; no code in this class sets it from a comparison of the Recalc columns
     * with their originals.
     */
    private Short detecDifRecalc;

    /**
     * Day and quantity figures are Double, so fractional values are accepted and null stays
     * distinct from zero.
     */
    private Double diasAviso;

    private Double diasCompetencia;

    /**
     * Recalc twin of diasCompetencia; each Recalc field below pairs with the field of the same
     * stem and is written by its own setter.
     */
    private Double diasCompetenciaRecalc;

    private Double diasDescontoAfastamento;

    private Double diasDescontoFerias;

    private Double diasDescontoPonto;

    /**
     * Holds the ID_FECHAMENTO_VA foreign key to the parent closing; it is loaded lazily like the
     * other references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_VA")
    private FechamentoBeneficioVA fechamentoVA;

    /**
     * Lazy link on ID_FORNECEDOR_TICKET, independent of tipoTicket; no check here keeps the two
     * consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_TICKET")
    private FornecedoraTicketAlimentacao fornecedorTicket;

    /**
     * Short flag; no setter in this class consults it, so every amount setter writes whatever its
     * value.
     */
    private Short informarValoresManuais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL")
    private LocalTrabalhoColaboradorCidade local;

    @Lob
    private String observacao;

    /**
     * Percentage stored exactly as given; whether callers pass a fraction or a whole percent is
     * not fixed by this class.
     */
    private Double percDescontoVA;

    private Double percDescontoVARecalc;

    private Double quantidadeValesPeriodo;

    private Double quantidadeValesPeriodoRecalc;

    private Short somarCesta;

    /**
     * Short code stored as given, with no range check here.
     */
    private Short tipoTicket;

    /**
     * Amounts are Double values stored without any rounding applied in this class.
     */
    private Double valorCesta;

    private Double valorCestaRecalc;

    private Double valorDescontoFolha;

    private Double valorDescontoFolhaRecalc;

    private Double valorDescontoVA;

    private Double valorDescontoVARecalc;

    /**
     * Stored, not derived: changing valorTotal or valorTotalRecalc leaves this value untouched.
     */
    private Double valorDiferenca;

    private Double valorDiferencaRecalc;

    /**
     * Kept apart from valorTotal; this class does not add it in or compare the two.
     */
    private Double valorSomarArquivo;

    private Double valorSomarArquivoRecalc;

    /**
     * Not computed from valorVale, quantidadeValesPeriodo or valorCesta here, so callers must
     * update it when they change those.
     */
    private Double valorTotal;

    private Double valorTotalRecalc;

    private Double valorVale;

    private Double valorValeRecalc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getDescontarFolha() {
        return descontarFolha;
    }

    public void setDescontarFolha(Short descontarFolha) {
        this.descontarFolha = descontarFolha;
    }

    public Short getDetecDifRecalc() {
        return detecDifRecalc;
    }

    public void setDetecDifRecalc(Short detecDifRecalc) {
        this.detecDifRecalc = detecDifRecalc;
    }

    public Double getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Double diasAviso) {
        this.diasAviso = diasAviso;
    }

    public Double getDiasCompetencia() {
        return diasCompetencia;
    }

    public void setDiasCompetencia(Double diasCompetencia) {
        this.diasCompetencia = diasCompetencia;
    }

    public Double getDiasCompetenciaRecalc() {
        return diasCompetenciaRecalc;
    }

    public void setDiasCompetenciaRecalc(Double diasCompetenciaRecalc) {
        this.diasCompetenciaRecalc = diasCompetenciaRecalc;
    }

    public Double getDiasDescontoAfastamento() {
        return diasDescontoAfastamento;
    }

    public void setDiasDescontoAfastamento(Double diasDescontoAfastamento) {
        this.diasDescontoAfastamento = diasDescontoAfastamento;
    }

    public Double getDiasDescontoFerias() {
        return diasDescontoFerias;
    }

    public void setDiasDescontoFerias(Double diasDescontoFerias) {
        this.diasDescontoFerias = diasDescontoFerias;
    }

    public Double getDiasDescontoPonto() {
        return diasDescontoPonto;
    }

    public void setDiasDescontoPonto(Double diasDescontoPonto) {
        this.diasDescontoPonto = diasDescontoPonto;
    }

    /**
     * Returns the lazy reference as held, which can be a proxy not yet loaded.
     */
    public FechamentoBeneficioVA getFechamentoVA() {
        return fechamentoVA;
    }

    public void setFechamentoVA(FechamentoBeneficioVA fechamentoVA) {
        this.fechamentoVA = fechamentoVA;
    }

    public FornecedoraTicketAlimentacao getFornecedorTicket() {
        return fornecedorTicket;
    }

    public void setFornecedorTicket(FornecedoraTicketAlimentacao fornecedorTicket) {
        this.fornecedorTicket = fornecedorTicket;
    }

    public Short getInformarValoresManuais() {
        return informarValoresManuais;
    }

    public void setInformarValoresManuais(Short informarValoresManuais) {
        this.informarValoresManuais = informarValoresManuais;
    }

    public LocalTrabalhoColaboradorCidade getLocal() {
        return local;
    }

    public void setLocal(LocalTrabalhoColaboradorCidade local) {
        this.local = local;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Double getPercDescontoVARecalc() {
        return percDescontoVARecalc;
    }

    public void setPercDescontoVARecalc(Double percDescontoVARecalc) {
        this.percDescontoVARecalc = percDescontoVARecalc;
    }

    public Double getQuantidadeValesPeriodo() {
        return quantidadeValesPeriodo;
    }

    public void setQuantidadeValesPeriodo(Double quantidadeValesPeriodo) {
        this.quantidadeValesPeriodo = quantidadeValesPeriodo;
    }

    public Double getQuantidadeValesPeriodoRecalc() {
        return quantidadeValesPeriodoRecalc;
    }

    public void setQuantidadeValesPeriodoRecalc(Double quantidadeValesPeriodoRecalc) {
        this.quantidadeValesPeriodoRecalc = quantidadeValesPeriodoRecalc;
    }

    public Short getSomarCesta() {
        return somarCesta;
    }

    public void setSomarCesta(Short somarCesta) {
        this.somarCesta = somarCesta;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Double getValorCesta() {
        return valorCesta;
    }

    public void setValorCesta(Double valorCesta) {
        this.valorCesta = valorCesta;
    }

    public Double getValorCestaRecalc() {
        return valorCestaRecalc;
    }

    public void setValorCestaRecalc(Double valorCestaRecalc) {
        this.valorCestaRecalc = valorCestaRecalc;
    }

    public Double getValorDescontoFolha() {
        return valorDescontoFolha;
    }

    public void setValorDescontoFolha(Double valorDescontoFolha) {
        this.valorDescontoFolha = valorDescontoFolha;
    }

    public Double getValorDescontoFolhaRecalc() {
        return valorDescontoFolhaRecalc;
    }

    public void setValorDescontoFolhaRecalc(Double valorDescontoFolhaRecalc) {
        this.valorDescontoFolhaRecalc = valorDescontoFolhaRecalc;
    }

    public Double getValorDescontoVA() {
        return valorDescontoVA;
    }

    public void setValorDescontoVA(Double valorDescontoVA) {
        this.valorDescontoVA = valorDescontoVA;
    }

    public Double getValorDescontoVARecalc() {
        return valorDescontoVARecalc;
    }

    public void setValorDescontoVARecalc(Double valorDescontoVARecalc) {
        this.valorDescontoVARecalc = valorDescontoVARecalc;
    }

    public Double getValorDiferenca() {
        return valorDiferenca;
    }

    public void setValorDiferenca(Double valorDiferenca) {
        this.valorDiferenca = valorDiferenca;
    }

    public Double getValorDiferencaRecalc() {
        return valorDiferencaRecalc;
    }

    public void setValorDiferencaRecalc(Double valorDiferencaRecalc) {
        this.valorDiferencaRecalc = valorDiferencaRecalc;
    }

    public Double getValorSomarArquivo() {
        return valorSomarArquivo;
    }

    public void setValorSomarArquivo(Double valorSomarArquivo) {
        this.valorSomarArquivo = valorSomarArquivo;
    }

    public Double getValorSomarArquivoRecalc() {
        return valorSomarArquivoRecalc;
    }

    public void setValorSomarArquivoRecalc(Double valorSomarArquivoRecalc) {
        this.valorSomarArquivoRecalc = valorSomarArquivoRecalc;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalRecalc() {
        return valorTotalRecalc;
    }

    public void setValorTotalRecalc(Double valorTotalRecalc) {
        this.valorTotalRecalc = valorTotalRecalc;
    }

    public Double getValorVale() {
        return valorVale;
    }

    public void setValorVale(Double valorVale) {
        this.valorVale = valorVale;
    }

    public Double getValorValeRecalc() {
        return valorValeRecalc;
    }

    public void setValorValeRecalc(Double valorValeRecalc) {
        this.valorValeRecalc = valorValeRecalc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so two unsaved rows never compare equal even when every figure
        // matches.
        if (!(obj instanceof FechamentoVAColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoVAColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so unsaved rows share one hash until saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
