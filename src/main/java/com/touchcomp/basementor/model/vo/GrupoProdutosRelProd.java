/*
 * Maps one row of GRUPO_PRODUTOS_REL_PROD, which links a Produto to the GrupoProdutosRel it
 * belongs to. Both links are many-to-one, and their foreign keys are stored in this table.
 * Equality, hash and text form all come from the generated identificador alone.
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
@Table(name = "GRUPO_PRODUTOS_REL_PROD")
public class GrupoProdutosRelProd implements InterfaceVO, Serializable {

    /**
     * Each insert takes its key from sequence GEN_GRUPO_PRODUTOS_REL_PROD. With allocationSize 1,
     * the provider asks the sequence once per new row rather than reserving a block of keys.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PRODUTOS_REL_PROD")
    @SequenceGenerator(name = "GEN_GRUPO_PRODUTOS_REL_PROD", sequenceName = "GEN_GRUPO_PRODUTOS_REL_PROD", allocationSize = 1)
    @Column(name = "ID_GRUPO_PRODUTOS_REL_PROD")
    private Long identificador;

    /**
     * Fetched lazily, so the Produto row is read only when this reference is first used, not when
     * this row is loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * This field fills ID_GRUPO_PRODUTOS_REL, so a row saved without it set has no group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS_REL")
    private GrupoProdutosRel grupoProdutosRel;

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

    public GrupoProdutosRel getGrupoProdutosRel() {
        return grupoProdutosRel;
    }

    public void setGrupoProdutosRel(GrupoProdutosRel grupoProdutosRel) {
        this.grupoProdutosRel = grupoProdutosRel;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is always equal. This is the only way two unsaved instances can
        // compare equal.
        if (this == obj) {
            return true;
        }
        // A null identificador means the row is not yet saved, so it never equals another object.
        // Null and other types are also rejected here.
        if (!(obj instanceof GrupoProdutosRelProd) || identificador == null) {
            return false;
        }
        // For example, two separately loaded objects that both have identificador 7 are equal.
        return identificador.equals(((GrupoProdutosRelProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null and becomes the key's hash once a key is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or the string "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
