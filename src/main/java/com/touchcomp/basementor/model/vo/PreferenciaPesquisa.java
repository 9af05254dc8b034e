/*
 * Maps PREFERENCIA_PESQUISA, one stored choice per row linking a Usuario, a Nodo, a search key and
 * a BusinessIntelligence. All three references are lazy and uncascaded, so they must point to
 * existing rows. No uniqueness over user, node and key is declared here, and lookups depend on
 * queries outside this class. Identity rests on the sequence id alone.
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

/**
 * The BI a user last chose in a search of a screen (node), by the key of the search.
 */
@Entity
@Table(name = "PREFERENCIA_PESQUISA")
public class PreferenciaPesquisa implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1); null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREFERENCIA_PESQUISA")
    @SequenceGenerator(name = "GEN_PREFERENCIA_PESQUISA", sequenceName = "GEN_PREFERENCIA_PESQUISA", allocationSize = 1)
    @Column(name = "ID_PREFERENCIA_PESQUISA")
    private Long identificador;

    /**
     * Free-text key up to 250 characters, matched together with user and node.
     */
    @Column(length = 250)
    private String chavePesquisa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    /**
     * Writes ID_BUSINESS_INTELLIGENCE, fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChavePesquisa() {
        return chavePesquisa;
    }

    public void setChavePesquisa(String chavePesquisa) {
        this.chavePesquisa = chavePesquisa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id marks an unsaved preference, equal only to itself.
        if (!(obj instanceof PreferenciaPesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreferenciaPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persist and a different hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" when the entity has no id.
        return String.valueOf(identificador);
    }
}
