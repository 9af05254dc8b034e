/*
 * Maps a status row with a sequence-generated key and a single ativo flag stored in column ATIVO.
 * The class does not interpret the flag's values. Identity, hashing and display go through
 * identificador only.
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
@Table(name = "STATUS_COOPERADO")
public class StatusCooperado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_STATUS_COOPERADO")
    @SequenceGenerator(name = "GEN_STATUS_COOPERADO", sequenceName = "GEN_STATUS_COOPERADO", allocationSize = 1)
    @Column(name = "ID_STATUS_COOPERADO")
    private Long identificador;

    /**
     * A boxed Short, so a row can hold null as well as any numeric value; callers comparing it
     * must handle null before unboxing.
     */
    @Column(name = "ATIVO")
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((StatusCooperado) obj).getIdentificador());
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
