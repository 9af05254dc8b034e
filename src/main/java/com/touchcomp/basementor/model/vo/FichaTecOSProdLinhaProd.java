/*
 * JPA entity for table FICH_TEC_OS_PROD_LINHA_PROD that maps only a sequence-generated id. equals,
 * hashCode and toString all use that id, so two instances match only by saved row.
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
@Table(name = "FICH_TEC_OS_PROD_LINHA_PROD")
public class FichaTecOSProdLinhaProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FICH_TEC_OS_PROD_LINHA_PROD")
    @SequenceGenerator(name = "GEN_FICH_TEC_OS_PROD_LINHA_PROD", sequenceName = "GEN_FICH_TEC_OS_PROD_LINHA_PROD", allocationSize = 1)
    @Column(name = "ID_FICH_TEC_OS_PROD_LINHA_PROD")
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
        // An unsaved instance with a null id is equal only to itself.
        if (!(obj instanceof FichaTecOSProdLinhaProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((FichaTecOSProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf returns "null" for an unsaved entity and the digits of the id otherwise,
        // for example "7".
        return String.valueOf(identificador);
    }
}
