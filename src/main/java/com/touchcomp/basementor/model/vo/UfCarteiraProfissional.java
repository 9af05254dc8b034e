/*
 * Maps a UF_CARTEIRA_PROFISSIONAL row that holds only a sequence id and a two-character sigla, and
 * the sigla is also its display text.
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
@Table(name = "UF_CARTEIRA_PROFISSIONAL")
public class UfCarteiraProfissional implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UF_CARTEIRA_PROFISSIONAL")
    @SequenceGenerator(name = "GEN_UF_CARTEIRA_PROFISSIONAL", sequenceName = "GEN_UF_CARTEIRA_PROFISSIONAL", allocationSize = 1)
    @Column(name = "ID_UF_CARTEIRA_PROFISSIONAL")
    private Long identificador;

    /**
     * Schema generation sizes the column to 2 characters, but nothing in the class trims or checks
     * what is passed to the setter.
     */
    @Column(length = 2)
    private String sigla;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id (an unsaved row) makes the instance unequal to everything but itself, and
        // hashCode then returns 0.
        if (!(obj instanceof UfCarteiraProfissional) || identificador == null) {
            return false;
        }
        return identificador.equals(((UfCarteiraProfissional) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a missing sigla into the text "null" instead of returning null.
        return String.valueOf(sigla);
    }
}
