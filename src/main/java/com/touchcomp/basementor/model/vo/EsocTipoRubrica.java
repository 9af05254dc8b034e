/*
 * Maps table ESOC_TIPO_RUBRICA with a sequence-generated id plus a code and a description of up to
 * 100 characters each. The id alone decides equality and hash, while code and description together
 * form the display text.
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

/**
 * eSocial kind of rubric (tpRubr of the S-1010 table): 1 earning, 2 deduction, 3 informative, 4
 * deducting informative; the code is what the payroll's tables read.
 */
@Entity
@Table(name = "ESOC_TIPO_RUBRICA")
public class EsocTipoRubrica implements InterfaceVO, Serializable {

    /**
     * Generated from sequence GEN_ESOC_TIPO_RUBRICA, one value per insert since allocationSize is
     * 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_TIPO_RUBRICA")
    @SequenceGenerator(name = "GEN_ESOC_TIPO_RUBRICA", sequenceName = "GEN_ESOC_TIPO_RUBRICA", allocationSize = 1)
    @Column(name = "ID_ESOC_TIPO_RUBRICA")
    private Long identificador;

    /**
     * Both text columns are 100 characters wide. No length check happens in Java; the limit exists
     * only in the column definition.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 100)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Matches on id only, so two rows with the same code but different ids are not equal. A null
     * id equals only the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocTipoRubrica) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocTipoRubrica) obj).getIdentificador());
    }

    /**
     * Returns 0 until an id is assigned, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Joins code and description with " - ". Code "1001" and description "Salario" give "1001 -
     * Salario", and a null part prints as "null".
     */
    @Override
    public String toString() {
        return codigo + " - " + descricao;
    }
}
