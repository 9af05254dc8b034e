/*
 * Maps the SITUACAO_MANIFESTO_N_FE table, whose only mapped state is its id. Ids are drawn one
 * value at a time from the GEN_SITUACAO_MANIFESTO_N_FE sequence.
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
@Table(name = "SITUACAO_MANIFESTO_N_FE")
public class SituacaoManifestoNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_MANIFESTO_N_FE")
    @SequenceGenerator(name = "GEN_SITUACAO_MANIFESTO_N_FE", sequenceName = "GEN_SITUACAO_MANIFESTO_N_FE", allocationSize = 1)
    @Column(name = "ID_SITUACAO_MANIFESTO_N_FE")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identity is the id. Distinct instances with id 4 are equal, while an instance with a null id
     * is equal only to itself, and hashCode yields 0 for it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoManifestoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoManifestoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, so an unsaved row prints as null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
