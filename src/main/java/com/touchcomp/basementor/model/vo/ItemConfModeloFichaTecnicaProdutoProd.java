/*
 * Maps ITE_CON_MOD_FIC_TEC_PRO_PRO, one Produto entry under an ItemConfModeloFichaTecnicaProduto,
 * with identity taken from identificador alone.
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
@Table(name = "ITE_CON_MOD_FIC_TEC_PRO_PRO")
public class ItemConfModeloFichaTecnicaProdutoProd implements InterfaceVO, Serializable {

    /**
     * The sequence hands out one value per insert, and identificador stays null until the row is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_CON_MOD_FIC_TEC_PRO_PRO")
    @SequenceGenerator(name = "GEN_ITE_CON_MOD_FIC_TEC_PRO_PRO", sequenceName = "GEN_ITE_CON_MOD_FIC_TEC_PRO_PRO", allocationSize = 1)
    @Column(name = "ID_ITE_CON_MOD_FIC_TEC_PRO_PRO")
    private Long identificador;

    /**
     * Lazy reference to the Produto; reading it after the persistence context closes may fail,
     * depending on the provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * This is separate from the parent's produtos join column. The parent writes
     * ID_ITE_CON_MODE_FICH_TECN_PROD through its list, while this field writes
     * ID_ITEM_CONF_MODELO. Callers that need both columns filled must set this field themselves.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONF_MODELO")
    private ItemConfModeloFichaTecnicaProduto itemConfModelo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ItemConfModeloFichaTecnicaProduto getItemConfModelo() {
        return itemConfModelo;
    }

    public void setItemConfModelo(ItemConfModeloFichaTecnicaProduto itemConfModelo) {
        this.itemConfModelo = itemConfModelo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances equal only themselves. The other object's id is read through its
        // getter, so any instance of this class or a subclass with the same id matches.
        if (!(obj instanceof ItemConfModeloFichaTecnicaProdutoProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfModeloFichaTecnicaProdutoProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the Long hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
