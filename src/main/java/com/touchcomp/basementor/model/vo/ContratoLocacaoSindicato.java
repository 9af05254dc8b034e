/*
 * Maps one row of CONTRATO_LOCACAO_SINDICATO, which holds, for one Sindicato, the day counts, unit
 * values, discount percentages and amounts under the VA and VT headings. It belongs to one
 * ContratoLocacaoFuncao, whose sindicatos list cascades saves and deletes to it. Every figure is
 * stored as given; none is computed from another in this class. Identity rests on the generated
 * key, and there is no version field.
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
@Table(name = "CONTRATO_LOCACAO_SINDICATO")
public class ContratoLocacaoSindicato implements InterfaceVO, Serializable {

    /**
     * One GEN_CONTRATO_LOCACAO_SINDICATO sequence value per insert; the key stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTRATO_LOCACAO_SINDICATO")
    @SequenceGenerator(name = "GEN_CONTRATO_LOCACAO_SINDICATO", sequenceName = "GEN_CONTRATO_LOCACAO_SINDICATO", allocationSize = 1)
    @Column(name = "ID_CONTRATO_LOCACAO_SINDICATO")
    private Long identificador;

    /**
     * Integer wrappers with no range check; unboxing a null count into an int throws
     * NullPointerException.
     */
    private Integer nrDiasPagarVA;

    private Integer nrDiasPagarVT;

    /**
     * The scale is not fixed here: whether ten percent is stored as 10 or 0.10 is left to the code
     * that reads it.
     */
    private Double percentualDescontoVA;

    private Double percentualDescontoVT;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    /**
     * Not computed from nrDiasPagarVA and valorUnitarioVA; for example, 22 days at 30.0 gives
     * 660.0 here only if the caller stores it.
     */
    private Double valorBrutoPagarVA;

    private Double valorUnitarioVA;

    private Double valorUnitarioVT;

    private Double valorValeAlimentacao;

    private Double valorValeTransporte;

    /**
     * Owning side of ContratoLocacaoFuncao.sindicatos: the foreign key is written from this field,
     * not from that list, so it must name the function whose list holds this entry.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO_FUNCAO")
    private ContratoLocacaoFuncao contratoLocacaoFuncao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrDiasPagarVA() {
        return nrDiasPagarVA;
    }

    public void setNrDiasPagarVA(Integer nrDiasPagarVA) {
        this.nrDiasPagarVA = nrDiasPagarVA;
    }

    public Integer getNrDiasPagarVT() {
        return nrDiasPagarVT;
    }

    public void setNrDiasPagarVT(Integer nrDiasPagarVT) {
        this.nrDiasPagarVT = nrDiasPagarVT;
    }

    public Double getPercentualDescontoVA() {
        return percentualDescontoVA;
    }

    public void setPercentualDescontoVA(Double percentualDescontoVA) {
        this.percentualDescontoVA = percentualDescontoVA;
    }

    public Double getPercentualDescontoVT() {
        return percentualDescontoVT;
    }

    public void setPercentualDescontoVT(Double percentualDescontoVT) {
        this.percentualDescontoVT = percentualDescontoVT;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public Double getValorBrutoPagarVA() {
        return valorBrutoPagarVA;
    }

    public void setValorBrutoPagarVA(Double valorBrutoPagarVA) {
        this.valorBrutoPagarVA = valorBrutoPagarVA;
    }

    public Double getValorUnitarioVA() {
        return valorUnitarioVA;
    }

    public void setValorUnitarioVA(Double valorUnitarioVA) {
        this.valorUnitarioVA = valorUnitarioVA;
    }

    public Double getValorUnitarioVT() {
        return valorUnitarioVT;
    }

    public void setValorUnitarioVT(Double valorUnitarioVT) {
        this.valorUnitarioVT = valorUnitarioVT;
    }

    public Double getValorValeAlimentacao() {
        return valorValeAlimentacao;
    }

    public void setValorValeAlimentacao(Double valorValeAlimentacao) {
        this.valorValeAlimentacao = valorValeAlimentacao;
    }

    public Double getValorValeTransporte() {
        return valorValeTransporte;
    }

    public void setValorValeTransporte(Double valorValeTransporte) {
        this.valorValeTransporte = valorValeTransporte;
    }

    public ContratoLocacaoFuncao getContratoLocacaoFuncao() {
        return contratoLocacaoFuncao;
    }

    public void setContratoLocacaoFuncao(ContratoLocacaoFuncao contratoLocacaoFuncao) {
        this.contratoLocacaoFuncao = contratoLocacaoFuncao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContratoLocacaoSindicato) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContratoLocacaoSindicato) obj).getIdentificador());
    }

    /**
     * A null key hashes to 0, and the hash changes once the sequence fills it.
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
