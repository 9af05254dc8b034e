/*
 * Maps CALCULO_INSS_ABERT_PERIODO as a minimal JPA entity that holds only a generated identifier
 * and a lazy reference to an AberturaPeriodo. Identity rests on the identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CALCULO_INSS_ABERT_PERIODO")
public class CalculoInssAberturaPeriodo implements InterfaceVO, Serializable {

    /**
     * The sequence is read once per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CALCULO_INSS_ABERT_PERIODO")
    @SequenceGenerator(name = "GEN_CALCULO_INSS_ABERT_PERIODO", sequenceName = "GEN_CALCULO_INSS_ABERT_PERIODO", allocationSize = 1)
    @Column(name = "ID_CALCULO_INSS_ABERT_PERIODO")
    private Long identificador;

    /**
     * The lazy reference may be a proxy. Reading its fields outside an open persistence context
     * can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA_PERIODO")
    private AberturaPeriodo aberturaPeriodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, whose identifier is null, is equal only to itself.
        if (!(obj instanceof CalculoInssAberturaPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((CalculoInssAberturaPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the identifier is null, then its hash, so the value changes after the
        // first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
