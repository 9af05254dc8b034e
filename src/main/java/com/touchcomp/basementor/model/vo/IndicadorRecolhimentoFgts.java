/*
 * JPA entity for table INDICADOR_RECOLHIMENTO_FGTS that stores a sequence-generated id and a Short
 * code; the id decides equality and hashing, and toString renders the code.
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
@Table(name = "INDICADOR_RECOLHIMENTO_FGTS")
public class IndicadorRecolhimentoFgts implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INDICADOR_RECOLHIMENTO_FGTS")
    @SequenceGenerator(name = "GEN_INDICADOR_RECOLHIMENTO_FGTS", sequenceName = "GEN_INDICADOR_RECOLHIMENTO_FGTS", allocationSize = 1)
    @Column(name = "ID_INDICADOR_RECOLHIMENTO_FGTS")
    private Long identificador;

    /**
     * JPA applies length only to string-valued columns, so this setting has no effect on the Short
     * column codigo.
     */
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
        // An instance without an id is equal only to itself.
        if (!(obj instanceof IndicadorRecolhimentoFgts) || identificador == null) {
            return false;
        }
        // Equality ignores codigo: two rows with the same code but different ids are not equal.
        return identificador.equals(((IndicadorRecolhimentoFgts) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike String.valueOf, Objects.toString with a null default returns a real null when
        // codigo is unset; a code of 3 becomes "3".
        return Objects.toString(codigo, null);
    }
}
