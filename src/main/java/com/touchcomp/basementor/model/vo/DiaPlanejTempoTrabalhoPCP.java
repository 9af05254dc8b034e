/*
 * Maps one planned day of a PlanejTempoTrabalhoPCP, holding a date, a number of work hours and the
 * list of DiaPlanejTempoTrabalhoPCPHor entries for that day. The day owns its entries: persisting,
 * merging or removing it cascades to them, and an entry taken out of the list is deleted. Each
 * entry must point back to this day through its own diaPlanejTempoTrabPCP field, because that
 * field, not this list, writes the foreign key.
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
@Table(name = "DIA_PLANEJ_TEMPO_TRABA_PCP")
public class DiaPlanejTempoTrabalhoPCP implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert; the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIA_PLANEJ_TEMPO_TRABA_PCP")
    @SequenceGenerator(name = "GEN_DIA_PLANEJ_TEMPO_TRABA_PCP", sequenceName = "GEN_DIA_PLANEJ_TEMPO_TRABA_PCP", allocationSize = 1)
    @Column(name = "ID_DIA_PLANEJ_TEMPO_TRABA_PCP")
    private Long identificador;

    /**
     * Date-only column; any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dia;

    /**
     * Starts as an empty ArrayList, so entries can be added to a new day without a null check.
     * Example: removing one of three entries and saving leaves two rows, because orphanRemoval
     * deletes the removed one.
     */
    @OneToMany(mappedBy = "diaPlanejTempoTrabPCP", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DiaPlanejTempoTrabalhoPCPHor> diaPlanejHorarios = new ArrayList<>();

    private Double numeroHorasTrab;

    /**
     * Lazy owning side written to ID_PLANEJ_TEMPO_TRABALHO_PCP.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJ_TEMPO_TRABALHO_PCP")
    private PlanejTempoTrabalhoPCP planejTempoTrabalhoPCP;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDia() {
        return dia;
    }

    public void setDia(Date dia) {
        this.dia = dia;
    }

    public List<DiaPlanejTempoTrabalhoPCPHor> getDiaPlanejHorarios() {
        return diaPlanejHorarios;
    }

    /**
     * Entries in the list passed here still need their back-reference set to this day for their
     * rows to be linked.
     */
    public void setDiaPlanejHorarios(List<DiaPlanejTempoTrabalhoPCPHor> diaPlanejHorarios) {
        this.diaPlanejHorarios = diaPlanejHorarios;
    }

    public Double getNumeroHorasTrab() {
        return numeroHorasTrab;
    }

    public void setNumeroHorasTrab(Double numeroHorasTrab) {
        this.numeroHorasTrab = numeroHorasTrab;
    }

    public PlanejTempoTrabalhoPCP getPlanejTempoTrabalhoPCP() {
        return planejTempoTrabalhoPCP;
    }

    public void setPlanejTempoTrabalhoPCP(PlanejTempoTrabalhoPCP planejTempoTrabalhoPCP) {
        this.planejTempoTrabalhoPCP = planejTempoTrabalhoPCP;
    }

    /**
     * A null key equals only the same instance; otherwise keys are compared through the other
     * side's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiaPlanejTempoTrabalhoPCP) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiaPlanejTempoTrabalhoPCP) obj).getIdentificador());
    }

    /**
     * 0 while unsaved, then the key's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * "null" before save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
