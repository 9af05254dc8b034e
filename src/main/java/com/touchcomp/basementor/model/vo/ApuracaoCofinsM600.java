/*
 * Holds the period totals of a COFINS contribution record, with two cascaded child lists,
 * ApuracaoCofinsM605 and ApuracaoCofinsM610. The totals are split into cumulative and
 * non-cumulative amounts for the period, amounts due and to pay, deductions, amounts withheld at
 * source, discounted credits, and a grand total to pay. Every amount is a plain Double column set
 * by callers, and no method derives one from another. Changing the child lists therefore leaves
 * these totals as they were until a caller sets them again. Identity is the sequence id.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "APURACAO_COFINS_M600")
public class ApuracaoCofinsM600 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_COFINS_M600")
    @SequenceGenerator(name = "GEN_APURACAO_COFINS_M600", sequenceName = "GEN_APURACAO_COFINS_M600", allocationSize = 1)
    @Column(name = "ID_APURACAO_COFINS_M600")
    private Long identificador;

    /**
     * The children hold the key in their apuracaoCofinsM600 field, so each must point back at this
     * record. Cascade ALL persists and deletes them with the record, and orphanRemoval deletes any
     * child dropped from the list.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM600", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoCofinsM605> apuracaoCofinsM605 = new ArrayList<>();

    /**
     * Uses the same ownership, cascade and orphan rules as the M605 list, in its own table.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM600", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoCofinsM610> apuracaoCofinsM610 = new ArrayList<>();

    /**
     * The explicit name ties the column to VALOR_CONTRIB_CUMUL_PERIODO whatever the Java field is
     * called. Removing the annotation would switch the column to the provider's default name for
     * the field.
     */
    @Column(name = "VALOR_CONTRIB_CUMUL_PERIODO")
    private Double valorContribCumulativaPeriodo;

    @Column(name = "VALOR_CONTRIB_CUMUL_RECOLHER")
    private Double valorContribCumulativaRecolher;

    /**
     * Devida and Recolher are separate non-cumulative columns, and nothing here relates one value
     * to the other.
     */
    @Column(name = "VALOR_CONTRIB_NAO_CUMUL_DEVIDA")
    private Double valorContribNaoCumulativaDevida;

    @Column(name = "VALOR_CONTRIB_NAO_CUMUL_PERIODO")
    private Double valorContribNaoCumulativaPeriodo;

    @Column(name = "VALOR_CONTRIB_NAO_CUMUL_RECOL")
    private Double valorContribNaoCumulativaRecolher;

    private Double valorCreditoDescontado;

    /**
     * Credits discounted from earlier periods are kept in VALOR_CREDITO_DESCO_ANTERIOR, stored
     * independently of valorCreditoDescontado.
     */
    @Column(name = "VALOR_CREDITO_DESCO_ANTERIOR")
    private Double valorCreditoDescontadoAnterior;

    /**
     * The cumulative and non-cumulative deductions are separate columns; neither is subtracted
     * from any other amount in this class.
     */
    @Column(name = "VALOR_OUTRAS_DEDUCOES_CUMUL")
    private Double valorOutrasDeducoesCumulativo;

    @Column(name = "VALOR_OUTRAS_DEDUCOES_NAO_CUMUL")
    private Double valorOutrasDeducoesNaoCumulativo;

    /**
     * This column is again default-named, while its non-cumulative counterpart below uses
     * VALOR_RETIDO_FONTE_NAO_CUMUL.
     */
    private Double valorRetidoFonteCumulativo;

    @Column(name = "VALOR_RETIDO_FONTE_NAO_CUMUL")
    private Double valorRetidoFonteNaoCumulativo;

    /**
     * Not derived. For example, with 300.0 cumulative and 700.0 non-cumulative to pay, this stays
     * null until a caller stores a value such as 1000.0.
     */
    private Double valorTotalRecolher;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoCofinsM605> getApuracaoCofinsM605() {
        return apuracaoCofinsM605;
    }

    /**
     * Stores the given list without copying it. Each element still needs its apuracaoCofinsM600
     * field pointed at this record for the key to be written.
     */
    public void setApuracaoCofinsM605(List<ApuracaoCofinsM605> apuracaoCofinsM605) {
        this.apuracaoCofinsM605 = apuracaoCofinsM605;
    }

    public List<ApuracaoCofinsM610> getApuracaoCofinsM610() {
        return apuracaoCofinsM610;
    }

    /**
     * Takes the M610 list in the same way, without copying it; its elements also need the
     * back-reference set.
     */
    public void setApuracaoCofinsM610(List<ApuracaoCofinsM610> apuracaoCofinsM610) {
        this.apuracaoCofinsM610 = apuracaoCofinsM610;
    }

    public Double getValorContribCumulativaPeriodo() {
        return valorContribCumulativaPeriodo;
    }

    public void setValorContribCumulativaPeriodo(Double valorContribCumulativaPeriodo) {
        this.valorContribCumulativaPeriodo = valorContribCumulativaPeriodo;
    }

    public Double getValorContribCumulativaRecolher() {
        return valorContribCumulativaRecolher;
    }

    public void setValorContribCumulativaRecolher(Double valorContribCumulativaRecolher) {
        this.valorContribCumulativaRecolher = valorContribCumulativaRecolher;
    }

    public Double getValorContribNaoCumulativaDevida() {
        return valorContribNaoCumulativaDevida;
    }

    public void setValorContribNaoCumulativaDevida(Double valorContribNaoCumulativaDevida) {
        this.valorContribNaoCumulativaDevida = valorContribNaoCumulativaDevida;
    }

    public Double getValorContribNaoCumulativaPeriodo() {
        return valorContribNaoCumulativaPeriodo;
    }

    public void setValorContribNaoCumulativaPeriodo(Double valorContribNaoCumulativaPeriodo) {
        this.valorContribNaoCumulativaPeriodo = valorContribNaoCumulativaPeriodo;
    }

    public Double getValorContribNaoCumulativaRecolher() {
        return valorContribNaoCumulativaRecolher;
    }

    public void setValorContribNaoCumulativaRecolher(Double valorContribNaoCumulativaRecolher) {
        this.valorContribNaoCumulativaRecolher = valorContribNaoCumulativaRecolher;
    }

    public Double getValorCreditoDescontado() {
        return valorCreditoDescontado;
    }

    public void setValorCreditoDescontado(Double valorCreditoDescontado) {
        this.valorCreditoDescontado = valorCreditoDescontado;
    }

    public Double getValorCreditoDescontadoAnterior() {
        return valorCreditoDescontadoAnterior;
    }

    public void setValorCreditoDescontadoAnterior(Double valorCreditoDescontadoAnterior) {
        this.valorCreditoDescontadoAnterior = valorCreditoDescontadoAnterior;
    }

    public Double getValorOutrasDeducoesCumulativo() {
        return valorOutrasDeducoesCumulativo;
    }

    public void setValorOutrasDeducoesCumulativo(Double valorOutrasDeducoesCumulativo) {
        this.valorOutrasDeducoesCumulativo = valorOutrasDeducoesCumulativo;
    }

    public Double getValorOutrasDeducoesNaoCumulativo() {
        return valorOutrasDeducoesNaoCumulativo;
    }

    public void setValorOutrasDeducoesNaoCumulativo(Double valorOutrasDeducoesNaoCumulativo) {
        this.valorOutrasDeducoesNaoCumulativo = valorOutrasDeducoesNaoCumulativo;
    }

    public Double getValorRetidoFonteCumulativo() {
        return valorRetidoFonteCumulativo;
    }

    public void setValorRetidoFonteCumulativo(Double valorRetidoFonteCumulativo) {
        this.valorRetidoFonteCumulativo = valorRetidoFonteCumulativo;
    }

    public Double getValorRetidoFonteNaoCumulativo() {
        return valorRetidoFonteNaoCumulativo;
    }

    public void setValorRetidoFonteNaoCumulativo(Double valorRetidoFonteNaoCumulativo) {
        this.valorRetidoFonteNaoCumulativo = valorRetidoFonteNaoCumulativo;
    }

    public Double getValorTotalRecolher() {
        return valorTotalRecolher;
    }

    public void setValorTotalRecolher(Double valorTotalRecolher) {
        this.valorTotalRecolher = valorTotalRecolher;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison false except with the same reference.
        if (!(obj instanceof ApuracaoCofinsM600) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCofinsM600) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" until the sequence assigns an id.
        return String.valueOf(identificador);
    }
}
