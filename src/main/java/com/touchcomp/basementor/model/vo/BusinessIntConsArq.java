/*
 * Stores a single text value of up to 100 characters under a sequence-generated id in
 * BUSINESS_INT_CONS_ARQ. BusinessIntelligence refers to a row of it through
 * ID_BUSINESS_INT_CONS_ARQ and cascades saves and removals to it.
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
@Table(name = "BUSINESS_INT_CONS_ARQ")
public class BusinessIntConsArq implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INT_CONS_ARQ")
    @SequenceGenerator(name = "GEN_BUSINESS_INT_CONS_ARQ", sequenceName = "GEN_BUSINESS_INT_CONS_ARQ", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INT_CONS_ARQ")
    private Long identificador;

    @Column(length = 100)
    private String tagInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getTagInicial() {
        return tagInicial;
    }

    public void setTagInicial(String tagInicial) {
        this.tagInicial = tagInicial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntConsArq) || identificador == null) {
            return false;
        }
        // The ids are compared with equals rather than ==, because Long values outside the small
        // cached range are distinct objects. For example, two separately loaded instances with id
        // 500 are equal here.
        return identificador.equals(((BusinessIntConsArq) obj).getIdentificador());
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
