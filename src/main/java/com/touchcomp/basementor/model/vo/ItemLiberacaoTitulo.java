/*
 * JPA entity for an ITEM_LIBERACAO_TITULO row holding only its sequence key and a lazy link to one
 * Titulo.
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
@Table(name = "ITEM_LIBERACAO_TITULO")
public class ItemLiberacaoTitulo implements InterfaceVO, Serializable {

    /**
     * The key comes from GEN_ITEM_LIBERACAO_TITULO, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LIBERACAO_TITULO")
    @SequenceGenerator(name = "GEN_ITEM_LIBERACAO_TITULO", sequenceName = "GEN_ITEM_LIBERACAO_TITULO", allocationSize = 1)
    @Column(name = "ID_ITEM_LIBERACAO_TITULO")
    private Long identificador;

    /**
     * Loaded lazily on first access; toString reads it, so printing an item reads this
     * association.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items (null key) equal only themselves, and equality ignores titulo.
        if (!(obj instanceof ItemLiberacaoTitulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLiberacaoTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike equals, the text comes from the linked Titulo rather than the key, and is "null"
        // when none is set.
        return String.valueOf(titulo);
    }
}
