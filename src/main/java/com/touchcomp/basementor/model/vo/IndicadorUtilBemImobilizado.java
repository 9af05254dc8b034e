/*
 * JPA entity for table INDICADOR_UTIL_BEM_IMOBI made up of a sequence-generated id, which also
 * serves as the basis for equals, hashCode and toString.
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
@Table(name = "INDICADOR_UTIL_BEM_IMOBI")
public class IndicadorUtilBemImobilizado implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each new instance draws a single value from
     * GEN_INDICADOR_UTIL_BEM_IMOBI, and that value is stored in ID_INDICADOR_UTIL_BEM_IMOBI.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INDICADOR_UTIL_BEM_IMOBI")
    @SequenceGenerator(name = "GEN_INDICADOR_UTIL_BEM_IMOBI", sequenceName = "GEN_INDICADOR_UTIL_BEM_IMOBI", allocationSize = 1)
    @Column(name = "ID_INDICADOR_UTIL_BEM_IMOBI")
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
        // Rejects null arguments and other types, and treats an instance without an id as unequal
        // to any other object.
        if (!(obj instanceof IndicadorUtilBemImobilizado) || identificador == null) {
            return false;
        }
        return identificador.equals(((IndicadorUtilBemImobilizado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf uses its Object overload for a Long, so a null id prints as "null"
        // instead of throwing.
        return String.valueOf(identificador);
    }
}
