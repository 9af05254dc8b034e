/*
 * Maps ITEM_PREVISAO_FERIAS rows to a JPA entity that holds, for one Colaborador under a parent
 * PrevisaoFerias, six day-precision dates, two Double counts (diasGozados, numeroAvos) and two
 * Short fields. The class validates nothing. It does not order the dates, relate diasGozados to
 * them or compute numeroAvos, so those rules live in the code that fills it. Identity, hashing and
 * toString depend only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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

@Entity
@Table(name = "ITEM_PREVISAO_FERIAS")
public class ItemPrevisaoFerias implements InterfaceVO, Serializable {

    /**
     * Generated from GEN_ITEM_PREVISAO_FERIAS when persisted, with allocationSize 1 so each insert
     * consumes exactly one value. It is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREVISAO_FERIAS")
    @SequenceGenerator(name = "GEN_ITEM_PREVISAO_FERIAS", sequenceName = "GEN_ITEM_PREVISAO_FERIAS", allocationSize = 1)
    @Column(name = "ID_ITEM_PREVISAO_FERIAS")
    private Long identificador;

    /**
     * Lazy reference: the Colaborador is loaded on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Double wrappers that start null, so check them before arithmetic; unboxing null throws
     * NullPointerException.
     */
    private Double diasGozados;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on these Date objects is
     * lost after a save and reload. Compare such values at day granularity.
     */
    @Temporal(TemporalType.DATE)
    private Date fimPeriodoAquisitivo;

    @Temporal(TemporalType.DATE)
    private Date gozoFeriasFinal;

    @Temporal(TemporalType.DATE)
    private Date gozoFeriasInicial;

    @Temporal(TemporalType.DATE)
    private Date inicioPeriodoAquisitivo;

    private Double numeroAvos;

    @Temporal(TemporalType.DATE)
    private Date pagFerias;

    /**
     * Starts at 0 for an object built with new, while aVencer starts null. Loading a row replaces
     * both with the stored column values.
     */
    private Short selecionarFerias = 0;

    @Temporal(TemporalType.DATE)
    private Date vencFerias;

    /**
     * The parent PrevisaoFerias is fetched lazily, on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREVISAO")
    private PrevisaoFerias previsao;

    private Short aVencer;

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

    public Double getDiasGozados() {
        return diasGozados;
    }

    public void setDiasGozados(Double diasGozados) {
        this.diasGozados = diasGozados;
    }

    public Date getFimPeriodoAquisitivo() {
        return fimPeriodoAquisitivo;
    }

    public void setFimPeriodoAquisitivo(Date fimPeriodoAquisitivo) {
        this.fimPeriodoAquisitivo = fimPeriodoAquisitivo;
    }

    public Date getGozoFeriasFinal() {
        return gozoFeriasFinal;
    }

    public void setGozoFeriasFinal(Date gozoFeriasFinal) {
        this.gozoFeriasFinal = gozoFeriasFinal;
    }

    public Date getGozoFeriasInicial() {
        return gozoFeriasInicial;
    }

    public void setGozoFeriasInicial(Date gozoFeriasInicial) {
        this.gozoFeriasInicial = gozoFeriasInicial;
    }

    public Date getInicioPeriodoAquisitivo() {
        return inicioPeriodoAquisitivo;
    }

    public void setInicioPeriodoAquisitivo(Date inicioPeriodoAquisitivo) {
        this.inicioPeriodoAquisitivo = inicioPeriodoAquisitivo;
    }

    public Double getNumeroAvos() {
        return numeroAvos;
    }

    public void setNumeroAvos(Double numeroAvos) {
        this.numeroAvos = numeroAvos;
    }

    public Date getPagFerias() {
        return pagFerias;
    }

    public void setPagFerias(Date pagFerias) {
        this.pagFerias = pagFerias;
    }

    public Short getSelecionarFerias() {
        return selecionarFerias;
    }

    public void setSelecionarFerias(Short selecionarFerias) {
        this.selecionarFerias = selecionarFerias;
    }

    public Date getVencFerias() {
        return vencFerias;
    }

    public void setVencFerias(Date vencFerias) {
        this.vencFerias = vencFerias;
    }

    public PrevisaoFerias getPrevisao() {
        return previsao;
    }

    public void setPrevisao(PrevisaoFerias previsao) {
        this.previsao = previsao;
    }

    /**
     * The accessors keep the field's lowercase first letter (getaVencer, setaVencer), so JavaBeans
     * introspection reports the property as aVencer. Renaming them to getAVencer would make bean
     * tools see AVencer instead.
     */
    public Short getaVencer() {
        return aVencer;
    }

    public void setaVencer(Short aVencer) {
        this.aVencer = aVencer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevisaoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevisaoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
