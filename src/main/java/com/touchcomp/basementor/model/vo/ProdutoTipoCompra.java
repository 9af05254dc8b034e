/*
 * Maps a PRODUTO_TIPO_COMPRA row holding one Integer type value under a sequence-generated id,
 * with no links to other entities. equals, hashCode and toString use only the id.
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
@Table(name = "PRODUTO_TIPO_COMPRA")
public class ProdutoTipoCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_TIPO_COMPRA")
    @SequenceGenerator(name = "GEN_PRODUTO_TIPO_COMPRA", sequenceName = "GEN_PRODUTO_TIPO_COMPRA", allocationSize = 1)
    @Column(name = "ID_PRODUTO_TIPO_COMPRA")
    private Long identificador;

    /**
     * A nullable Integer; this class lists no allowed values and does not stop two rows from
     * holding the same type.
     */
    private Integer tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row with a null id equals no other instance, even one holding the same tipo.
        if (!(obj instanceof ProdutoTipoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoTipoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for unsaved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, not the type.
        return String.valueOf(identificador);
    }
}
