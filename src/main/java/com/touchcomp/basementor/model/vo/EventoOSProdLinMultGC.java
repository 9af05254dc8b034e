/*
 * Maps one row of EVENTO_OS_PROD_LIN_MULT_GC, linking a lazily loaded EventoOSProdLinMult and
 * GradeCor to a quantity, and owns a list of EventoOSProdLinMultSubOS rows. The children carry the
 * foreign key through their eventoOSProdLinMultEvt field. Every persist, merge or remove on this
 * entity cascades to them. Identity, hashing and text form all rest on the sequence-generated
 * identificador.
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
@Table(name = "EVENTO_OS_PROD_LIN_MULT_GC")
public class EventoOSProdLinMultGC implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, the provider takes one value from the database sequence for each
     * insert, so the id stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_OS_PROD_LIN_MULT_GC")
    @SequenceGenerator(name = "GEN_EVENTO_OS_PROD_LIN_MULT_GC", sequenceName = "GEN_EVENTO_OS_PROD_LIN_MULT_GC", allocationSize = 1)
    @Column(name = "ID_EVENTO_OS_PROD_LIN_MULT_GC")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OS_PROD_LIN_MULT")
    private EventoOSProdLinMult eventoOSProdLinMult;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    private Double quantidadeTotal;

    /**
     * Because of mappedBy, this list does not write the link itself: a child is attached only when
     * its eventoOSProdLinMultEvt points back to this instance. orphanRemoval deletes a child row
     * once it leaves the list.
     */
    @OneToMany(mappedBy = "eventoOSProdLinMultEvt", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoOSProdLinMultSubOS> subOS = new ArrayList<>();

    @Column(length = 100)
    private String codigoAux;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoOSProdLinMult getEventoOSProdLinMult() {
        return eventoOSProdLinMult;
    }

    public void setEventoOSProdLinMult(EventoOSProdLinMult eventoOSProdLinMult) {
        this.eventoOSProdLinMult = eventoOSProdLinMult;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public List<EventoOSProdLinMultSubOS> getSubOS() {
        return subOS;
    }

    public void setSubOS(List<EventoOSProdLinMultSubOS> subOS) {
        this.subOS = subOS;
    }

    public String getCodigoAux() {
        return codigoAux;
    }

    public void setCodigoAux(String codigoAux) {
        this.codigoAux = codigoAux;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two new instances with identical
        // fields stay distinct. instanceof lets a subclass instance compare by id, and that id is
        // read through its getter.
        if (!(obj instanceof EventoOSProdLinMultGC) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoOSProdLinMultGC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and follows the id afterwards, so it changes once the
        // sequence assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
