/*
 * Persists an InteractiveWizard with a description and the ComponentesIntWizard rows that
 * reference it. Cascading saves and removes those rows together with the wizard, and toString
 * shows the description.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "INTERACTIVE_WIZARD")
public class InteractiveWizard implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTERACTIVE_WIZARD")
    @SequenceGenerator(name = "GEN_INTERACTIVE_WIZARD", sequenceName = "GEN_INTERACTIVE_WIZARD", allocationSize = 1)
    @Column(name = "ID_INTERACTIVE_WIZARD")
    private Long identificador;

    /**
     * The component rows own the foreign key through their interactiveWizard field, which must
     * point here. Dropping a component from this list deletes it, and since no order is declared,
     * the load order is left to the database.
     */
    @OneToMany(mappedBy = "interactiveWizard", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ComponentesIntWizard> componentesInWizard = new ArrayList<>();

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ComponentesIntWizard> getComponentesInWizard() {
        return componentesInWizard;
    }

    public void setComponentesInWizard(List<ComponentesIntWizard> componentesInWizard) {
        this.componentesInWizard = componentesInWizard;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, which have a null key, are equal only to themselves.
        if (!(obj instanceof InteractiveWizard) || identificador == null) {
            return false;
        }
        return identificador.equals(((InteractiveWizard) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the raw description, which is null until one is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
