/*
 * Maps one colaborador's entry within a FechamentoBeneficioVT, stored in
 * FECHAMENTO_COLABORADOR_VT, with amounts and day counts held as nullable Double and Short fields
 * plus links to colaborador, centro de custo, local and the parent closing. Most numeric fields
 * come in pairs: a base field and a same-named ...Recalc field. The class stores both and computes
 * neither, so whatever fills them has to keep each pair consistent. The linhas list is owned and
 * cascaded from here. The parent link is also owned here and is mirrored by the parent's
 * fechamentos list.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "FECHAMENTO_COLABORADOR_VT")
public class FechamentoColaboradorVT implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_FECHAMENTO_COLABORADOR_VT, because allocationSize is 1.
     * The id stays null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_COLABORADOR_VT")
    @SequenceGenerator(name = "GEN_FECHAMENTO_COLABORADOR_VT", sequenceName = "GEN_FECHAMENTO_COLABORADOR_VT", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_COLABORADOR_VT")
    private Long identificador;

    /**
     * Lazy link: the colaborador is loaded on first access. Reading it after the persistence
     * context has closed may fail unless it was loaded before.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * All Short and Double fields are wrapper types, so null means unset. Unboxing a null into a
     * primitive throws NullPointerException. No value range is enforced for any of them here.
     */
    private Short detecDifRecalc;

    private Double diasCompetencia;

    private Double diasCompetenciaRecalc;

    /**
     * Unidirectional one-to-many with no mappedBy: this entity owns the
     * ID_FECHAMENTO_COLABORADOR_VT column in the LinhaTransporteFechamento table, and the provider
     * writes it when the list is flushed. Removing a line from the list deletes that line's row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_FECHAMENTO_COLABORADOR_VT")
    private List<LinhaTransporteFechamento> linhas = new ArrayList<>();

    private Double quantidadeDiariaRecalc;

    private Double quantidadeDias;

    private Double quantidadeDiasRecalc;

    private Double saldoCartaoRecalc;

    private Double totalCreditoRecalc;

    private Double valorPorDia;

    private Double valorPorDiaRecalc;

    private Double valorTotalRecalc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    private Short descontar;

    /**
     * Owning side of the link to the parent closing: this column is what stores the association.
     * It must be set even when the entry has also been added to the parent's fechamentos list, or
     * the entry is saved unattached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_BENEFICIO_VT")
    private FechamentoBeneficioVT fechamentoBeneficioVT;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL")
    private LocalTrabalhoColaboradorCidade local;

    @Lob
    private String observacoes;

    private Short possuiValorFixo;

    private Double quantidadeDiaria;

    private Double saldoCartao;

    private Double totalCredito;

    private Double valorDiferenca;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getDetecDifRecalc() {
        return detecDifRecalc;
    }

    public void setDetecDifRecalc(Short detecDifRecalc) {
        this.detecDifRecalc = detecDifRecalc;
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

    /**
     * Returns the live list, not a copy. Additions and removals made through it are what cascade
     * and orphan removal act on at flush.
     */
    public List<LinhaTransporteFechamento> getLinhas() {
        return linhas;
    }

    /**
     * Stores the given list by reference and drops the old one. Elements left out of the new list
     * are treated as removed children.
     */
    public void setLinhas(List<LinhaTransporteFechamento> linhas) {
        this.linhas = linhas;
    }

    public Double getQuantidadeDiariaRecalc() {
        return quantidadeDiariaRecalc;
    }

    public void setQuantidadeDiariaRecalc(Double quantidadeDiariaRecalc) {
        this.quantidadeDiariaRecalc = quantidadeDiariaRecalc;
    }

    public Double getQuantidadeDias() {
        return quantidadeDias;
    }

    public void setQuantidadeDias(Double quantidadeDias) {
        this.quantidadeDias = quantidadeDias;
    }

    public Double getQuantidadeDiasRecalc() {
        return quantidadeDiasRecalc;
    }

    public void setQuantidadeDiasRecalc(Double quantidadeDiasRecalc) {
        this.quantidadeDiasRecalc = quantidadeDiasRecalc;
    }

    public Double getSaldoCartaoRecalc() {
        return saldoCartaoRecalc;
    }

    public void setSaldoCartaoRecalc(Double saldoCartaoRecalc) {
        this.saldoCartaoRecalc = saldoCartaoRecalc;
    }

    public Double getTotalCreditoRecalc() {
        return totalCreditoRecalc;
    }

    public void setTotalCreditoRecalc(Double totalCreditoRecalc) {
        this.totalCreditoRecalc = totalCreditoRecalc;
    }

    public Double getValorPorDia() {
        return valorPorDia;
    }

    public void setValorPorDia(Double valorPorDia) {
        this.valorPorDia = valorPorDia;
    }

    public Double getValorPorDiaRecalc() {
        return valorPorDiaRecalc;
    }

    public void setValorPorDiaRecalc(Double valorPorDiaRecalc) {
        this.valorPorDiaRecalc = valorPorDiaRecalc;
    }

    public Double getValorTotalRecalc() {
        return valorTotalRecalc;
    }

    public void setValorTotalRecalc(Double valorTotalRecalc) {
        this.valorTotalRecalc = valorTotalRecalc;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Short getDescontar() {
        return descontar;
    }

    public void setDescontar(Short descontar) {
        this.descontar = descontar;
    }

    public FechamentoBeneficioVT getFechamentoBeneficioVT() {
        return fechamentoBeneficioVT;
    }

    public void setFechamentoBeneficioVT(FechamentoBeneficioVT fechamentoBeneficioVT) {
        this.fechamentoBeneficioVT = fechamentoBeneficioVT;
    }

    public LocalTrabalhoColaboradorCidade getLocal() {
        return local;
    }

    public void setLocal(LocalTrabalhoColaboradorCidade local) {
        this.local = local;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Short getPossuiValorFixo() {
        return possuiValorFixo;
    }

    public void setPossuiValorFixo(Short possuiValorFixo) {
        this.possuiValorFixo = possuiValorFixo;
    }

    public Double getQuantidadeDiaria() {
        return quantidadeDiaria;
    }

    public void setQuantidadeDiaria(Double quantidadeDiaria) {
        this.quantidadeDiaria = quantidadeDiaria;
    }

    public Double getSaldoCartao() {
        return saldoCartao;
    }

    public void setSaldoCartao(Double saldoCartao) {
        this.saldoCartao = saldoCartao;
    }

    public Double getTotalCredito() {
        return totalCredito;
    }

    public void setTotalCredito(Double totalCredito) {
        this.totalCredito = totalCredito;
    }

    public Double getValorDiferenca() {
        return valorDiferenca;
    }

    public void setValorDiferenca(Double valorDiferenca) {
        this.valorDiferenca = valorDiferenca;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Same object, or an instance of this type with an equal non-null identificador. An unsaved
     * entry therefore equals only itself, even when every other field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoColaboradorVT) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoColaboradorVT) obj).getIdentificador());
    }

    /**
     * Hash is 0 until an id is assigned, then follows the id. Do not rely on finding an unsaved
     * entry in a hash-based set after it has been persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Text form is only the id, and shows "null" for an unsaved entry.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
