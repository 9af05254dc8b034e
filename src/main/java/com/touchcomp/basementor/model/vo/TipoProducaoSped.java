/*
 * Maps table TIPO_PRODUCAO_SPED to an entity with a sequence key and a Short code. The key governs
 * equality and hashing, while the code is the text form.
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
@Table(name = "TIPO_PRODUCAO_SPED")
public class TipoProducaoSped implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PRODUCAO_SPED")
    @SequenceGenerator(name = "GEN_TIPO_PRODUCAO_SPED", sequenceName = "GEN_TIPO_PRODUCAO_SPED", allocationSize = 1)
    @Column(name = "ID_TIPO_PRODUCAO_SPED")
    private Long identificador;

    /**
     * A wrapper Short, so a missing code is persisted as NULL.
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
        // A null key makes the object unequal to everything but itself.
        if (!(obj instanceof TipoProducaoSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoProducaoSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns the boxed code into text: code 3 gives "3", and a null code gives
        // the text "null" rather than a null reference.
        return String.valueOf(codigo);
    }
}
