/*
 * JPA entity for table INDI_NR_PARC_SPED_PIS_COFIN reduced to a sequence-generated id, which is
 * the sole basis for equals, hashCode and toString.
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
@Table(name = "INDI_NR_PARC_SPED_PIS_COFIN")
public class IndicadorNrParcelasSpedPisCofins implements InterfaceVO, Serializable {

    /**
     * The id column is ID_INDI_NR_PARC_SPED_PIS_COFIN, and its values come one at a time from the
     * sequence of the same name.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INDI_NR_PARC_SPED_PIS_COFIN")
    @SequenceGenerator(name = "GEN_INDI_NR_PARC_SPED_PIS_COFIN", sequenceName = "GEN_INDI_NR_PARC_SPED_PIS_COFIN", allocationSize = 1)
    @Column(name = "ID_INDI_NR_PARC_SPED_PIS_COFIN")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of another class are never equal unless they are a subclass of this one, since
        // the test uses instanceof rather than an exact class match.
        if (!(obj instanceof IndicadorNrParcelasSpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((IndicadorNrParcelasSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
