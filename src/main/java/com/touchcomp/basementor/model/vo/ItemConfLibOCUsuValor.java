/*
 * Maps one row of ITEM_CONF_LIB_OC_USU_VALOR, a minimum and maximum value pair linked to an
 * ItemConfLibOrdemCompraUsuario. The parent also points here through its own itemConfLibOCValor
 * column. The two links are therefore separate foreign keys that callers set independently, and
 * neither side uses mappedBy. Identity is the sequence-generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_CONF_LIB_OC_USU_VALOR")
public class ItemConfLibOCUsuValor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONF_LIB_OC_USU_VALOR")
    @SequenceGenerator(name = "GEN_ITEM_CONF_LIB_OC_USU_VALOR", sequenceName = "GEN_ITEM_CONF_LIB_OC_USU_VALOR", allocationSize = 1)
    @Column(name = "ID_ITEM_CONF_LIB_OC_USU_VALOR")
    private Long identificador;

    private Double valorMaximo;

    private Double valorMinimo;

    /**
     * Lazy many-to-one stored in ID_ITEM_CONF_LIB_ORDEM_COMPRA. Setting it does not update the
     * parent's itemConfLibOCValor, and setting that does not update this.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONF_LIB_ORDEM_COMPRA")
    private ItemConfLibOrdemCompraUsuario itemConfLibOrdemCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public ItemConfLibOrdemCompraUsuario getItemConfLibOrdemCompra() {
        return itemConfLibOrdemCompra;
    }

    public void setItemConfLibOrdemCompra(ItemConfLibOrdemCompraUsuario itemConfLibOrdemCompra) {
        this.itemConfLibOrdemCompra = itemConfLibOrdemCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose identificador is still null equals only itself; saved instances match
        // on id through the other object's getter.
        if (!(obj instanceof ItemConfLibOCUsuValor) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfLibOCUsuValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the id, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
