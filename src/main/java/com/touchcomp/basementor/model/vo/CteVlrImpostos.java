/*
 * JPA entity for table CTE_VLR_IMPOSTOS that holds a Cte's tax figures: ICMS, PIS and COFINS
 * bases, rates and values, ICMS further split into vrIcmsTributado, vrIcmsIsento, vrIcmsOutros and
 * the OutraUf fields, base reductions, a tipoTributacao code and three lazy incidence links. It
 * also holds vrPrestacao and vrReceber. Most setters only store, but setVrPrestacao and
 * setVrReceber also copy their value onto the linked Cte, so the Cte has to be attached first for
 * the copy to happen. Equality, hashing and toString use the database id.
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
@Table(name = "CTE_VLR_IMPOSTOS")
public class CteVlrImpostos implements InterfaceVO, Serializable {

    /**
     * Id from sequence GEN_CTE_VLR_IMPOSTOS, one value per insert; it is null before the first
     * save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_VLR_IMPOSTOS")
    @SequenceGenerator(name = "GEN_CTE_VLR_IMPOSTOS", sequenceName = "GEN_CTE_VLR_IMPOSTOS", allocationSize = 1)
    @Column(name = "ID_CTE_VLR_IMPOSTOS")
    private Long identificador;

    /**
     * aliqIcms and aliqIcmsOutraUf are stored as given. vrIcms and vrIcmsOutraUf are not
     * recomputed from them or from the bases.
     */
    private Double aliqIcms;

    private Double aliqIcmsOutraUf;

    private Double baseCalcCofins;

    private Double baseCalcIcms;

    private Double baseCalcPis;

    /**
     * incidenciaCofins and incidenciaPis share the type IncidenciaPisCofins, since the qualified
     * name on incidenciaPis is the same class. They use separate join columns, so each may point
     * at a different record, and either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_COFINS")
    private IncidenciaPisCofins incidenciaCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS")
    private com.touchcomp.basementor.model.vo.IncidenciaPisCofins incidenciaPis;

    private Double vrCofins;

    private Double vrIcms;

    /**
     * vrIcmsIsento, vrIcmsOutros, vrIcmsTributado and vrNaoTribIcms are independent fields.
     * Nothing here makes them add up to vrPrestacao or to any base.
     */
    private Double vrIcmsIsento;

    private Double vrIcmsOutros;

    private Double vrIcmsTributado;

    private Double vrNaoTribIcms;

    private Double vrPis;

    private Double vrPrestacao;

    private Double vrReceber;

    private Double aliqCofins;

    private Double aliqPis;

    /**
     * Lazy link to the owning Cte on ID_CTE. setVrPrestacao and setVrReceber read it to decide
     * whether to copy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    private Double percRedBaseCalcIcms;

    @Column(name = "PERC_RED_BASE_CALC_ICMS_OUTR_UF")
    private Double percRedBaseCalcIcmsOutraUf;

    /**
     * tipoTributacao is a Short code with no checks here, and no method in the class reads it.
     */
    private Short tipoTributacao;

    private Double vrIcmsOutraUf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqIcms() {
        return aliqIcms;
    }

    public void setAliqIcms(Double aliqIcms) {
        this.aliqIcms = aliqIcms;
    }

    public Double getAliqIcmsOutraUf() {
        return aliqIcmsOutraUf;
    }

    public void setAliqIcmsOutraUf(Double aliqIcmsOutraUf) {
        this.aliqIcmsOutraUf = aliqIcmsOutraUf;
    }

    public Double getBaseCalcCofins() {
        return baseCalcCofins;
    }

    public void setBaseCalcCofins(Double baseCalcCofins) {
        this.baseCalcCofins = baseCalcCofins;
    }

    public Double getBaseCalcIcms() {
        return baseCalcIcms;
    }

    public void setBaseCalcIcms(Double baseCalcIcms) {
        this.baseCalcIcms = baseCalcIcms;
    }

    public Double getBaseCalcPis() {
        return baseCalcPis;
    }

    public void setBaseCalcPis(Double baseCalcPis) {
        this.baseCalcPis = baseCalcPis;
    }

    public IncidenciaPisCofins getIncidenciaCofins() {
        return incidenciaCofins;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public com.touchcomp.basementor.model.vo.IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(com.touchcomp.basementor.model.vo.IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public Double getVrNaoTribIcms() {
        return vrNaoTribIcms;
    }

    public void setVrNaoTribIcms(Double vrNaoTribIcms) {
        this.vrNaoTribIcms = vrNaoTribIcms;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrPrestacao() {
        return vrPrestacao;
    }

    /**
     * The service value and the value to receive stand on the CT-e too (Cte.vrPrestacao and
     * vrReceber, which its screens, lists and reports read): set here, as Importar Cte sets them,
     * they are set there as well.
     */
    public void setVrPrestacao(Double vrPrestacao) {
        this.vrPrestacao = vrPrestacao;
        // The copy runs even when vrPrestacao is null, so clearing it here clears Cte.vrPrestacao
        // too. With cte still null, only this field changes.
        if (cte != null) {
            cte.setVrPrestacao(vrPrestacao);
        }
    }

    public Double getVrReceber() {
        return vrReceber;
    }

    public void setVrReceber(Double vrReceber) {
        this.vrReceber = vrReceber;
        // As in setVrPrestacao, a null value is copied as well, and nothing is copied while cte is
        // null.
        if (cte != null) {
            cte.setVrReceber(vrReceber);
        }
    }

    public Double getAliqCofins() {
        return aliqCofins;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getAliqPis() {
        return aliqPis;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public Cte getCte() {
        return cte;
    }

    /**
     * Stores the reference only. It does not push the current vrPrestacao or vrReceber onto the
     * new Cte, so calling setCte after those setters leaves the Cte with whatever values it
     * already had.
     */
    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Double getPercRedBaseCalcIcms() {
        return percRedBaseCalcIcms;
    }

    public void setPercRedBaseCalcIcms(Double percRedBaseCalcIcms) {
        this.percRedBaseCalcIcms = percRedBaseCalcIcms;
    }

    public Double getPercRedBaseCalcIcmsOutraUf() {
        return percRedBaseCalcIcmsOutraUf;
    }

    public void setPercRedBaseCalcIcmsOutraUf(Double percRedBaseCalcIcmsOutraUf) {
        this.percRedBaseCalcIcmsOutraUf = percRedBaseCalcIcmsOutraUf;
    }

    public Short getTipoTributacao() {
        return tipoTributacao;
    }

    public void setTipoTributacao(Short tipoTributacao) {
        this.tipoTributacao = tipoTributacao;
    }

    public Double getVrIcmsOutraUf() {
        return vrIcmsOutraUf;
    }

    public void setVrIcmsOutraUf(Double vrIcmsOutraUf) {
        this.vrIcmsOutraUf = vrIcmsOutraUf;
    }

    /**
     * Equality is by id only: an unsaved instance equals only itself, and the tax figures play no
     * part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteVlrImpostos) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteVlrImpostos) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is assigned, so an unsaved instance kept in a hash set is not
     * found there after saving.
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
