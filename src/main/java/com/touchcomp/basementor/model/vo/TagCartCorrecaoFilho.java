/*
 * Maps a child row holding a tag, a changed-field name and a changed number, linked to one
 * TagCartCorrecaoPai through ID_TAG_CART_CORRECAO_PAI. This side owns that foreign key, so a child
 * added to the parent's list is stored with its parent only when its tagCartCorrecaoPai field is
 * also set. Identity, hashing and text form all come from the sequence key.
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
@Table(name = "TAG_CART_CORRECAO_FILHO")
public class TagCartCorrecaoFilho implements InterfaceVO, Serializable {

    /**
     * Keys come from GEN_TAG_CART_CORRECAO_FILHO one value per insert, and stay null until the row
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TAG_CART_CORRECAO_FILHO")
    @SequenceGenerator(name = "GEN_TAG_CART_CORRECAO_FILHO", sequenceName = "GEN_TAG_CART_CORRECAO_FILHO", allocationSize = 1)
    @Column(name = "ID_TAG_CART_CORRECAO_FILHO")
    private Long identificador;

    @Column(length = 100)
    private String campoAlterado;

    private Integer nrAlterado;

    @Column(length = 100)
    private String tag;

    /**
     * Owning side of the parent link: the value here, not membership in the parent's list, decides
     * what ID_TAG_CART_CORRECAO_PAI holds. The parent is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TAG_CART_CORRECAO_PAI")
    private TagCartCorrecaoPai tagCartCorrecaoPai;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampoAlterado() {
        return campoAlterado;
    }

    public void setCampoAlterado(String campoAlterado) {
        this.campoAlterado = campoAlterado;
    }

    public Integer getNrAlterado() {
        return nrAlterado;
    }

    public void setNrAlterado(Integer nrAlterado) {
        this.nrAlterado = nrAlterado;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public TagCartCorrecaoPai getTagCartCorrecaoPai() {
        return tagCartCorrecaoPai;
    }

    public void setTagCartCorrecaoPai(TagCartCorrecaoPai tagCartCorrecaoPai) {
        this.tagCartCorrecaoPai = tagCartCorrecaoPai;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof accepts subclasses, and the other key is read through getIdentificador(), so
        // a subclass that overrides the getter is compared by what that getter returns.
        if (!(obj instanceof TagCartCorrecaoFilho) || identificador == null) {
            return false;
        }
        return identificador.equals(((TagCartCorrecaoFilho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved child and the key's hash once saved, so the hash changes when
        // persisting assigns the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" as text until a key is assigned.
        return String.valueOf(identificador);
    }
}
