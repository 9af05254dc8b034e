/*
 * Maps the ESTADO_CIVIL lookup table, a row with a sequence key and a single name. The table
 * declares nome unique across all rows, with no company column in the constraint, and toString
 * shows the name for display.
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
@Table(name = "ESTADO_CIVIL", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ESTADO_CIVIL", columnNames = {"nome"}))
public class EstadoCivil implements InterfaceVO, Serializable {

    // The key comes from GEN_ESTADO_CIVIL, one value per insert, and stays null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESTADO_CIVIL")
    @SequenceGenerator(name = "GEN_ESTADO_CIVIL", sequenceName = "GEN_ESTADO_CIVIL", allocationSize = 1)
    @Column(name = "ID_ESTADO_CIVIL")
    private Long identificador;

    @Column(length = 250)
    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference is equal, so two unsaved rows with the same nome
        // are different.
        if (!(obj instanceof EstadoCivil) || identificador == null) {
            return false;
        }
        return identificador.equals(((EstadoCivil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows nome, which is null until set.
        return nome;
    }
}
