/*
 * JPA entity for one base row under an ApuracaoPisM100. It holds an aliquotaPis, an
 * IncidenciaPisCofins, a NaturezaBCCredito and five Double amounts: valorBCCredito,
 * valorBCCumulativa, valorBCNaoCumulativa, valorBCPis and valorPis. It carries no field for its
 * parent; the link column ID_APURACAO_PIS_M100 is written from the parent's list, which also
 * cascades saves and deletes here. Unlike ApuracaoPisM100, its amounts have no default, so on a
 * new instance every amount getter returns null until set.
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

/**
 * Rows sit in APURACAO_PIS_M105, keyed by an id drawn one value at a time from its own sequence.
 */
@Entity
@Table(name = "APURACAO_PIS_M105")
public class ApuracaoPisM105 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M105")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M105", sequenceName = "GEN_APURACAO_PIS_M105", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M105")
    private Long identificador;

    private Double aliquotaPis;

    /**
     * LAZY lets the provider defer loading both lookups until first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
    private NaturezaBCCredito naturezaBCCredito;

    /**
     * None of the five amounts is derived inside the class; for example, valorPis is not computed
     * from valorBCPis and aliquotaPis. Reading any of them unboxed before it is set throws a
     * NullPointerException.
     */
    private Double valorBCCredito;

    private Double valorBCCumulativa;

    private Double valorBCNaoCumulativa;

    private Double valorBCPis;

    private Double valorPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public Double getValorBCCredito() {
        return valorBCCredito;
    }

    public void setValorBCCredito(Double valorBCCredito) {
        this.valorBCCredito = valorBCCredito;
    }

    public Double getValorBCCumulativa() {
        return valorBCCumulativa;
    }

    public void setValorBCCumulativa(Double valorBCCumulativa) {
        this.valorBCCumulativa = valorBCCumulativa;
    }

    public Double getValorBCNaoCumulativa() {
        return valorBCNaoCumulativa;
    }

    public void setValorBCNaoCumulativa(Double valorBCNaoCumulativa) {
        this.valorBCNaoCumulativa = valorBCNaoCumulativa;
    }

    public Double getValorBCPis() {
        return valorBCPis;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, an instance equals only itself.
        if (!(obj instanceof ApuracaoPisM105) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM105) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persist and the id's hash afterwards, matching equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
