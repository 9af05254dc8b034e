/*
 * JPA entity for table LINHA_TRANSPORTE_FECHAMENTO that holds the figures of one
 * ItemLinhaTransporteColaborador inside a FechamentoColaboradorVT. The figures are days, quantity,
 * card balance, daily value and total value, and each is stored twice, as a base value and a
 * matching Recalc value. The class does no arithmetic between them, and every number is null until
 * a setter fills it. The link to FechamentoColaboradorVT is read-only in this mapping, so this
 * field never writes its foreign key column.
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

@Entity
@Table(name = "LINHA_TRANSPORTE_FECHAMENTO")
public class LinhaTransporteFechamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LINHA_TRANSPORTE_FECHAMENTO")
    @SequenceGenerator(name = "GEN_LINHA_TRANSPORTE_FECHAMENTO", sequenceName = "GEN_LINHA_TRANSPORTE_FECHAMENTO", allocationSize = 1)
    @Column(name = "ID_LINHA_TRANSPORTE_FECHAMENTO")
    private Long identificador;

    /**
     * Each measure has a Recalc twin, such as diasApuracao and diasApuracaoRecalc or quantidade
     * and quantidadeRecalc. The two are separate columns, and setting one never changes the other.
     */
    private Double diasApuracao;

    private Double diasApuracaoRecalc;

    /**
     * Stored as given. No method here reads it, so it alters none of the numeric fields.
     */
    private Short informarValoresManuais;

    /**
     * This reference is lazy and has no cascade. The item must already be persisted, and its id is
     * written to ID_ITEM_LINHA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_LINHA")
    private ItemLinhaTransporteColaborador itemLinha;

    private Double quantidade;

    private Double quantidadeRecalc;

    /**
     * All the figures are Double wrappers, so null (unset) is distinct from 0.0.
     */
    private Double saldoCartao;

    private Double saldoCartaoRecalc;

    private Double valorDiario;

    private Double valorDiarioRecalc;

    private Double valorTotal;

    private Double valorTotalRecalc;

    /**
     * Because insertable and updatable are false, JPA reads ID_FECHAMENTO_COLABORADOR_VT into this
     * field but never writes it. Setting the field, directly or through the constructor, changes
     * only the in-memory object and not the stored column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_COLABORADOR_VT", insertable = false, updatable = false)
    private FechamentoColaboradorVT fechamentoColaboradorVT;

    /**
     * JPA requires a no-argument constructor. Declaring the two-argument one removes the implicit
     * default, so this one must stay.
     */
    public LinhaTransporteFechamento() {
    }

    /**
     * Sets only the two references; identificador and every numeric field stay null. The
     * fechamento reference set here is not persisted through this field.
     */
    public LinhaTransporteFechamento(FechamentoColaboradorVT fechamentoColaboradorVT, ItemLinhaTransporteColaborador itemLinha) {
        this.fechamentoColaboradorVT = fechamentoColaboradorVT;
        this.itemLinha = itemLinha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getDiasApuracao() {
        return diasApuracao;
    }

    public void setDiasApuracao(Double diasApuracao) {
        this.diasApuracao = diasApuracao;
    }

    public Double getDiasApuracaoRecalc() {
        return diasApuracaoRecalc;
    }

    public void setDiasApuracaoRecalc(Double diasApuracaoRecalc) {
        this.diasApuracaoRecalc = diasApuracaoRecalc;
    }

    public Short getInformarValoresManuais() {
        return informarValoresManuais;
    }

    public void setInformarValoresManuais(Short informarValoresManuais) {
        this.informarValoresManuais = informarValoresManuais;
    }

    public ItemLinhaTransporteColaborador getItemLinha() {
        return itemLinha;
    }

    public void setItemLinha(ItemLinhaTransporteColaborador itemLinha) {
        this.itemLinha = itemLinha;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRecalc() {
        return quantidadeRecalc;
    }

    public void setQuantidadeRecalc(Double quantidadeRecalc) {
        this.quantidadeRecalc = quantidadeRecalc;
    }

    public Double getSaldoCartao() {
        return saldoCartao;
    }

    public void setSaldoCartao(Double saldoCartao) {
        this.saldoCartao = saldoCartao;
    }

    public Double getSaldoCartaoRecalc() {
        return saldoCartaoRecalc;
    }

    public void setSaldoCartaoRecalc(Double saldoCartaoRecalc) {
        this.saldoCartaoRecalc = saldoCartaoRecalc;
    }

    public Double getValorDiario() {
        return valorDiario;
    }

    public void setValorDiario(Double valorDiario) {
        this.valorDiario = valorDiario;
    }

    public Double getValorDiarioRecalc() {
        return valorDiarioRecalc;
    }

    public void setValorDiarioRecalc(Double valorDiarioRecalc) {
        this.valorDiarioRecalc = valorDiarioRecalc;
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

    public FechamentoColaboradorVT getFechamentoColaboradorVT() {
        return fechamentoColaboradorVT;
    }

    public void setFechamentoColaboradorVT(FechamentoColaboradorVT fechamentoColaboradorVT) {
        this.fechamentoColaboradorVT = fechamentoColaboradorVT;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows not yet saved (null id) are equal only to themselves.
        if (!(obj instanceof LinhaTransporteFechamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((LinhaTransporteFechamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
