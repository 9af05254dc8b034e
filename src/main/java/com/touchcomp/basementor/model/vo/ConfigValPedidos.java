/*
 * Maps CONFIG_VAL_PEDIDOS, which holds only its sequence-generated id; ConfigValPedidosItem in
 * this package holds no reference to it. equals, hashCode and toString all rely on that id.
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
@Table(name = "CONFIG_VAL_PEDIDOS")
public class ConfigValPedidos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_VAL_PEDIDOS")
    @SequenceGenerator(name = "GEN_CONFIG_VAL_PEDIDOS", sequenceName = "GEN_CONFIG_VAL_PEDIDOS", allocationSize = 1)
    @Column(name = "ID_CONFIG_VAL_PEDIDOS")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before the id is assigned, an instance equals only itself.
        if (!(obj instanceof ConfigValPedidos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigValPedidos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the Long's hash once the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
