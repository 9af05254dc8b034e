/*
 * JPA entity for table DOC_REL_PARAMS_VALOR_FIXO pairing a description with a string value, with
 * no relation mapped here. Identity rests on the sequence id, and toString shows the description.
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
@Table(name = "DOC_REL_PARAMS_VALOR_FIXO")
public class DocRelParamsValorFixo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_PARAMS_VALOR_FIXO")
    @SequenceGenerator(name = "GEN_DOC_REL_PARAMS_VALOR_FIXO", sequenceName = "GEN_DOC_REL_PARAMS_VALOR_FIXO", allocationSize = 1)
    @Column(name = "ID_DOC_REL_PARAMS_VALOR_FIXO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Every value is stored as text sized 100 in the column definition; no typed conversion
     * happens in this class.
     */
    @Column(length = 100)
    private String valor;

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

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null id equals only itself; otherwise equality is id comparison,
        // ignoring descricao and valor.
        if (!(obj instanceof DocRelParamsValorFixo) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelParamsValorFixo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}
