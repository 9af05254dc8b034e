/*
 * Maps table EVENTO_N_FE as the root of a JOINED JPA inheritance tree, so each subclass keeps its
 * own columns in a separate table sharing this table's key, and loading a subclass joins both
 * tables. The base holds a day-precision event date, a reason stored as a large object, a number
 * string of up to 100 characters and a Short status, and every row of the tree draws its key from
 * sequence GEN_EVENTO_N_FE.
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EVENTO_N_FE")
@Inheritance(strategy = InheritanceType.JOINED)
public class EventoNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_N_FE")
    @SequenceGenerator(name = "GEN_EVENTO_N_FE", sequenceName = "GEN_EVENTO_N_FE", allocationSize = 1)
    @Column(name = "ID_EVENTO_N_FE")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @Lob
    private String motivo;

    @Column(length = 100)
    private String numeroNota;

    /**
     * A raw Short code that this class does not interpret.
     */
    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because instanceof accepts subclasses, a subclass instance and a base instance with the
        // same key compare equal; under JOINED inheritance both draw keys from the same sequence.
        if (!(obj instanceof EventoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0, and subclasses inherit this rule.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null while it is unset, for the root and its subclasses.
        return String.valueOf(identificador);
    }
}
