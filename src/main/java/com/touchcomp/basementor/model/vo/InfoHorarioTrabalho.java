/*
 * Maps each row of INFO_HORARIO_TRABALHO to a JPA entity that ties a DiaSemana, an
 * EsocCadastroHorario and an EsocAux to start, end and interval timestamps, hour totals, an index
 * value and several Short flags. The row owns a list of EsocPreEvento children, which are saved,
 * merged and deleted along with it. Equality, hash and text form depend only on the
 * sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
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
@Table(name = "INFO_HORARIO_TRABALHO")
public class InfoHorarioTrabalho implements InterfaceVO, Serializable, InterfaceVOEsocial {

    /**
     * allocationSize 1 means each insert takes one value from GEN_INFO_HORARIO_TRABALHO, so ids
     * follow the sequence one by one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INFO_HORARIO_TRABALHO")
    @SequenceGenerator(name = "GEN_INFO_HORARIO_TRABALHO", sequenceName = "GEN_INFO_HORARIO_TRABALHO", allocationSize = 1)
    @Column(name = "ID_INFO_HORARIO_TRABALHO")
    private Long identificador;

    /**
     * These flags are nullable Short columns, not booleans; the class attaches no meaning to
     * particular values, so callers must agree on them and handle null.
     */
    private Short diaCompensado;

    /**
     * The three LAZY references are fetched only when first accessed. Nothing in the mapping marks
     * them as required, so any of them may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIA_SEMANA")
    private DiaSemana diaSemana;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_AUX")
    private EsocAux esocAux;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CADASTRO_HORARIO")
    private EsocCadastroHorario esocCadastroHorario;

    /**
     * TIMESTAMP keeps both date and time of day, so the interval and start and end fields store
     * full instants, not bare clock times.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date finalIntervalo;

    private Short folga;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horarioFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horarioInicial;

    /**
     * Nullable Double wrappers: null means no value, and unboxing a null one in arithmetic throws
     * NullPointerException.
     */
    private Double indice;

    private Short informarCodigoEsocial;

    @Temporal(TemporalType.TIMESTAMP)
    private Date inicioIntervalo;

    /**
     * mappedBy puts the foreign key on EsocPreEvento.infoHorario, so a child added here is linked
     * in the database only if that field also points back to this row. CascadeType.ALL carries
     * persist, merge and remove to the children, and orphanRemoval deletes a child once it is
     * taken out of this list. The list starts empty, so a new instance never returns null from the
     * getter unless the setter is given null.
     */
    @OneToMany(mappedBy = "infoHorario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    private Double totalHoras;

    private Double totalIntervalo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDiaCompensado() {
        return diaCompensado;
    }

    public void setDiaCompensado(Short diaCompensado) {
        this.diaCompensado = diaCompensado;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public EsocAux getEsocAux() {
        return esocAux;
    }

    public void setEsocAux(EsocAux esocAux) {
        this.esocAux = esocAux;
    }

    public EsocCadastroHorario getEsocCadastroHorario() {
        return esocCadastroHorario;
    }

    public void setEsocCadastroHorario(EsocCadastroHorario esocCadastroHorario) {
        this.esocCadastroHorario = esocCadastroHorario;
    }

    public Date getFinalIntervalo() {
        return finalIntervalo;
    }

    public void setFinalIntervalo(Date finalIntervalo) {
        this.finalIntervalo = finalIntervalo;
    }

    public Short getFolga() {
        return folga;
    }

    public void setFolga(Short folga) {
        this.folga = folga;
    }

    public Date getHorarioFinal() {
        return horarioFinal;
    }

    public void setHorarioFinal(Date horarioFinal) {
        this.horarioFinal = horarioFinal;
    }

    public Date getHorarioInicial() {
        return horarioInicial;
    }

    public void setHorarioInicial(Date horarioInicial) {
        this.horarioInicial = horarioInicial;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Short getInformarCodigoEsocial() {
        return informarCodigoEsocial;
    }

    public void setInformarCodigoEsocial(Short informarCodigoEsocial) {
        this.informarCodigoEsocial = informarCodigoEsocial;
    }

    public Date getInicioIntervalo() {
        return inicioIntervalo;
    }

    public void setInicioIntervalo(Date inicioIntervalo) {
        this.inicioIntervalo = inicioIntervalo;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Replaces the list reference itself, not its contents; the owning side stays on each
     * EsocPreEvento, so back-references must still be set on every child.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public Double getTotalIntervalo() {
        return totalIntervalo;
    }

    public void setTotalIntervalo(Double totalIntervalo) {
        this.totalIntervalo = totalIntervalo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null id is equal only to itself. instanceof also accepts subclasses
        // and rejects null.
        if (!(obj instanceof InfoHorarioTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfoHorarioTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and a different value after persist, so instances should
        // not be kept in hash-based collections across the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" for an unsaved instance, otherwise the id's digits.
        return String.valueOf(identificador);
    }
}
