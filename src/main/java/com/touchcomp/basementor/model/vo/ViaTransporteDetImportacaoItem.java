/*
 * Maps each row of VIA_TRANS_DET_IMPOR_ITEM to a JPA entity that holds a sequence-generated key
 * and a codigo text of up to 100 characters. Equals and hashCode use only the key, and toString
 * returns the codigo.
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
@Table(name = "VIA_TRANS_DET_IMPOR_ITEM")
public class ViaTransporteDetImportacaoItem implements InterfaceVO, Serializable {

    /**
     * Each insert draws exactly one value from GEN_VIA_TRANS_DET_IMPOR_ITEM, since allocationSize
     * is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VIA_TRANS_DET_IMPOR_ITEM")
    @SequenceGenerator(name = "GEN_VIA_TRANS_DET_IMPOR_ITEM", sequenceName = "GEN_VIA_TRANS_DET_IMPOR_ITEM", allocationSize = 1)
    @Column(name = "ID_VIA_TRANS_DET_IMPOR_ITEM")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * An instance with a null key equals only itself, and two instances with keys 3 and 3 are
     * equal even when they are different objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViaTransporteDetImportacaoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ViaTransporteDetImportacaoItem) obj).getIdentificador());
    }

    /**
     * The hash is 0 until a key is assigned, then the key's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows codigo as stored, which can be null.
     */
    @Override
    public String toString() {
        return codigo;
    }
}
