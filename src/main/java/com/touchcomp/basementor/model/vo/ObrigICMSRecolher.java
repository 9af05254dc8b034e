/*
 * Maps OBRIG_ICMS_RECOLHER as a JPA entity carrying a sequence-generated identificador and a short
 * tipo code. Equality, hashing and the text form depend only on the identifier, so tipo plays no
 * part in comparing two rows.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OBRIG_ICMS_RECOLHER")
public class ObrigICMSRecolher implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBRIG_ICMS_RECOLHER")
    @SequenceGenerator(name = "GEN_OBRIG_ICMS_RECOLHER", sequenceName = "GEN_OBRIG_ICMS_RECOLHER", allocationSize = 1)
    @Column(name = "ID_OBRIG_ICMS_RECOLHER")
    private Long identificador;

    /**
     * Mapped with the provider's default column name and type. As a wrapper it stays null until
     * set.
     */
    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes every comparison except the same reference false. Otherwise ids
        // are compared through the other object's getter.
        if (!(obj instanceof ObrigICMSRecolher) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObrigICMSRecolher) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 for an unsaved entity, then the identifier's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" for an unsaved entity.
        return String.valueOf(identificador);
    }
}
