/*
 * Maps ANALISE_CUSTO_CEL_PROD as a JPA entity that holds cost figures for one CelulaProdutiva:
 * hourly cost, apportioned cost, hours and weight, each stored beside a matching "Inicial" value.
 * It also owns two child lists, AnaliseCustoPlanoContaCel and AnaliseCustoPlanoContaGerCel, linked
 * through a foreign key the children do not map themselves. There is no @Version column, so
 * concurrent edits are not detected.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ANALISE_CUSTO_CEL_PROD")
public class AnaliseCustoCelProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_CUSTO_CEL_PROD")
    @SequenceGenerator(name = "GEN_ANALISE_CUSTO_CEL_PROD", sequenceName = "GEN_ANALISE_CUSTO_CEL_PROD", allocationSize = 1)
    @Column(name = "ID_ANALISE_CUSTO_CEL_PROD")
    private Long identificador;

    /**
     * Lazy association; accessing it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    private Double custoHora;

    /**
     * Each ...Inicial field pairs with the field of the same stem (custoHora, custoRateio, horas,
     * pesoRateio); nothing in this class copies or compares one with the other, so both must be
     * set explicitly.
     */
    private Double custoHoraInicial;

    private Double custoRateio;

    private Double custoRateioInicial;

    /**
     * horas is a Date kept as a full timestamp, not a number, unlike the Double cost and weight
     * fields beside it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horas;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horasInicial;

    /**
     * Nullable Short; no allowed range is enforced here.
     */
    private Short infValorCustoHrMan;

    private Double pesoRateio;

    private Double pesoRateioInicial;

    /**
     * Unidirectional one-to-many: ID_ANALISE_CUSTO_CEL_PROD lives in the child table and is
     * written from this side, and AnaliseCustoPlanoContaCel declares no field for it; cascade ALL
     * saves and deletes children with this row, and orphan removal deletes one dropped from the
     * list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ANALISE_CUSTO_CEL_PROD")
    private List<AnaliseCustoPlanoContaCel> planosConta = new ArrayList<>();

    /**
     * Same join column name as planosConta, but in the AnaliseCustoPlanoContaGerCel table, so the
     * two lists never share rows.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ANALISE_CUSTO_CEL_PROD")
    private List<AnaliseCustoPlanoContaGerCel> planosContaGerenciais = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Double getCustoHora() {
        return custoHora;
    }

    public void setCustoHora(Double custoHora) {
        this.custoHora = custoHora;
    }

    public Double getCustoHoraInicial() {
        return custoHoraInicial;
    }

    public void setCustoHoraInicial(Double custoHoraInicial) {
        this.custoHoraInicial = custoHoraInicial;
    }

    public Double getCustoRateio() {
        return custoRateio;
    }

    public void setCustoRateio(Double custoRateio) {
        this.custoRateio = custoRateio;
    }

    public Double getCustoRateioInicial() {
        return custoRateioInicial;
    }

    public void setCustoRateioInicial(Double custoRateioInicial) {
        this.custoRateioInicial = custoRateioInicial;
    }

    public Date getHoras() {
        return horas;
    }

    public void setHoras(Date horas) {
        this.horas = horas;
    }

    public Date getHorasInicial() {
        return horasInicial;
    }

    public void setHorasInicial(Date horasInicial) {
        this.horasInicial = horasInicial;
    }

    public Short getInfValorCustoHrMan() {
        return infValorCustoHrMan;
    }

    public void setInfValorCustoHrMan(Short infValorCustoHrMan) {
        this.infValorCustoHrMan = infValorCustoHrMan;
    }

    public Double getPesoRateio() {
        return pesoRateio;
    }

    public void setPesoRateio(Double pesoRateio) {
        this.pesoRateio = pesoRateio;
    }

    public Double getPesoRateioInicial() {
        return pesoRateioInicial;
    }

    public void setPesoRateioInicial(Double pesoRateioInicial) {
        this.pesoRateioInicial = pesoRateioInicial;
    }

    public List<AnaliseCustoPlanoContaCel> getPlanosConta() {
        return planosConta;
    }

    /**
     * Replaces the list with the caller's instance; the new elements become children on the next
     * flush.
     */
    public void setPlanosConta(List<AnaliseCustoPlanoContaCel> planosConta) {
        this.planosConta = planosConta;
    }

    public List<AnaliseCustoPlanoContaGerCel> getPlanosContaGerenciais() {
        return planosContaGerenciais;
    }

    public void setPlanosContaGerenciais(List<AnaliseCustoPlanoContaGerCel> planosContaGerenciais) {
        this.planosContaGerenciais = planosContaGerenciais;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this instance has no id yet, so unsaved rows are told apart only
        // by reference.
        if (!(obj instanceof AnaliseCustoCelProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoCelProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id is assigned and changes afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
