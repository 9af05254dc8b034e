/*
 * Holds the parameter block of a BI definition: a key, a printer name and kind, a parameter value,
 * a list of nodes and a list of groups. Nodes live in their own table with
 * ID_BUSINESS_INTEL_INF_PARAM as foreign key, and cascade and orphan removal make them follow this
 * row. Groups are only linked through a join table and are never created or deleted from here.
 * BusinessIntelligence reaches this block through its one-to-one reference.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BUSINESS_INTEL_INF_PARAM")
public class BusinessIntelligenceInfParam implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTEL_INF_PARAM")
    @SequenceGenerator(name = "GEN_BUSINESS_INTEL_INF_PARAM", sequenceName = "GEN_BUSINESS_INTEL_INF_PARAM", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTEL_INF_PARAM")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    /**
     * Each node row receives this block's id in ID_BUSINESS_INTEL_INF_PARAM when flushed. Taking a
     * node out of the list deletes that row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_BUSINESS_INTEL_INF_PARAM")
    private List<BusinessIntelligenceNodo> nodos = new ArrayList<>();

    @Column(length = 250)
    private String nomeImpressora;

    private Short tipoImpressora;

    /**
     * Only 100 characters are reserved for this value, compared with 250 for chave.
     */
    @Column(length = 100)
    private String valorParametro;

    /**
     * A join-table mapping without cascade: the Grupo rows must already be persisted. Removing a
     * group from the list deletes only its link row in BUSINESS_INTEL_INF_PARAM_GRUPO, not the
     * group itself.
     */
    @ManyToMany
    @JoinTable(name = "BUSINESS_INTEL_INF_PARAM_GRUPO", joinColumns = @JoinColumn(name = "ID_BUSINESS_INTEL_INF_PARAM"), inverseJoinColumns = @JoinColumn(name = "ID_GRUPO"))
    private List<Grupo> grupos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public List<BusinessIntelligenceNodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<BusinessIntelligenceNodo> nodos) {
        this.nodos = nodos;
    }

    public String getNomeImpressora() {
        return nomeImpressora;
    }

    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }

    public Short getTipoImpressora() {
        return tipoImpressora;
    }

    public void setTipoImpressora(Short tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }

    public String getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(String valorParametro) {
        this.valorParametro = valorParametro;
    }

    public List<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<Grupo> grupos) {
        this.grupos = grupos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved block has a null id and is never equal to another instance.
        if (!(obj instanceof BusinessIntelligenceInfParam) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligenceInfParam) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
