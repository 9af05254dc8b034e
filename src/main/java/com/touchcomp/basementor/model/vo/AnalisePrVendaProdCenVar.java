/*
 * Stores a scenario variable with a description, a Short tipo, a Double valor and a Short flag
 * vlrInformadoManualmente. No relationship to other entities is mapped here. Equality and hashing
 * follow the generated id.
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
@Table(name = "ANALI_PR_VENDA_PROD_CEN_VAR")
public class AnalisePrVendaProdCenVar implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALI_PR_VENDA_PROD_CEN_VAR")
    @SequenceGenerator(name = "GEN_ANALI_PR_VENDA_PROD_CEN_VAR", sequenceName = "GEN_ANALI_PR_VENDA_PROD_CEN_VAR", allocationSize = 1)
    @Column(name = "ID_ANALI_PR_VENDA_PROD_CEN_VAR")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * tipo and vlrInformadoManualmente are Short codes, not booleans. Any short value fits and
     * null is possible, so readers must handle null.
     */
    private Short tipo;

    /**
     * Stored as given, with no range check; null means no value has been set.
     */
    private Double valor;

    private Short vlrInformadoManualmente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getVlrInformadoManualmente() {
        return vlrInformadoManualmente;
    }

    public void setVlrInformadoManualmente(Short vlrInformadoManualmente) {
        this.vlrInformadoManualmente = vlrInformadoManualmente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved variables, with a null id, are equal only to themselves.
        if (!(obj instanceof AnalisePrVendaProdCenVar) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdCenVar) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, then the id's hash once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null if descricao is unset.
        return descricao;
    }
}
