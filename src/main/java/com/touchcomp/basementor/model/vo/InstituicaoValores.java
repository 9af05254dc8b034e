/*
 * Maps each row of INSTITUICAO_VALORES to a JPA entity holding a bank name, a bank number kept as
 * text and a Short flag, with equality, hash and text form based only on the sequence-generated
 * id.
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
@Table(name = "INSTITUICAO_VALORES")
public class InstituicaoValores implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INSTITUICAO_VALORES")
    @SequenceGenerator(name = "GEN_INSTITUICAO_VALORES", sequenceName = "GEN_INSTITUICAO_VALORES", allocationSize = 1)
    @Column(name = "ID_INSTITUICAO_VALORES")
    private Long identificador;

    /**
     * A nullable Short, not a boolean, so callers must treat null as a separate case from any set
     * value.
     */
    private Short liberarCnab;

    @Column(length = 250)
    private String nomeBanco;

    private String nrBanco;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getLiberarCnab() {
        return liberarCnab;
    }

    public void setLiberarCnab(Short liberarCnab) {
        this.liberarCnab = liberarCnab;
    }

    public String getNomeBanco() {
        return nomeBanco;
    }

    public void setNomeBanco(String nomeBanco) {
        this.nomeBanco = nomeBanco;
    }

    public String getNrBanco() {
        return nrBanco;
    }

    public void setNrBanco(String nrBanco) {
        this.nrBanco = nrBanco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same reference compares equal.
        if (!(obj instanceof InstituicaoValores) || identificador == null) {
            return false;
        }
        return identificador.equals(((InstituicaoValores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before persist, the id's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
