/*
 * Maps TIPO_HORA_REL_TOUCH rows holding a generated key, a description and two short fields,
 * padrao and tipoHora. Key-only equality and hashing make loaded copies of one row interchangeable
 * in collections, and toString shows the description.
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
@Table(name = "TIPO_HORA_REL_TOUCH")
public class TipoHoraRelTouch implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_TIPO_HORA_REL_TOUCH on insert, one value per row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_HORA_REL_TOUCH")
    @SequenceGenerator(name = "GEN_TIPO_HORA_REL_TOUCH", sequenceName = "GEN_TIPO_HORA_REL_TOUCH", allocationSize = 1)
    @Column(name = "ID_TIPO_HORA_REL_TOUCH")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * This class does not limit how many rows may have padrao set.
     */
    private Short padrao;

    /**
     * A nullable Short stored without a range check.
     */
    private Short tipoHora;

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

    public Short getPadrao() {
        return padrao;
    }

    public void setPadrao(Short padrao) {
        this.padrao = padrao;
    }

    public Short getTipoHora() {
        return tipoHora;
    }

    public void setTipoHora(Short tipoHora) {
        this.tipoHora = tipoHora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoHoraRelTouch) || identificador == null) {
            return false;
        }
        // Compared through the getter so proxies of this class answer with their key.
        return identificador.equals(((TipoHoraRelTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Description text, possibly null.
        return descricao;
    }
}
