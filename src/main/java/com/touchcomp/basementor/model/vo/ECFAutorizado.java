/*
 * Stores in ECF_AUTORIZADO one manufacturing code per sequence-numbered row. Equality, hash and
 * text form come from the identifier alone, never from the code.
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
@Table(name = "ECF_AUTORIZADO")
public class ECFAutorizado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ECF_AUTORIZADO")
    @SequenceGenerator(name = "GEN_ECF_AUTORIZADO", sequenceName = "GEN_ECF_AUTORIZADO", allocationSize = 1)
    @Column(name = "ID_ECF_AUTORIZADO")
    private Long identificador;

    /**
     * The 100-character limit belongs to the column definition; this class does not check length
     * itself.
     */
    @Column(length = 100)
    private String codigoFabricacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoFabricacao() {
        return codigoFabricacao;
    }

    public void setCodigoFabricacao(String codigoFabricacao) {
        this.codigoFabricacao = codigoFabricacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two rows with the same codigoFabricacao but different identifiers compare unequal, since
        // the code is never consulted.
        if (!(obj instanceof ECFAutorizado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ECFAutorizado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints the text "null", because String.valueOf turns a null Long
        // into that word.
        return String.valueOf(identificador);
    }
}
