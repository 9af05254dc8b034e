/*
 * Maps table CLASSIFICACAO_PERG_RESP, which holds an integer option and a minimum and maximum
 * score as Doubles. The entity has no description, so the sequence-generated id is both its
 * identity and its toString text.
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
@Table(name = "CLASSIFICACAO_PERG_RESP")
public class ClassificacaoPergResp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSIFICACAO_PERG_RESP")
    @SequenceGenerator(name = "GEN_CLASSIFICACAO_PERG_RESP", sequenceName = "GEN_CLASSIFICACAO_PERG_RESP", allocationSize = 1)
    @Column(name = "ID_CLASSIFICACAO_PERG_RESP")
    private Long identificador;

    /**
     * No column name is given, so this field and the two score fields map to columns named after
     * the fields under the provider's naming rules.
     */
    private Integer liberarCodManual;

    /**
     * Nothing here checks the two scores against each other, and both are nullable wrappers.
     */
    private Double notaMinima;

    private Double notaMaxima;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getLiberarCodManual() {
        return liberarCodManual;
    }

    public void setLiberarCodManual(Integer liberarCodManual) {
        this.liberarCodManual = liberarCodManual;
    }

    public Double getNotaMinima() {
        return notaMinima;
    }

    public void setNotaMinima(Double notaMinima) {
        this.notaMinima = notaMinima;
    }

    public Double getNotaMaxima() {
        return notaMaxima;
    }

    public void setNotaMaxima(Double notaMaxima) {
        this.notaMaxima = notaMaxima;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself.
        if (!(obj instanceof ClassificacaoPergResp) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClassificacaoPergResp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null". For example, a new instance prints
        // null and one saved with id 3 prints 3.
        return String.valueOf(identificador);
    }
}
