/*
 * JPA link entity for table ESOC_COND_AMB_TRAB_MEDICO that points lazily to one
 * EsocCadastroMedicoResponsavel through column ID_ESOC_CADASTRO_MEDICO_RESPO, the same name as
 * that entity's own id column. Identity is the sequence-generated identificador alone.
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
@Table(name = "ESOC_COND_AMB_TRAB_MEDICO")
public class EsocCondAmbTrabMedico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_COND_AMB_TRAB_MEDICO")
    @SequenceGenerator(name = "GEN_ESOC_COND_AMB_TRAB_MEDICO", sequenceName = "GEN_ESOC_COND_AMB_TRAB_MEDICO", allocationSize = 1)
    @Column(name = "ID_ESOC_COND_AMB_TRAB_MEDICO")
    private Long identificador;

    /**
     * Many rows may point at the same EsocCadastroMedicoResponsavel. No cascade is set, so that
     * record must already be saved before this row is, and deleting this row leaves it in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CADASTRO_MEDICO_RESPO")
    private EsocCadastroMedicoResponsavel esocCadastroMedicoResponsavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocCadastroMedicoResponsavel getEsocCadastroMedicoResponsavel() {
        return esocCadastroMedicoResponsavel;
    }

    public void setEsocCadastroMedicoResponsavel(EsocCadastroMedicoResponsavel esocCadastroMedicoResponsavel) {
        this.esocCadastroMedicoResponsavel = esocCadastroMedicoResponsavel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id this is equal only to itself; otherwise the ids are compared with
        // Long.equals, so ids 5 and 5 match even when the Long objects differ.
        if (!(obj instanceof EsocCondAmbTrabMedico) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCondAmbTrabMedico) obj).getIdentificador());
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
