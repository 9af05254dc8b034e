/*
 * Persists query text in QUERY_MENTOR_CONTROLE together with an executado marker, one row per
 * query, identified by a sequence-generated id. The class only stores the two values. Nothing here
 * runs the query or changes the marker.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "QUERY_MENTOR_CONTROLE")
public class QueryMentorControle implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_QUERY_MENTOR_CONTROLE")
    @SequenceGenerator(name = "GEN_QUERY_MENTOR_CONTROLE", sequenceName = "GEN_QUERY_MENTOR_CONTROLE", allocationSize = 1)
    @Column(name = "ID_QUERY_MENTOR_CONTROLE")
    private Long identificador;

    /**
     * A Short code rather than a boolean. Its values are set by callers and are not interpreted
     * here.
     */
    private Short executado;

    @Lob
    private String query;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryMentorControle) || identificador == null) {
            return false;
        }
        return identificador.equals(((QueryMentorControle) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id; an unsaved row gives the text null.
        return String.valueOf(identificador);
    }
}
