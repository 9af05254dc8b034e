/*
 * Holds one ECF parametrization: a calendar year, a start and an end date, an IndiceEconomico kept
 * under ID_DRE_ECF, and five lists of LancamentosRegistrosEcf. All five lists hold the same child
 * type. Each is mapped by a different back-reference on the child: parametrizacaoL210,
 * parametrizacaoM300, parametrizacaoM350, parametrizacaoN630 or parametrizacaoN670. Which list a
 * child appears in on load therefore depends on which of those fields it sets. Every list cascades
 * all operations and removes orphans, and entities are compared by generated key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import java.util.ArrayList;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "PARAMETRIZACAO_ECF")
public class ParametrizacaoEcf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_ECF")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_ECF", sequenceName = "GEN_PARAMETRIZACAO_ECF", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_ECF")
    private Long identificador;

    private Long anoCalendario;

    /**
     * TemporalType.DATE keeps only the date, so a time of day is lost on save and reload; 23:59
     * comes back as midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * Also date-only. This class does not check that it comes before dataFinal or lies within
     * anoCalendario.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazily loaded IndiceEconomico stored in column ID_DRE_ECF. It is optional by JPA default, so
     * it may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DRE_ECF")
    private IndiceEconomico dreECF;

    /**
     * Loaded from the children whose parametrizacaoL210 points to this row. A child that sets more
     * than one back-reference field shows up in each matching list.
     */
    @OneToMany(mappedBy = "parametrizacaoL210", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcf> lancamentosRegistroEcfL210 = new ArrayList<>();

    /**
     * Loaded from the children whose parametrizacaoM300 references this row. Removing one from
     * this list deletes it because of orphan removal.
     */
    @OneToMany(mappedBy = "parametrizacaoM300", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcf> lancamentosRegistroEcfM300 = new ArrayList<>();

    /**
     * Loaded from the children whose parametrizacaoM350 references this row. Cascade ALL saves new
     * entries with the parent.
     */
    @OneToMany(mappedBy = "parametrizacaoM350", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcf> lancamentosRegistroEcfM350 = new ArrayList<>();

    /**
     * Loaded from the children whose parametrizacaoN630 references this row. An entry added here
     * without setting that field is saved with no link to this parent.
     */
    @OneToMany(mappedBy = "parametrizacaoN630", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcf> lancamentosRegistroEcfN630 = new ArrayList<>();

    /**
     * Loaded from the children whose parametrizacaoN670 references this row. Like the other four
     * lists, it starts empty rather than null.
     */
    @OneToMany(mappedBy = "parametrizacaoN670", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcf> lancamentosRegistroEcfN670 = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAnoCalendario() {
        return anoCalendario;
    }

    public void setAnoCalendario(Long anoCalendario) {
        this.anoCalendario = anoCalendario;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public IndiceEconomico getDreECF() {
        return dreECF;
    }

    public void setDreECF(IndiceEconomico dreECF) {
        this.dreECF = dreECF;
    }

    public List<LancamentosRegistrosEcf> getLancamentosRegistroEcfL210() {
        return lancamentosRegistroEcfL210;
    }

    /**
     * Replaces the list reference with the argument. Null makes the getter return null.
     */
    public void setLancamentosRegistroEcfL210(List<LancamentosRegistrosEcf> lancamentosRegistroEcfL210) {
        this.lancamentosRegistroEcfL210 = lancamentosRegistroEcfL210;
    }

    public List<LancamentosRegistrosEcf> getLancamentosRegistroEcfM300() {
        return lancamentosRegistroEcfM300;
    }

    public void setLancamentosRegistroEcfM300(List<LancamentosRegistrosEcf> lancamentosRegistroEcfM300) {
        this.lancamentosRegistroEcfM300 = lancamentosRegistroEcfM300;
    }

    public List<LancamentosRegistrosEcf> getLancamentosRegistroEcfM350() {
        return lancamentosRegistroEcfM350;
    }

    public void setLancamentosRegistroEcfM350(List<LancamentosRegistrosEcf> lancamentosRegistroEcfM350) {
        this.lancamentosRegistroEcfM350 = lancamentosRegistroEcfM350;
    }

    public List<LancamentosRegistrosEcf> getLancamentosRegistroEcfN630() {
        return lancamentosRegistroEcfN630;
    }

    public void setLancamentosRegistroEcfN630(List<LancamentosRegistrosEcf> lancamentosRegistroEcfN630) {
        this.lancamentosRegistroEcfN630 = lancamentosRegistroEcfN630;
    }

    public List<LancamentosRegistrosEcf> getLancamentosRegistroEcfN670() {
        return lancamentosRegistroEcfN670;
    }

    public void setLancamentosRegistroEcfN670(List<LancamentosRegistrosEcf> lancamentosRegistroEcfN670) {
        this.lancamentosRegistroEcfN670 = lancamentosRegistroEcfN670;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes the instance equal only to itself. Otherwise the keys decide, so two
        // loaded copies of the same row are equal.
        if (!(obj instanceof ParametrizacaoEcf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoEcf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key and the key's hash afterwards, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
