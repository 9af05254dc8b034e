/*
 * Maps ITE_CON_MODE_FICH_TECN_PROD, linking a ModeloFichaTecnica to a
 * ConfModeloFichaTecnicaProduto along with a list of product entries. Unlike the mappedBy lists in
 * the sibling entities, produtos is a unidirectional one-to-many. Its join column sits in the
 * child table and is written from this side. Equality and hashing use identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITE_CON_MODE_FICH_TECN_PROD")
public class ItemConfModeloFichaTecnicaProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_CON_MODE_FICH_TECN_PROD")
    @SequenceGenerator(name = "GEN_ITE_CON_MODE_FICH_TECN_PROD", sequenceName = "GEN_ITE_CON_MODE_FICH_TECN_PROD", allocationSize = 1)
    @Column(name = "ID_ITE_CON_MODE_FICH_TECN_PROD")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * The list fills ID_ITE_CON_MODE_FICH_TECN_PROD in the child table.
     * ItemConfModeloFichaTecnicaProdutoProd also has its own itemConfModelo field on a different
     * column, ID_ITEM_CONF_MODELO. The two are not linked, so setting one leaves the other
     * unchanged. Cascade ALL with orphanRemoval saves, merges and removes product rows with this
     * entity, and it deletes a row dropped from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITE_CON_MODE_FICH_TECN_PROD")
    private List<ItemConfModeloFichaTecnicaProdutoProd> produtos = new ArrayList<>();

    /**
     * Lazy reference to the configuration this item belongs to. It is not cascaded, so the
     * configuration must be persisted on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_MODELO_FICHA_TEC")
    private ConfModeloFichaTecnicaProduto confModeloFichaTec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    /**
     * Returns the field itself rather than a copy, so edits through it reach the managed
     * collection.
     */
    public List<ItemConfModeloFichaTecnicaProdutoProd> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<ItemConfModeloFichaTecnicaProdutoProd> produtos) {
        this.produtos = produtos;
    }

    public ConfModeloFichaTecnicaProduto getConfModeloFichaTec() {
        return confModeloFichaTec;
    }

    public void setConfModeloFichaTec(ConfModeloFichaTecnicaProduto confModeloFichaTec) {
        this.confModeloFichaTec = confModeloFichaTec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador only the same object is equal; two unsaved items with the same
        // model still compare false.
        if (!(obj instanceof ItemConfModeloFichaTecnicaProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfModeloFichaTecnicaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while identificador is null, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
