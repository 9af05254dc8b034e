/*
 * Maps a row of table GRUPO_INCID_ICMS_REL_SUB as a JPA entity that pairs one IncidenciaIcms with
 * one GrupoIncidenciaIcmsRel through two foreign-key columns. Its key comes from a database
 * sequence on insert. Equality, hashing and the text form all derive from that key alone, so an
 * instance only gains a stable identity once it has been persisted.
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
@Table(name = "GRUPO_INCID_ICMS_REL_SUB")
public class GrupoIncidenciaIcmsRelSub implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider draw one sequence value per insert, so ids follow the
     * sequence with no block of values reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_INCID_ICMS_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUPO_INCID_ICMS_REL_SUB", sequenceName = "GEN_GRUPO_INCID_ICMS_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUPO_INCID_ICMS_REL_SUB")
    private Long identificador;

    /**
     * Loaded lazily, so the referenced row is fetched on first access, which needs the persistence
     * context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_INCIDENCIA_ICMS_REL")
    private GrupoIncidenciaIcmsRel grupoIncidenciaIcmsRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public GrupoIncidenciaIcmsRel getGrupoIncidenciaIcmsRel() {
        return grupoIncidenciaIcmsRel;
    }

    public void setGrupoIncidenciaIcmsRel(GrupoIncidenciaIcmsRel grupoIncidenciaIcmsRel) {
        this.grupoIncidenciaIcmsRel = grupoIncidenciaIcmsRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself. Otherwise two instances match
        // when their ids match, e.g. both 15, even if they were loaded separately.
        if (!(obj instanceof GrupoIncidenciaIcmsRelSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoIncidenciaIcmsRelSub) obj).getIdentificador());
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
