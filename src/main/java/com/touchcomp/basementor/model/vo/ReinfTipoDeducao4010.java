/*
 * JPA entity for REINF_TIPO_DEDUCAO4010 carrying only its generated identificador, which also
 * drives equality, hashing and the string form.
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
@Table(name = "REINF_TIPO_DEDUCAO4010")
public class ReinfTipoDeducao4010 implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per new row, with no block of ids cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_TIPO_DEDUCAO4010")
    @SequenceGenerator(name = "GEN_REINF_TIPO_DEDUCAO4010", sequenceName = "GEN_REINF_TIPO_DEDUCAO4010", allocationSize = 1)
    @Column(name = "ID_REINF_TIPO_DEDUCAO4010")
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
        // Returns false whenever this id is null, so two new instances differ even if built
        // identically; subclasses pass the instanceof test.
        if (!(obj instanceof ReinfTipoDeducao4010) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfTipoDeducao4010) obj).getIdentificador());
    }

    /**
     * Hash is Objects.hashCode of the id: 0 while null, so it shifts when the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf yields the text null for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
