/*
 * Maps rows of HISTORICO_FICHA_COOPERADO that hold nothing but a sequence-generated identificador,
 * which alone drives equals, hashCode and toString.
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
@Table(name = "HISTORICO_FICHA_COOPERADO")
public class HistoricoFichaCooperado implements InterfaceVO, Serializable {

    /**
     * The only persistent field. It is taken one value at a time from
     * GEN_HISTORICO_FICHA_COOPERADO at persist and is null before.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_HISTORICO_FICHA_COOPERADO")
    @SequenceGenerator(name = "GEN_HISTORICO_FICHA_COOPERADO", sequenceName = "GEN_HISTORICO_FICHA_COOPERADO", allocationSize = 1)
    @Column(name = "ID_HISTORICO_FICHA_COOPERADO")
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
        // Instances with a null id compare equal only to themselves. Saved ones match any instance
        // of this class with the same id.
        if (!(obj instanceof HistoricoFichaCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((HistoricoFichaCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 when unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For example, "15" for id 15, or "null" before saving.
        return String.valueOf(identificador);
    }
}
