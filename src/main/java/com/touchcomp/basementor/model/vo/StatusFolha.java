/*
 * Maps a status row with a numeric codigo and a descricao of up to 100 characters under a
 * sequence-generated key. Equality uses identificador only, so two rows sharing a codigo stay
 * distinct; toString shows the description.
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
 * Status of a payroll (MovimentoFolha.statusFolha): the code the payroll files and listings read
 * (1 normal, 3 rescission, the others leaves and returns).
 */
@Entity
@Table(name = "STATUS_FOLHA")
public class StatusFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_STATUS_FOLHA")
    @SequenceGenerator(name = "GEN_STATUS_FOLHA", sequenceName = "GEN_STATUS_FOLHA", allocationSize = 1)
    @Column(name = "ID_STATUS_FOLHA")
    private Long identificador;

    /**
     * Uses the default column name. This class sets no range or uniqueness for the code, so any
     * Short value or null can be stored.
     */
    private Short codigo;

    /**
     * Capped at 100 characters, shorter than the 250 used by the other status descriptions in this
     * package.
     */
    @Column(length = 100)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof StatusFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((StatusFolha) obj).getIdentificador());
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
