/*
 * Maps a CODIGO_AJUSTE_IPI row with a sequence-generated identifier and one Integer column. The
 * getters and setters only store values, and equality, hashing and the text form use the
 * identifier alone.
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
@Table(name = "CODIGO_AJUSTE_IPI")
public class CodigoAjusteIpi implements InterfaceVO, Serializable {

    /**
     * Each insert takes the next value of GEN_CODIGO_AJUSTE_IPI, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CODIGO_AJUSTE_IPI")
    @SequenceGenerator(name = "GEN_CODIGO_AJUSTE_IPI", sequenceName = "GEN_CODIGO_AJUSTE_IPI", allocationSize = 1)
    @Column(name = "ID_CODIGO_AJUSTE_IPI")
    private Long identificador;

    /**
     * A nullable Integer with no range checked in this class; a missing value stays null rather
     * than 0.
     */
    private Integer utilizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getUtilizacao() {
        return utilizacao;
    }

    public void setUtilizacao(Integer utilizacao) {
        this.utilizacao = utilizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so unsaved codes compare equal only to themselves.
        if (!(obj instanceof CodigoAjusteIpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((CodigoAjusteIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier exists, then its Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" as text while unsaved.
        return String.valueOf(identificador);
    }
}
