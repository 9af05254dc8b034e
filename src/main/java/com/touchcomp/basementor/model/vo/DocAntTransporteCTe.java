/*
 * JPA entity for table DOC_ANT_TRANSPORTE_C_TE. Each row stores a key string and links lazily to a
 * ConjuntoTransportador, an EmissorDocAntCTe and a CteGlobalizadoPagtoTranspAgregado. It also owns
 * a cascaded list of ItemCteDocAnt rows, so saving or deleting this entity saves or deletes those
 * items too. Identity rests only on the sequence-generated identificador: equals, hashCode and
 * toString all read it, so an unsaved instance equals nothing but itself.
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
@Table(name = "DOC_ANT_TRANSPORTE_C_TE")
public class DocAntTransporteCTe implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes exactly one new value from sequence
     * GEN_DOC_ANT_TRANSPORTE_C_TE instead of reserving a block on the client; the id stays null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_ANT_TRANSPORTE_C_TE")
    @SequenceGenerator(name = "GEN_DOC_ANT_TRANSPORTE_C_TE", sequenceName = "GEN_DOC_ANT_TRANSPORTE_C_TE", allocationSize = 1)
    @Column(name = "ID_DOC_ANT_TRANSPORTE_C_TE")
    private Long identificador;

    /**
     * Length 250 only sizes the column in the schema definition; nothing in this class checks the
     * string's length before it is stored.
     */
    @Column(length = 250)
    private String chaveCTe;

    /**
     * Lazy fetch loads the related row on first access, which needs an open persistence context;
     * the foreign key sits in column ID_CONJUNTO_TRANSPORTADOR of this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMISSOR_DOC_ANT_C_TE")
    private EmissorDocAntCTe emissorDocAntCTe;

    /**
     * The item side owns the foreign key through its docAntTransporteCTe field, so an item added
     * here must also have that field set to this entity or the link is not written. Because
     * orphanRemoval is on, removing an item from this list deletes its row. The list starts empty,
     * so a new instance never returns null from the getter.
     */
    @OneToMany(mappedBy = "docAntTransporteCTe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCteDocAnt> itemCteDocAnt = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_GLOBA_PAGTO_TRANSP_AGREG")
    private CteGlobalizadoPagtoTranspAgregado cteGlobalizadoPagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveCTe() {
        return chaveCTe;
    }

    public void setChaveCTe(String chaveCTe) {
        this.chaveCTe = chaveCTe;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public EmissorDocAntCTe getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(EmissorDocAntCTe emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    public List<ItemCteDocAnt> getItemCteDocAnt() {
        return itemCteDocAnt;
    }

    /**
     * Swaps the whole list reference; every item in the new list still needs its back-reference
     * pointing to this entity for the link to be stored.
     */
    public void setItemCteDocAnt(List<ItemCteDocAnt> itemCteDocAnt) {
        this.itemCteDocAnt = itemCteDocAnt;
    }

    public CteGlobalizadoPagtoTranspAgregado getCteGlobalizadoPagtoTranspAgregado() {
        return cteGlobalizadoPagtoTranspAgregado;
    }

    public void setCteGlobalizadoPagtoTranspAgregado(CteGlobalizadoPagtoTranspAgregado cteGlobalizadoPagtoTranspAgregado) {
        this.cteGlobalizadoPagtoTranspAgregado = cteGlobalizadoPagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for any other object, so two unsaved copies are distinct.
        // With an id, any DocAntTransporteCTe, subclasses included, that carries the same value is
        // equal; for example, two separate loads of id 7 compare equal.
        if (!(obj instanceof DocAntTransporteCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocAntTransporteCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash afterwards, so the value
        // changes once the sequence assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives the id's digits, or the text "null" before the entity is persisted.
        return String.valueOf(identificador);
    }
}
