/*
 * JPA entity for the COMPONENTES_INT_WIZARD table that links an InteractiveWizard and a Nodo, both
 * loaded lazily, and adds an index, an Integer record id, a Double value and a large instructions
 * text. Neither link cascades, so the wizard and the node must already exist or be saved
 * separately before this row refers to them. Equality, hashing and toString depend on the id drawn
 * from its sequence.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "COMPONENTES_INT_WIZARD")
public class ComponentesIntWizard implements InterfaceVO, Serializable {

    /**
     * The id is drawn from sequence GEN_COMPONENTES_INT_WIZARD, one value per insert, and is null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPONENTES_INT_WIZARD")
    @SequenceGenerator(name = "GEN_COMPONENTES_INT_WIZARD", sequenceName = "GEN_COMPONENTES_INT_WIZARD", allocationSize = 1)
    @Column(name = "ID_COMPONENTES_INT_WIZARD")
    private Long identificador;

    private Double carregarRegistro;

    /**
     * A plain Integer column rather than a relation, so no entity is loaded or cascaded through
     * it.
     */
    private Integer idRegistro;

    @Lob
    private String instrucoes;

    private Integer indice;

    /**
     * Many-to-one with no cascade: the wizard is neither saved nor deleted along with this row.
     * Because it is lazy, reading it outside an open session can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTERACTIVE_WIZARD")
    private InteractiveWizard interactiveWizard;

    /**
     * Same lazy, non-cascading reference as interactiveWizard, stored in column ID_NODO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCarregarRegistro() {
        return carregarRegistro;
    }

    public void setCarregarRegistro(Double carregarRegistro) {
        this.carregarRegistro = carregarRegistro;
    }

    public Integer getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(Integer idRegistro) {
        this.idRegistro = idRegistro;
    }

    public String getInstrucoes() {
        return instrucoes;
    }

    public void setInstrucoes(String instrucoes) {
        this.instrucoes = instrucoes;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public InteractiveWizard getInteractiveWizard() {
        return interactiveWizard;
    }

    public void setInteractiveWizard(InteractiveWizard interactiveWizard) {
        this.interactiveWizard = interactiveWizard;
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
        // A null id makes every comparison with another instance false, so only the identity check
        // can match an unsaved record.
        if (!(obj instanceof ComponentesIntWizard) || identificador == null) {
            return false;
        }
        return identificador.equals(((ComponentesIntWizard) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved record, since String.valueOf accepts a null reference.
        return String.valueOf(identificador);
    }
}
