/*
 * Persists a classification row that holds a product name of up to 250 characters and an integer
 * numeroOnu, keyed by an id taken from a sequence.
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
@Table(name = "CLAS_PRODUTOS_PERIGOSOS")
public class ClasProdutosPerigosos implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from its own sequence. Equality, hashing and toString all depend
     * on this id alone.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLAS_PRODUTOS_PERIGOSOS")
    @SequenceGenerator(name = "GEN_CLAS_PRODUTOS_PERIGOSOS", sequenceName = "GEN_CLAS_PRODUTOS_PERIGOSOS", allocationSize = 1)
    @Column(name = "ID_CLAS_PRODUTOS_PERIGOSOS")
    private Long identificador;

    @Column(length = 250)
    private String nomeProduto;

    /**
     * There is no column annotation, so the column takes the default name and may hold null.
     */
    private Integer numeroOnu;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public Integer getNumeroOnu() {
        return numeroOnu;
    }

    public void setNumeroOnu(Integer numeroOnu) {
        this.numeroOnu = numeroOnu;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id is equal only to itself; otherwise the ids decide.
        if (!(obj instanceof ClasProdutosPerigosos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClasProdutosPerigosos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id: for example, id 42 gives "42", and an unsaved row gives "null".
        return String.valueOf(identificador);
    }
}
