/*
 * Represents a named query text that can hold child queries of the same type, so rows form a tree
 * inside one table. Each child row points to its parent through ID_BUSINESS_INT_CONS_HQL_PAI. The
 * cascade makes persisting or removing the root carry through every level. BusinessIntelligence
 * refers to one node of this tree.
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
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BUSINESS_INT_CONS_HQL")
public class BusinessIntConsHQL implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INT_CONS_HQL")
    @SequenceGenerator(name = "GEN_BUSINESS_INT_CONS_HQL", sequenceName = "GEN_BUSINESS_INT_CONS_HQL", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INT_CONS_HQL")
    private Long identificador;

    /**
     * This is a unidirectional one-to-many, so the parent column lives in the child rows of this
     * same table. Dropping a child from the list deletes that child and, by cascade, its own
     * children.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_BUSINESS_INT_CONS_HQL_PAI")
    private List<BusinessIntConsHQL> consultasHQL = new ArrayList<>();

    @Column(length = 250)
    private String nome;

    /**
     * Held as a character large object, so unlike nome it has no declared 250-character limit.
     */
    @Lob
    private String query;

    private Short recursivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BusinessIntConsHQL> getConsultasHQL() {
        return consultasHQL;
    }

    public void setConsultasHQL(List<BusinessIntConsHQL> consultasHQL) {
        this.consultasHQL = consultasHQL;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Short getRecursivo() {
        return recursivo;
    }

    public void setRecursivo(Short recursivo) {
        this.recursivo = recursivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntConsHQL) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntConsHQL) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the name, which is null for a query saved without one, unlike the id-based text that
     * several sibling entities produce.
     */
    @Override
    public String toString() {
        return nome;
    }
}
