/*
 * Maps table TIPO_RECOL_PREVIDENCIA to an entity with a sequence key and a Short code. Equality
 * and hashing use the key, and the code is the text form.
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
@Table(name = "TIPO_RECOL_PREVIDENCIA")
public class TipoRecolhimentoPrevidencia implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_RECOL_PREVIDENCIA")
    @SequenceGenerator(name = "GEN_TIPO_RECOL_PREVIDENCIA", sequenceName = "GEN_TIPO_RECOL_PREVIDENCIA", allocationSize = 1)
    @Column(name = "ID_TIPO_RECOL_PREVIDENCIA")
    private Long identificador;

    @Column(length = 100)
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
        // A null key leaves the object equal only to itself.
        if (!(obj instanceof TipoRecolhimentoPrevidencia) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoRecolhimentoPrevidencia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while no key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike String.valueOf, Objects.toString with a null default returns a real null when the
        // code is unset; code 7 gives "7".
        return Objects.toString(codigo, null);
    }
}
