/*
 * Maps one row of OUTROS_PRE_EVENTO_OS_L_PROD, whose only data besides its key is a lazily loaded
 * many-to-one link to PreEventoOsLinhaProdOut. Identity rests wholly on the sequence-generated
 * key, since equals, hashCode and toString all read identificador, so an instance behaves as a
 * distinct value only once that key is assigned.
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
@Table(name = "OUTROS_PRE_EVENTO_OS_L_PROD")
public class OutrosPreEventoOsLProd implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider takes one value from GEN_OUTROS_PRE_EVENTO_OS_L_PROD per
     * insert rather than reserving a block, so each id comes straight from the database sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OUTROS_PRE_EVENTO_OS_L_PROD")
    @SequenceGenerator(name = "GEN_OUTROS_PRE_EVENTO_OS_L_PROD", sequenceName = "GEN_OUTROS_PRE_EVENTO_OS_L_PROD", allocationSize = 1)
    @Column(name = "ID_OUTROS_PRE_EVENTO_OS_L_PROD")
    private Long identificador;

    /**
     * The linked row is fetched on first access, not together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_EVENTO_OS_LINHA_PROD_OUT")
    private PreEventoOsLinhaProdOut preEventoOsLinhaProdOut;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PreEventoOsLinhaProdOut getPreEventoOsLinhaProdOut() {
        return preEventoOsLinhaProdOut;
    }

    public void setPreEventoOsLinhaProdOut(PreEventoOsLinhaProdOut preEventoOsLinhaProdOut) {
        this.preEventoOsLinhaProdOut = preEventoOsLinhaProdOut;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance has a null key and equals only itself, so two new objects never
        // compare equal even when they hold the same link.
        if (!(obj instanceof OutrosPreEventoOsLProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((OutrosPreEventoOsLProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, and the hash changes once the key is set, so an
        // instance kept in a hash set across its first save must be removed and added again.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the key is assigned.
        return String.valueOf(identificador);
    }
}
