/*
 * JPA entity for the PORTE_ESTABELECIMENTO table, holding only a sequence key and a short numeric
 * code. Equality and hashing follow the key, as in the other entities of this package.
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
@Table(name = "PORTE_ESTABELECIMENTO")
public class PorteEstabelecimento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PORTE_ESTABELECIMENTO")
    @SequenceGenerator(name = "GEN_PORTE_ESTABELECIMENTO", sequenceName = "GEN_PORTE_ESTABELECIMENTO", allocationSize = 1)
    @Column(name = "ID_PORTE_ESTABELECIMENTO")
    private Long identificador;

    /**
     * Small numeric code; nothing here limits its range or makes it unique.
     */
    private Short codigo;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) is never equal to another object.
        if (!(obj instanceof PorteEstabelecimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((PorteEstabelecimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null code into the text "null", so toString never returns null; a
        // code of 3 prints as "3".
        return String.valueOf(codigo);
    }
}
