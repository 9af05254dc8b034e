/*
 * Maps a TUTORIAIS_DICAS_ITEM row: one entry of a TutoriaisDicas list that links it to a
 * TopicoAjuda. Its tutoriaisDicas field is the owning side of that list, so JPA writes
 * ID_TUTORIAIS_DICAS from this reference. Equality and hashing follow the sequence id only.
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
@Table(name = "TUTORIAIS_DICAS_ITEM")
public class TutoriaisDicasItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TUTORIAIS_DICAS_ITEM")
    @SequenceGenerator(name = "GEN_TUTORIAIS_DICAS_ITEM", sequenceName = "GEN_TUTORIAIS_DICAS_ITEM", allocationSize = 1)
    @Column(name = "ID_TUTORIAIS_DICAS_ITEM")
    private Long identificador;

    /**
     * Marked lazy, so the provider may defer loading the topic until it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TOPICO_AJUDA")
    private TopicoAjuda topicoAjuda;

    /**
     * This is the owning side of TutoriaisDicas.itens, so this value decides what is stored in
     * ID_TUTORIAIS_DICAS, not the parent's list. Set it whenever an item is added to a parent's
     * list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TUTORIAIS_DICAS")
    private TutoriaisDicas tutoriaisDicas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TopicoAjuda getTopicoAjuda() {
        return topicoAjuda;
    }

    public void setTopicoAjuda(TopicoAjuda topicoAjuda) {
        this.topicoAjuda = topicoAjuda;
    }

    public TutoriaisDicas getTutoriaisDicas() {
        return tutoriaisDicas;
    }

    public void setTutoriaisDicas(TutoriaisDicas tutoriaisDicas) {
        this.tutoriaisDicas = tutoriaisDicas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the item is not yet persisted, and such an item equals only itself. Its
        // hashCode meanwhile returns 0.
        if (!(obj instanceof TutoriaisDicasItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((TutoriaisDicasItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" before the first persist.
        return String.valueOf(identificador);
    }
}
