/*
 * JPA entity for one contribution row under an ApuracaoPisCofins. It holds seven Double columns
 * for the non-cumulative side, four for the cumulative side, a valorTotalRecolher and a list of
 * ApuracaoPisM210 rows. Every amount starts at 0.0 and is stored exactly as set. The class
 * computes no deduction or total; any relation between the columns is left to the code that sets
 * them. The M210 list follows the header's pattern (unidirectional, cascade-all, orphan-removing,
 * keyed by ID_APURACAO_PIS_M200), and this row carries no field for its header.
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
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * PIS contribution of the period (SPED Contribuições record M200): the non-cumulative and cumulative contribution, its deductions and the total to pay, with the M210 details.
 */
@Entity
@Table(name = "APURACAO_PIS_M200")
public class ApuracaoPisM200 implements InterfaceVO, Serializable {

    /**
     * The id is drawn one value at a time from GEN_APURACAO_PIS_M200 and stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M200")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M200", sequenceName = "GEN_APURACAO_PIS_M200", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M200")
    private Long identificador;

    /**
     * Column names mix abbreviated (VL_, NAO_CUMUL) and full (VALOR_) forms and differ from the
     * field names. Renaming a field therefore keeps its column, and each name must match the
     * schema exactly. The 0.0 defaults let a fresh row be summed: adding
     * getValorContribNaoCumulativaRecolher() and getValorContribCumulativaRecolher() on a new
     * instance gives 0.0 rather than a NullPointerException.
     */
    @Column(name = "VL_CONTRIB_NAO_CUMUL_PERIODO")
    private Double valorContribNaoCumulativaPeriodo = 0.0;

    /**
     * Kept apart from valorCreditoDescontadoAnterior. Nothing here compares either one with the
     * valorCreditoDescontado stored on the ApuracaoPisM100 rows of the same header.
     */
    @Column(name = "VALOR_CREDITO_DESCONTADO")
    private Double valorCreditoDescontado = 0.0;

    @Column(name = "VL_CREDITO_DESCONTADO_ANTERIOR")
    private Double valorCreditoDescontadoAnterior = 0.0;

    /**
     * Stored, not derived from the three non-cumulative fields above it; a caller that changes
     * those must update this one too.
     */
    @Column(name = "VL_CONTRIB_NAO_CUMUL_DEVIDA")
    private Double valorContribNaoCumulativaDevida = 0.0;

    @Column(name = "VL_RETIDO_FONTE_NAO_CUMUL")
    private Double valorRetidoFonteNaoCumulativo = 0.0;

    @Column(name = "VL_OUTRAS_DED_NAO_CUMUL")
    private Double valorOutrasDeducoesNaoCumulativo = 0.0;

    /**
     * Likewise not derived from the devida value and the two non-cumulative deductions.
     */
    @Column(name = "VL_CONTRIB_NAO_CUMUL_RECOLHER")
    private Double valorContribNaoCumulativaRecolher = 0.0;

    /**
     * The cumulative group has only period, withheld, other-deduction and to-pay columns, with no
     * credit columns like the non-cumulative group.
     */
    @Column(name = "VL_CONTRIB_CUMUL_PERIODO")
    private Double valorContribCumulativaPeriodo = 0.0;

    @Column(name = "VALOR_RETIDO_FONTE_CUMULATIVO")
    private Double valorRetidoFonteCumulativo = 0.0;

    @Column(name = "VL_OUTRAS_DED_CUMUL")
    private Double valorOutrasDeducoesCumulativo = 0.0;

    @Column(name = "VL_CONTRIB_CUMUL_RECOLHER")
    private Double valorContribCumulativaRecolher = 0.0;

    /**
     * Its own column. For example, after setValorContribNaoCumulativaRecolher(100.0) and
     * setValorContribCumulativaRecolher(50.0), getValorTotalRecolher() still returns 0.0 until it
     * is set to 150.0.
     */
    @Column(name = "VALOR_TOTAL_RECOLHER")
    private Double valorTotalRecolher = 0.0;

    /**
     * ApuracaoPisM210 rows are saved and deleted with this row. Removing one from the list deletes
     * it, and the provider fills ID_APURACAO_PIS_M200 from this side.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_M200")
    private List<ApuracaoPisM210> apuracaoPisM210 = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorContribNaoCumulativaPeriodo() {
        return valorContribNaoCumulativaPeriodo;
    }

    public void setValorContribNaoCumulativaPeriodo(Double valorContribNaoCumulativaPeriodo) {
        this.valorContribNaoCumulativaPeriodo = valorContribNaoCumulativaPeriodo;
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

    public Double getValorContribNaoCumulativaDevida() {
        return valorContribNaoCumulativaDevida;
    }

    public void setValorContribNaoCumulativaDevida(Double valorContribNaoCumulativaDevida) {
        this.valorContribNaoCumulativaDevida = valorContribNaoCumulativaDevida;
    }

    public Double getValorRetidoFonteNaoCumulativo() {
        return valorRetidoFonteNaoCumulativo;
    }

    public void setValorRetidoFonteNaoCumulativo(Double valorRetidoFonteNaoCumulativo) {
        this.valorRetidoFonteNaoCumulativo = valorRetidoFonteNaoCumulativo;
    }

    public Double getValorOutrasDeducoesNaoCumulativo() {
        return valorOutrasDeducoesNaoCumulativo;
    }

    public void setValorOutrasDeducoesNaoCumulativo(Double valorOutrasDeducoesNaoCumulativo) {
        this.valorOutrasDeducoesNaoCumulativo = valorOutrasDeducoesNaoCumulativo;
    }

    public Double getValorContribNaoCumulativaRecolher() {
        return valorContribNaoCumulativaRecolher;
    }

    public void setValorContribNaoCumulativaRecolher(Double valorContribNaoCumulativaRecolher) {
        this.valorContribNaoCumulativaRecolher = valorContribNaoCumulativaRecolher;
    }

    public Double getValorContribCumulativaPeriodo() {
        return valorContribCumulativaPeriodo;
    }

    public void setValorContribCumulativaPeriodo(Double valorContribCumulativaPeriodo) {
        this.valorContribCumulativaPeriodo = valorContribCumulativaPeriodo;
    }

    public Double getValorRetidoFonteCumulativo() {
        return valorRetidoFonteCumulativo;
    }

    public void setValorRetidoFonteCumulativo(Double valorRetidoFonteCumulativo) {
        this.valorRetidoFonteCumulativo = valorRetidoFonteCumulativo;
    }

    public Double getValorOutrasDeducoesCumulativo() {
        return valorOutrasDeducoesCumulativo;
    }

    public void setValorOutrasDeducoesCumulativo(Double valorOutrasDeducoesCumulativo) {
        this.valorOutrasDeducoesCumulativo = valorOutrasDeducoesCumulativo;
    }

    public Double getValorContribCumulativaRecolher() {
        return valorContribCumulativaRecolher;
    }

    public void setValorContribCumulativaRecolher(Double valorContribCumulativaRecolher) {
        this.valorContribCumulativaRecolher = valorContribCumulativaRecolher;
    }

    public Double getValorTotalRecolher() {
        return valorTotalRecolher;
    }

    public void setValorTotalRecolher(Double valorTotalRecolher) {
        this.valorTotalRecolher = valorTotalRecolher;
    }

    public List<ApuracaoPisM210> getApuracaoPisM210() {
        return apuracaoPisM210;
    }

    /**
     * Swaps in the caller's list object; a null argument makes the getter return null instead of
     * the empty default.
     */
    public void setApuracaoPisM210(List<ApuracaoPisM210> apuracaoPisM210) {
        this.apuracaoPisM210 = apuracaoPisM210;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row without an id equals only itself, so two unsaved rows stay distinct in sets.
        if (!(obj instanceof ApuracaoPisM200) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM200) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until persist and the id's hash afterwards, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persist.
        return String.valueOf(identificador);
    }
}
