/*
 * Maps CRITICAS_RECEPCAO_MERCA as a JPA entity that carries only its sequence-assigned identifier,
 * and that identifier drives equality, hashing and the text form.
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
@Table(name = "CRITICAS_RECEPCAO_MERCA")
public class CriticasRecepcaoMercadorias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CRITICAS_RECEPCAO_MERCA")
    @SequenceGenerator(name = "GEN_CRITICAS_RECEPCAO_MERCA", sequenceName = "GEN_CRITICAS_RECEPCAO_MERCA", allocationSize = 1)
    @Column(name = "ID_CRITICAS_RECEPCAO_MERCA")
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
        // A null id marks an unsaved object, and such an object equals only itself.
        if (!(obj instanceof CriticasRecepcaoMercadorias) || identificador == null) {
            return false;
        }
        return identificador.equals(((CriticasRecepcaoMercadorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null" instead of returning null, so an
        // unsaved instance prints "null".
        return String.valueOf(identificador);
    }
}
