/*
 * JPA entity for table ESOC_CADASTRO_HORARIO that ties a HorarioTrabalho, a single
 * InfoHorarioTrabalho, a TipoJornada and a possuiHoraNoturna flag together, and also owns a
 * cascaded list of InfoHorarioTrabalho rows. The list is the inverse side of a relation kept on
 * each child, so a child's own link must be set for it to join this record, while saving or
 * deleting this entity carries through to the children. Identity follows identificador only.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_CADASTRO_HORARIO")
public class EsocCadastroHorario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADASTRO_HORARIO")
    @SequenceGenerator(name = "GEN_ESOC_CADASTRO_HORARIO", sequenceName = "GEN_ESOC_CADASTRO_HORARIO", allocationSize = 1)
    @Column(name = "ID_ESOC_CADASTRO_HORARIO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO")
    private HorarioTrabalho horario;

    /**
     * This single reference lives in its own column, apart from listaHorario below; nothing here
     * keeps the two in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFO_HORARIO")
    private InfoHorarioTrabalho infoHorario;

    /**
     * mappedBy makes the child's esocCadastroHorario property the owner of the foreign key, so
     * adding to this list alone writes no link; orphanRemoval deletes a child row once it is taken
     * out of the list while the entity is managed.
     */
    @OneToMany(mappedBy = "esocCadastroHorario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<com.touchcomp.basementor.model.vo.InfoHorarioTrabalho> listaHorario = new ArrayList<>();

    /**
     * A Short rather than a boolean, so null is possible when unset; the column name comes from
     * default naming.
     */
    private Short possuiHoraNoturna;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_JORNADA")
    private TipoJornada tipoJornada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HorarioTrabalho getHorario() {
        return horario;
    }

    public void setHorario(HorarioTrabalho horario) {
        this.horario = horario;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public List<com.touchcomp.basementor.model.vo.InfoHorarioTrabalho> getListaHorario() {
        return listaHorario;
    }

    public void setListaHorario(List<com.touchcomp.basementor.model.vo.InfoHorarioTrabalho> listaHorario) {
        this.listaHorario = listaHorario;
    }

    public Short getPossuiHoraNoturna() {
        return possuiHoraNoturna;
    }

    public void setPossuiHoraNoturna(Short possuiHoraNoturna) {
        this.possuiHoraNoturna = possuiHoraNoturna;
    }

    public TipoJornada getTipoJornada() {
        return tipoJornada;
    }

    public void setTipoJornada(TipoJornada tipoJornada) {
        this.tipoJornada = tipoJornada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroHorario) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroHorario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and 42 for id 42, so the hash changes once the
        // entity is saved and an unsaved instance placed in a hashed set may not be found there
        // afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
