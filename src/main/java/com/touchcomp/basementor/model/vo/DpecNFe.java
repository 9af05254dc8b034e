/*
 * Maps one row of DPEC_N_FE to a JPA entity that holds a protocol number and the timestamp of that
 * protocol. Identity rests on a sequence-generated identifier: equals, hashCode and toString all
 * read it. Two instances therefore stand for the same row only once each has been given the same
 * non-null value.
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
@Table(name = "DPEC_N_FE")
public class DpecNFe implements InterfaceVO, Serializable {

    /**
     * Each insert draws a single value from GEN_DPEC_N_FE, because allocationSize 1 keeps the
     * provider from reserving blocks of numbers in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DPEC_N_FE")
    @SequenceGenerator(name = "GEN_DPEC_N_FE", sequenceName = "GEN_DPEC_N_FE", allocationSize = 1)
    @Column(name = "ID_DPEC_N_FE")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day along with the date, unlike the DATE-only mappings of the
     * packaging entities.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraProt;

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
        // An instance without an identifier equals only itself, which the identity check above
        // handles; two unsaved instances with the same protocol data still compare unequal.
        if (!(obj instanceof DpecNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((DpecNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the identifier is null and the Long's own hash once one
        // is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
