/*
 * Persists one amount line of a Cte as a row of ITEM_CTE, linking it to a ComponenteFrete with a
 * Double valor and a Short informarManualmente. Nothing here computes or validates values.
 * Equality, hashing and the text form derive from the generated key only, so the field contents
 * play no part in identity.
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
@Table(name = "ITEM_CTE")
public class ItemCte implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_CTE with allocationSize 1 supplies one id per insert, and the key is null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CTE")
    @SequenceGenerator(name = "GEN_ITEM_CTE", sequenceName = "GEN_ITEM_CTE", allocationSize = 1)
    @Column(name = "ID_ITEM_CTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * This field is a nullable Short rather than a boolean, so it can hold null or any short
     * number. This class gives no meaning to any value.
     */
    private Short informarManualmente;

    private Double valor;

    /**
     * This is the owning side of the link to the parent Cte, written to ID_CTE and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public Short getInformarManualmente() {
        return informarManualmente;
    }

    public void setInformarManualmente(Short informarManualmente) {
        this.informarManualmente = informarManualmente;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The null-key test comes after the identity test, so an unsaved item equals only itself.
        // The other object's key is read through its getter, so a lazily loading subclass, which
        // instanceof accepts, can supply it.
        if (!(obj instanceof ItemCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCte) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null and the key's hash afterwards, so the hash changes when the
     * key is first assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the text "null" for an unsaved item.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
