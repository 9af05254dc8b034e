/*
 * JPA entity for TIPO_VEICULO_CTE holding a sequence key, a code of up to 10 characters and a
 * description of up to 250. TipoVeiculo points to it through ID_TIPO_VEICULO_CTE, and its toString
 * joins code and description for display.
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
@Table(name = "TIPO_VEICULO_CTE")
public class TipoVeiculoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_VEICULO_CTE")
    @SequenceGenerator(name = "GEN_TIPO_VEICULO_CTE", sequenceName = "GEN_TIPO_VEICULO_CTE", allocationSize = 1)
    @Column(name = "ID_TIPO_VEICULO_CTE")
    private Long identificador;

    /**
     * Width 10 applies to a generated schema only; nothing here trims or checks the value.
     */
    @Column(length = 10)
    private String codigo;

    @Column(length = 250)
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclass instances pass the instanceof check and are compared by what their
        // getIdentificador returns.
        if (!(obj instanceof TipoVeiculoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoVeiculoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Concatenation turns a missing part into the text "null": codigo "01" and descricao
        // "Truck" give "01 - Truck", while a null codigo gives "null - Truck".
        return codigo + " - " + descricao;
    }
}
