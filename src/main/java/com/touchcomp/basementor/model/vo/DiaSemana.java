/*
 * Maps DIA_SEMANA rows through JPA, pairing a Short dia number with a description of up to 30
 * characters. equals and hashCode rely only on the generated identificador, while toString returns
 * the description for display.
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

/** Day of the week of a work schedule; dia follows Calendar.DAY_OF_WEEK, Sunday 1 to Saturday 7. */
@Entity
@Table(name = "DIA_SEMANA")
public class DiaSemana implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one value from GEN_DIA_SEMANA per insert. identificador is null until
     * the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIA_SEMANA")
    @SequenceGenerator(name = "GEN_DIA_SEMANA", sequenceName = "GEN_DIA_SEMANA", allocationSize = 1)
    @Column(name = "ID_DIA_SEMANA")
    private Long identificador;

    /**
     * The class applies no range check: whatever Short the caller sets, including null, is handed
     * to the provider unchanged.
     */
    private Short dia;

    @Column(length = 30)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDia() {
        return dia;
    }

    public void setDia(Short dia) {
        this.dia = dia;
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
        // Two rows with the same dia but different ids are unequal, because only identificador is
        // compared. An unsaved instance equals only itself.
        if (!(obj instanceof DiaSemana) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiaSemana) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, or null when no description was set.
        return descricao;
    }
}
