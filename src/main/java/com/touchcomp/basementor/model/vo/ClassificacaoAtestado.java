/*
 * Persists a description and a Short field, ocupacionalMedico, keyed by an id taken from a
 * sequence. That id alone drives equality and hashing, and toString returns the description.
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
@Table(name = "CLASSIFICACAO_ATESTADO")
public class ClassificacaoAtestado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSIFICACAO_ATESTADO")
    @SequenceGenerator(name = "GEN_CLASSIFICACAO_ATESTADO", sequenceName = "GEN_CLASSIFICACAO_ATESTADO", allocationSize = 1)
    @Column(name = "ID_CLASSIFICACAO_ATESTADO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * A boxed Short, so it may be null as well as any short value; this class gives no meaning to
     * its values.
     */
    private Short ocupacionalMedico;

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

    public Short getOcupacionalMedico() {
        return ocupacionalMedico;
    }

    public void setOcupacionalMedico(Short ocupacionalMedico) {
        this.ocupacionalMedico = ocupacionalMedico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, which have a null id, compare equal only to themselves.
        if (!(obj instanceof ClassificacaoAtestado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClassificacaoAtestado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Matches equals: it is 0 while unsaved and then the id's hash, so the value changes once
        // the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}
