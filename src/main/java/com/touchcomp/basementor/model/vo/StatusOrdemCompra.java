/*
 * Maps a status row holding only a numeric status value under a sequence-generated key. With no
 * text field, toString falls back to the id, and equality uses the id as well.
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
@Table(name = "STATUS_ORDEM_COMPRA")
public class StatusOrdemCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_STATUS_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_STATUS_ORDEM_COMPRA", sequenceName = "GEN_STATUS_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_STATUS_ORDEM_COMPRA")
    private Long identificador;

    /**
     * A boxed Short with default column naming; null is allowed and no range is enforced here.
     */
    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusOrdemCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((StatusOrdemCompra) obj).getIdentificador());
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
