/*
 * Maps CONJ_PERG_REC as a JPA entity that links a ClassificacaoPergResp and a Nodo to a list of
 * ConjPergRecItem rows. The item list is owned by ConjPergRecItem.conjPergRec and cascades every
 * operation, so items are saved and deleted with this object, and an item dropped from the list is
 * deleted. Identity is the sequence-generated identificador.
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
@Table(name = "CONJ_PERG_REC")
public class ConjPergRec implements InterfaceVO, Serializable {

    /**
     * Sequence-generated id; allocationSize 1 means no ids are cached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONJ_PERG_REC")
    @SequenceGenerator(name = "GEN_CONJ_PERG_REC", sequenceName = "GEN_CONJ_PERG_REC", allocationSize = 1)
    @Column(name = "ID_CONJ_PERG_REC")
    private Long identificador;

    /**
     * Lazy link, loaded on first access while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PERG_RESP")
    private ClassificacaoPergResp classificacaoPergResp;

    /**
     * Each item must have setConjPergRec called with this object, since that field writes
     * ID_CONJ_PERG_REC; the list alone stores nothing.
     */
    @OneToMany(mappedBy = "conjPergRec", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConjPergRecItem> conjPergRecitem = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoPergResp getClassificacaoPergResp() {
        return classificacaoPergResp;
    }

    public void setClassificacaoPergResp(ClassificacaoPergResp classificacaoPergResp) {
        this.classificacaoPergResp = classificacaoPergResp;
    }

    public List<ConjPergRecItem> getConjPergRecitem() {
        return conjPergRecitem;
    }

    public void setConjPergRecitem(List<ConjPergRecItem> conjPergRecitem) {
        this.conjPergRecitem = conjPergRecitem;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, the object is equal only to itself.
        if (!(obj instanceof ConjPergRec) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConjPergRec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the first save.
        return String.valueOf(identificador);
    }
}
