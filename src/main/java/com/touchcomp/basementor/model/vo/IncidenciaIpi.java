/*
 * Maps INCIDENCIA_IPI rows holding an Integer calculaIpi value, a code, a description and a
 * vOClass string. Code and description are printed together, and only the generated key is used
 * for equality and hashing.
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
@Table(name = "INCIDENCIA_IPI")
public class IncidenciaIpi implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INCIDENCIA_IPI")
    @SequenceGenerator(name = "GEN_INCIDENCIA_IPI", sequenceName = "GEN_INCIDENCIA_IPI", allocationSize = 1)
    @Column(name = "ID_INCIDENCIA_IPI")
    private Long identificador;

    /**
     * Integer column stored as set; this class gives its values no meaning and no range.
     */
    private Integer calculaIpi;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getCalculaIpi() {
        return calculaIpi;
    }

    public void setCalculaIpi(Integer calculaIpi) {
        this.calculaIpi = calculaIpi;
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

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares keys only, so differing codigo or calculaIpi values do not matter once the keys
        // match.
        if (!(obj instanceof IncidenciaIpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((IncidenciaIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Result is codigo, a space, a dash, a space and descricao, e.g. "20 - B"; null parts
        // print as null.
        return codigo + " - " + descricao;
    }
}
