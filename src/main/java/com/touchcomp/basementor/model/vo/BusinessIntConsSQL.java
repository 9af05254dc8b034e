/*
 * Holds a named query text and a list of child queries of the same type, so rows of
 * BUSINESS_INT_CONS_SQL form a tree. Children record their parent in ID_BUSINESS_INT_CONS_SQL_PAI.
 * With cascade ALL, a save or delete of any node reaches its whole subtree. A BusinessIntelligence
 * row can point at one node through ID_BUSINESS_INT_CONS_SQL.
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
@Table(name = "BUSINESS_INT_CONS_SQL")
public class BusinessIntConsSQL implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INT_CONS_SQL")
    @SequenceGenerator(name = "GEN_BUSINESS_INT_CONS_SQL", sequenceName = "GEN_BUSINESS_INT_CONS_SQL", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INT_CONS_SQL")
    private Long identificador;

    /**
     * No mappedBy is given, so the provider itself writes the parent id into each child row when
     * the list is flushed. Orphan removal deletes any child row taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_BUSINESS_INT_CONS_SQL_PAI")
    private List<BusinessIntConsSQL> consultasSQL = new ArrayList<>();

    @Column(length = 250)
    private String nome;

    /**
     * A large object column for text of any length, whereas nome is capped at 250 characters.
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

    public List<BusinessIntConsSQL> getConsultasSQL() {
        return consultasSQL;
    }

    public void setConsultasSQL(List<BusinessIntConsSQL> consultasSQL) {
        this.consultasSQL = consultasSQL;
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
        if (!(obj instanceof BusinessIntConsSQL) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntConsSQL) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the name, or null when none has been set.
     */
    @Override
    public String toString() {
        return nome;
    }
}
