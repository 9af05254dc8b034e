/*
 * Maps SETOR_USUARIO rows that hold only a sequence-generated key and a descricao of up to 250
 * characters, which the table declares unique across all rows. Equality uses the key alone.
 * toString returns the description, so printing an instance shows that text, or null when none is
 * set.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "SETOR_USUARIO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SETOR_USUARIO", columnNames = {"descricao"}))
public class SetorUsuario implements InterfaceVO, Serializable {

    // allocationSize = 1 means one sequence call for each inserted row.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SETOR_USUARIO")
    @SequenceGenerator(name = "GEN_SETOR_USUARIO", sequenceName = "GEN_SETOR_USUARIO", allocationSize = 1)
    @Column(name = "ID_SETOR_USUARIO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A subclass instance, such as a provider proxy, still compares correctly, because
        // instanceof accepts subclasses and the other key is read through its getter.
        if (!(obj instanceof SetorUsuario) || identificador == null) {
            return false;
        }
        return identificador.equals(((SetorUsuario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
