/*
 * Maps table NATUREZA_OPERACA_PC as a JPA entity with a code, a description and a list of
 * DeParaNaturezaOpPC children that it owns through cascade and orphan removal. The children's
 * naturezaOperacaoPC field holds the relationship, so each child must point back to this entity
 * for its link to be stored. Equality uses only the key, while toString shows the description.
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
@Table(name = "NATUREZA_OPERACA_PC")
public class NaturezaOperacaPC implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one sequence value per insert. The key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUREZA_OPERACA_PC")
    @SequenceGenerator(name = "GEN_NATUREZA_OPERACA_PC", sequenceName = "GEN_NATUREZA_OPERACA_PC", allocationSize = 1)
    @Column(name = "ID_NATUREZA_OPERACA_PC")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    /**
     * mappedBy makes each child's naturezaOperacaoPC field the owning side, so adding a child here
     * without setting that field leaves its foreign key unset. CascadeType.ALL carries persist,
     * merge and remove to the children, and orphanRemoval deletes a child row once it is removed
     * from this list.
     */
    @OneToMany(mappedBy = "naturezaOperacaoPC", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaNaturezaOpPC> depNaturezaPC = new ArrayList<>();

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public List<DeParaNaturezaOpPC> getDepNaturezaPC() {
        return depNaturezaPC;
    }

    /**
     * Replaces the whole collection reference. Children left out of the new list count as removed
     * from the relationship for orphan removal.
     */
    public void setDepNaturezaPC(List<DeParaNaturezaOpPC> depNaturezaPC) {
        this.depNaturezaPC = depNaturezaPC;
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
        // Unsaved instances equal only themselves. Saved ones compare by identificador, regardless
        // of code, description or children.
        if (!(obj instanceof NaturezaOperacaPC) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacaPC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, which may be null.
        return descricao;
    }
}
