/*
 * Maps ITEM_CONF_LIB_USU_OC_ESPEC, an Especie with a minimum and a maximum value, held as one
 * entry of ItemConfLibOrdemCompraUsuario's especieLiberacaoOrdemCompra list. That list is mappedBy
 * this class's itemConfLibOrdemCompraUsuario field. This entity therefore owns the foreign key,
 * and the parent's cascades reach it through the list. Identity rests on identificador only.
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
@Table(name = "ITEM_CONF_LIB_USU_OC_ESPEC")
public class ItemConfLibUsuOCEspecie implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the sequence is read once per new row, and identificador stays null
     * until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONF_LIB_USU_OC_ESPEC")
    @SequenceGenerator(name = "GEN_ITEM_CONF_LIB_USU_OC_ESPEC", sequenceName = "GEN_ITEM_CONF_LIB_USU_OC_ESPEC", allocationSize = 1)
    @Column(name = "ID_ITEM_CONF_LIB_USU_OC_ESPEC")
    private Long identificador;

    /**
     * Lazy reference to the Especie the bounds apply to; it is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    /**
     * Nullable bounds with default column names, and this class enforces no order between them.
     */
    private Double valorMaximo;

    private Double valorMinimo;

    /**
     * The parent's mappedBy refers to this field by name, so a rename must be matched there.
     * ID_ITEM_CONF_LIB_ORDE_COMP_USUA is written only from this field and never from the parent's
     * list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONF_LIB_ORDE_COMP_USUA")
    private ItemConfLibOrdemCompraUsuario itemConfLibOrdemCompraUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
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

    public ItemConfLibOrdemCompraUsuario getItemConfLibOrdemCompraUsuario() {
        return itemConfLibOrdemCompraUsuario;
    }

    public void setItemConfLibOrdemCompraUsuario(ItemConfLibOrdemCompraUsuario itemConfLibOrdemCompraUsuario) {
        this.itemConfLibOrdemCompraUsuario = itemConfLibOrdemCompraUsuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador means equal only to the same object; otherwise ids are compared via
        // the other object's getter.
        if (!(obj instanceof ItemConfLibUsuOCEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfLibUsuOCEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so all unsaved instances share that hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
