/*
 * Maps EvtentoEpec to table EVTENTO_EPEC with a sequence key, a protocol timestamp and a protocol
 * number. Equality, hash and text form are all derived from identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EVTENTO_EPEC")
public class EvtentoEpec implements InterfaceVO, Serializable {

    /**
     * Each new row makes one sequence call, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVTENTO_EPEC")
    @SequenceGenerator(name = "GEN_EVTENTO_EPEC", sequenceName = "GEN_EVTENTO_EPEC", allocationSize = 1)
    @Column(name = "ID_EVTENTO_EPEC")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraProt;

    /**
     * An Integer holds values only up to 2147483647, so a larger protocol number cannot be stored
     * here.
     */
    private Integer nrProtocolo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHoraProt() {
        return dataHoraProt;
    }

    public void setDataHoraProt(Date dataHoraProt) {
        this.dataHoraProt = dataHoraProt;
    }

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved object, whose id is null, is equal only to itself.
        if (!(obj instanceof EvtentoEpec) || identificador == null) {
            return false;
        }
        return identificador.equals(((EvtentoEpec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // For example, a null id gives 0, and id 7 gives Long.hashCode(7), which is 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" before the id is assigned.
        return String.valueOf(identificador);
    }
}
