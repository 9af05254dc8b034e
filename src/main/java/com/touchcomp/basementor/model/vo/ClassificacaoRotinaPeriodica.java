/*
 * Maps table CLASS_ROTINA_PERIODICA with a description and two Short fields,
 * possuiInformacaoAdicional and tipo, whose allowed values are not fixed here. Identity is the
 * sequence-generated id, and toString shows the description.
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
@Table(name = "CLASS_ROTINA_PERIODICA")
public class ClassificacaoRotinaPeriodica implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from GEN_CLASS_ROTINA_PERIODICA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASS_ROTINA_PERIODICA")
    @SequenceGenerator(name = "GEN_CLASS_ROTINA_PERIODICA", sequenceName = "GEN_CLASS_ROTINA_PERIODICA", allocationSize = 1)
    @Column(name = "ID_CLASS_ROTINA_PERIODICA")
    private Long identificador;

    /**
     * No unique constraint is declared, so this mapping accepts duplicate descriptions.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Both Short fields map to columns named after the fields and accept null.
     */
    private Short possuiInformacaoAdicional;

    private Short tipo;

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

    public Short getPossuiInformacaoAdicional() {
        return possuiInformacaoAdicional;
    }

    public void setPossuiInformacaoAdicional(Short possuiInformacaoAdicional) {
        this.possuiInformacaoAdicional = possuiInformacaoAdicional;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances match only when this id is set and equals the other's, for example when
        // both are 4. A null id on this side yields false.
        if (!(obj instanceof ClassificacaoRotinaPeriodica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClassificacaoRotinaPeriodica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
