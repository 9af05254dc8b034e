/*
 * Maps TP_ADD_DEC, a row whose only data is a lazy link to one Evento. equals, hashCode and
 * toString use the generated id alone.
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
@Table(name = "TP_ADD_DEC")
public class TpAddDec implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from sequence GEN_TP_ADD_DEC.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TP_ADD_DEC")
    @SequenceGenerator(name = "GEN_TP_ADD_DEC", sequenceName = "GEN_TP_ADD_DEC", allocationSize = 1)
    @Column(name = "ID_TP_ADD_DEC")
    private Long identificador;

    /**
     * Owns ID_EVENTO. Nothing here makes the link unique, so several rows may point at the same
     * Evento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row without an id equals only itself, even when another row links the same Evento.
        if (!(obj instanceof TpAddDec) || identificador == null) {
            return false;
        }
        return identificador.equals(((TpAddDec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" as text before the id exists.
        return String.valueOf(identificador);
    }
}
