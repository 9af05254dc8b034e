/*
 * Maps the TIPO_DEFICIENCIA table to an entity that holds only a sequence-generated key and a code
 * of up to 100 characters. Equality and hashing both rest on identificador, and toString shows the
 * code.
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
@Table(name = "TIPO_DEFICIENCIA")
public class TipoDeficiencia implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the GEN_TIPO_DEFICIENCIA sequence (allocationSize 1), so
     * identificador stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_DEFICIENCIA")
    @SequenceGenerator(name = "GEN_TIPO_DEFICIENCIA", sequenceName = "GEN_TIPO_DEFICIENCIA", allocationSize = 1)
    @Column(name = "ID_TIPO_DEFICIENCIA")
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador returns false here, so two distinct instances that are both unsaved
        // never match. After the identity check, only a saved id can make two objects equal.
        if (!(obj instanceof TipoDeficiencia) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoDeficiencia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of the text null when codigo is unset.
        return Objects.toString(codigo, "");
    }
}
