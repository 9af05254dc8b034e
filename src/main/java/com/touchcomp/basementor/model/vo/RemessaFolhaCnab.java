/*
 * Maps REMESSA_FOLHA_CNAB, which holds only a generated id and a vOClass string. Instances are
 * compared and hashed by that id alone.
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
@Table(name = "REMESSA_FOLHA_CNAB")
public class RemessaFolhaCnab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REMESSA_FOLHA_CNAB")
    @SequenceGenerator(name = "GEN_REMESSA_FOLHA_CNAB", sequenceName = "GEN_REMESSA_FOLHA_CNAB", allocationSize = 1)
    @Column(name = "ID_REMESSA_FOLHA_CNAB")
    private Long identificador;

    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are never equal unless they are the same object. A saved instance
        // matches any RemessaFolhaCnab with the same id.
        if (!(obj instanceof RemessaFolhaCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemessaFolhaCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the sequence has assigned an id.
        return String.valueOf(identificador);
    }
}
