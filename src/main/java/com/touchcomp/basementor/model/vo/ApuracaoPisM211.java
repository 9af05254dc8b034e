/*
 * Maps one ApuracaoPisM211 row, a child of ApuracaoPisM210 joined through ID_APURACAO_PIS_M210. It
 * holds an indicadorTipoCooperativa code and four base and exclusion amounts. The parent lists
 * these rows in its apuracaoPisM211 collection, but the foreign key is written from this side, so
 * the back-reference must be set. Equality, hashing and toString use only identificador.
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
@Table(name = "APURACAO_PIS_M211")
public class ApuracaoPisM211 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M211")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M211", sequenceName = "GEN_APURACAO_PIS_M211", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M211")
    private Long identificador;

    /**
     * Owning side of the parent's apuracaoPisM211 collection. The value here, not the parent's
     * list, decides what ID_APURACAO_PIS_M210 holds, and a null leaves the row unlinked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_PIS_M210")
    private ApuracaoPisM210 apuracaoPisM210;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoPisM210 getApuracaoPisM210() {
        return apuracaoPisM210;
    }

    public void setApuracaoPisM210(ApuracaoPisM210 apuracaoPisM210) {
        this.apuracaoPisM210 = apuracaoPisM210;
    }

    /**
     * Same identity rule as the parent: an unsaved instance with a null id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPisM211) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM211) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but still mapped like any other field, since JPA reads field
     * annotations wherever they sit in the class. It is nullable and has no default.
     */
    @Column(name = "INDICADOR_TIPO_COOPERATIVA")
    private Short indicadorTipoCooperativa;

    /**
     * Starts at 0.0 rather than null, so a new row saved without calling this setter stores zero.
     * The getter returns null only if a null is set or loaded.
     */
    @Column(name = "VALOR_BC_ANTES_EXCLUSOES")
    private Double valorBCAntesExclusoes = 0.0;

    @Column(name = "VALOR_EXCLUSAO_GERAL")
    private Double valorExclusaoGeral = 0.0;

    @Column(name = "VALOR_EXCLUSAO_ESPECIFICA")
    private Double valorExclusaoEspecifica = 0.0;

    /**
     * Same 0.0 default as the other three amounts. This class stores whatever value is set and
     * does not derive it from the base and exclusion amounts.
     */
    @Column(name = "VALOR_BC_CONTRIBUICAO")
    private Double valorBCContribuicao = 0.0;

    public Short getIndicadorTipoCooperativa() {
        return indicadorTipoCooperativa;
    }

    public void setIndicadorTipoCooperativa(Short indicadorTipoCooperativa) {
        this.indicadorTipoCooperativa = indicadorTipoCooperativa;
    }

    public Double getValorBCAntesExclusoes() {
        return valorBCAntesExclusoes;
    }

    public void setValorBCAntesExclusoes(Double valorBCAntesExclusoes) {
        this.valorBCAntesExclusoes = valorBCAntesExclusoes;
    }

    public Double getValorExclusaoGeral() {
        return valorExclusaoGeral;
    }

    public void setValorExclusaoGeral(Double valorExclusaoGeral) {
        this.valorExclusaoGeral = valorExclusaoGeral;
    }

    public Double getValorExclusaoEspecifica() {
        return valorExclusaoEspecifica;
    }

    public void setValorExclusaoEspecifica(Double valorExclusaoEspecifica) {
        this.valorExclusaoEspecifica = valorExclusaoEspecifica;
    }

    public Double getValorBCContribuicao() {
        return valorBCContribuicao;
    }

    public void setValorBCContribuicao(Double valorBCContribuicao) {
        this.valorBCContribuicao = valorBCContribuicao;
    }
}
