/*
 * Maps one row of ITEM_CONF_LIB_OC_CLASS, which pairs a ClassificacaoOrdemCompra with a minimum
 * and a maximum value under an ItemConfLibOrdemCompraUsuario. That parent's itemClassificacao list
 * is mapped by this class's itemConfUsuario field. The entity only holds data, and any check of
 * the range is left to callers. Equality and hashing rest only on the generated identificador.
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
@Table(name = "ITEM_CONF_LIB_OC_CLASS")
public class ItemConfLibOCClassificacao implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the database sequence (allocationSize 1), so identificador
     * stays null until the provider persists the entity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONF_LIB_OC_CLASS")
    @SequenceGenerator(name = "GEN_ITEM_CONF_LIB_OC_CLASS", sequenceName = "GEN_ITEM_CONF_LIB_OC_CLASS", allocationSize = 1)
    @Column(name = "ID_ITEM_CONF_LIB_OC_CLASS")
    private Long identificador;

    /**
     * Loaded lazily, so reading it after the persistence context closes may fail, depending on the
     * provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_OC")
    private ClassificacaoOrdemCompra classificacaoOC;

    private Double valorMaximo;

    private Double valorMinimo;

    /**
     * Owning side of the link to the parent. ID_ITEM_CONF_USUARIO is written from this field and
     * not from the parent's list, so it must be set whenever the item is added to that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONF_USUARIO")
    private ItemConfLibOrdemCompraUsuario itemConfUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoOrdemCompra getClassificacaoOC() {
        return classificacaoOC;
    }

    public void setClassificacaoOC(ClassificacaoOrdemCompra classificacaoOC) {
        this.classificacaoOC = classificacaoOC;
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

    public ItemConfLibOrdemCompraUsuario getItemConfUsuario() {
        return itemConfUsuario;
    }

    public void setItemConfUsuario(ItemConfLibOrdemCompraUsuario itemConfUsuario) {
        this.itemConfUsuario = itemConfUsuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every comparison false except with the same object; two new
        // unsaved items holding identical values are not equal.
        if (!(obj instanceof ItemConfLibOCClassificacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfLibOCClassificacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while identificador is null and the Long hash once it is set, which keeps it
        // consistent with equals after an id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
