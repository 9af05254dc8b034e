/*
 * Persists one named preference row that links a BusinessIntelligence record to a Usuario, with a
 * Short preferenciaPadrao flag. Both links are lazy many-to-one references owned here through
 * their ID_ columns. Equality and hashing depend only on the sequence-assigned id.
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

@Entity
@Table(name = "BUSINESS_INTELLIGENCE_PREF")
public class BusinessIntelligencePref implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider ask the sequence for each new row, instead of handing
     * out ids from a cached block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTELLIGENCE_PREF")
    @SequenceGenerator(name = "GEN_BUSINESS_INTELLIGENCE_PREF", sequenceName = "GEN_BUSINESS_INTELLIGENCE_PREF", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTELLIGENCE_PREF")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    private Short preferenciaPadrao;

    /**
     * Loaded on first access, so an instance read earlier needs an open persistence context, or
     * this reference fetched up front, before the BusinessIntelligence is touched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getPreferenciaPadrao() {
        return preferenciaPadrao;
    }

    public void setPreferenciaPadrao(Short preferenciaPadrao) {
        this.preferenciaPadrao = preferenciaPadrao;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) matches nothing here, so it is equal only to itself
        // through the identity check above.
        if (!(obj instanceof BusinessIntelligencePref) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligencePref) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long hash once it is set, so id 42 gives 42. Add
        // the entity to hash-based collections only after it has an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
