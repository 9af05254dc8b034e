/*
 * Maps OPCOES_SINC_MOBILE_ITEM: a standalone row with a description, a Double named fixo and a
 * Short named sincronizar, with no links to other entities. Identity and hashing come from the
 * generated id, and the text form is the description.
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
@Table(name = "OPCOES_SINC_MOBILE_ITEM")
public class OpcoesSincMobileItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_SINC_MOBILE_ITEM")
    @SequenceGenerator(name = "GEN_OPCOES_SINC_MOBILE_ITEM", sequenceName = "GEN_OPCOES_SINC_MOBILE_ITEM", allocationSize = 1)
    @Column(name = "ID_OPCOES_SINC_MOBILE_ITEM")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Both fixo and sincronizar are boxed types, so either may be null when the column is empty.
     * Unboxing such a value into a primitive throws NullPointerException.
     */
    private Double fixo;

    private Short sincronizar;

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

    public Double getFixo() {
        return fixo;
    }

    public void setFixo(Double fixo) {
        this.fixo = fixo;
    }

    public Short getSincronizar() {
        return sincronizar;
    }

    public void setSincronizar(Short sincronizar) {
        this.sincronizar = sincronizar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the same reference is equal while the id is null; after saving, equal ids mean
        // equal items.
        if (!(obj instanceof OpcoesSincMobileItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesSincMobileItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", when no description is set.
        return descricao;
    }
}
