/*
 * Maps table NACIONALIDADE as a JPA entity that holds a description and a code under a
 * sequence-generated key. Equality and hashing rely only on identificador, while toString shows
 * the description.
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
@Table(name = "NACIONALIDADE")
public class Nacionalidade implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert. The key is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NACIONALIDADE")
    @SequenceGenerator(name = "GEN_NACIONALIDADE", sequenceName = "GEN_NACIONALIDADE", allocationSize = 1)
    @Column(name = "ID_NACIONALIDADE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are equal only if they are the same reference. Saved ones compare
        // by key, so two with identificador 3 are equal even if their descricao differs.
        if (!(obj instanceof Nacionalidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((Nacionalidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use only the key. The value is 0 while the key is
        // null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, so the result is null when no description is set. Callers that
        // concatenate or display it must allow for that.
        return descricao;
    }
}
