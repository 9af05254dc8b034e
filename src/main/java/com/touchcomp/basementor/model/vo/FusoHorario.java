/*
 * Holds a time zone row with its code and description, keyed by a sequence-assigned id that alone
 * drives equality and hashing, while the text form is built from the code and description.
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

/**
 * A time zone; the code is its offset from GMT, such as "-03:00".
 */
@Entity
@Table(name = "FUSO_HORARIO")
public class FusoHorario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FUSO_HORARIO")
    @SequenceGenerator(name = "GEN_FUSO_HORARIO", sequenceName = "GEN_FUSO_HORARIO", allocationSize = 1)
    @Column(name = "ID_FUSO_HORARIO")
    private Long identificador;

    /**
     * The 10-character width applies to the generated column; nothing here checks the length
     * before saving.
     */
    @Column(length = 10)
    private String codigo;

    @Column(length = 100)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FusoHorario) || identificador == null) {
            return false;
        }
        return identificador.equals(((FusoHorario) obj).getIdentificador());
    }

    /**
     * Hashes only the id and gives 0 while it is null, so an instance must not get its id while it
     * sits in a hash set or as a map key, or it will no longer be found there.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Joins code and description with " - ", so code "-03:00" and description "X" print "-03:00 -
     * X"; a null field prints as "null".
     */
    @Override
    public String toString() {
        return codigo + " - " + descricao;
    }
}
