/*
 * JPA entity mapped to table INCIDENCIA_PIS_COFINS that keeps a code, a description, a vOClass
 * string and a Short value under a sequence-generated id, all read and written through plain
 * getters and setters. Identity is the database id alone: equals and hashCode look only at
 * identificador, while toString shows the description.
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
@Table(name = "INCIDENCIA_PIS_COFINS")
public class IncidenciaPisCofins implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INCIDENCIA_PIS_COFINS")
    @SequenceGenerator(name = "GEN_INCIDENCIA_PIS_COFINS", sequenceName = "GEN_INCIDENCIA_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_INCIDENCIA_PIS_COFINS")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * No column name is given, so the column takes the field's name vOClass; the accessors spell
     * it getVOClass and setVOClass.
     */
    @Column(length = 100)
    private String vOClass;

    @Column(name = "RECEITA_ISENTA_SUSP_ALIQ_ZERO")
    private Short receitaIsentaSuspensaoAliqZero;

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

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Short getReceitaIsentaSuspensaoAliqZero() {
        return receitaIsentaSuspensaoAliqZero;
    }

    public void setReceitaIsentaSuspensaoAliqZero(Short receitaIsentaSuspensaoAliqZero) {
        this.receitaIsentaSuspensaoAliqZero = receitaIsentaSuspensaoAliqZero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncidenciaPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((IncidenciaPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null itself, not the text "null", while descricao is unset.
        return descricao;
    }
}
