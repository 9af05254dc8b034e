/*
 * Maps ANALI_CUSTO_CEL_RAT_OP_TIPO as a JPA entity whose only column is its sequence-generated
 * identificador, so a row carries nothing beyond its key.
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
@Table(name = "ANALI_CUSTO_CEL_RAT_OP_TIPO")
public class AnaliseCustoCelRatOpTipo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALI_CUSTO_CEL_RAT_OP_TIPO")
    @SequenceGenerator(name = "GEN_ANALI_CUSTO_CEL_RAT_OP_TIPO", sequenceName = "GEN_ANALI_CUSTO_CEL_RAT_OP_TIPO", allocationSize = 1)
    @Column(name = "ID_ANALI_CUSTO_CEL_RAT_OP_TIPO")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference matches; otherwise ids are compared.
        if (!(obj instanceof AnaliseCustoCelRatOpTipo) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoCelRatOpTipo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id exists, so the hash changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
