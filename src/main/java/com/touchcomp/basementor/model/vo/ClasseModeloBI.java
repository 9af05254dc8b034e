/*
 * Persists a record that ties a text class name and a description to one
 * BusinessIntelligenceObjetos. It owns three child lists: WhereNodeBI, OrderNodeBI and CheckNodeBI
 * nodes. Each list is mapped by the child's classeModelo field and cascades every operation, so
 * saving or deleting this record does the same to all its nodes. A node removed from a list is
 * deleted. Equality and hashing depend only on the id, and toString shows the description.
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
@Table(name = "CLASSE_MODELO_BI")
public class ClasseModeloBI implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSE_MODELO_BI")
    @SequenceGenerator(name = "GEN_CLASSE_MODELO_BI", sequenceName = "GEN_CLASSE_MODELO_BI", allocationSize = 1)
    @Column(name = "ID_CLASSE_MODELO_BI")
    private Long identificador;

    /**
     * The referenced object is fetched only when first accessed, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTEL_OBJETOS")
    private BusinessIntelligenceObjetos businessIntelligenceObjetos;

    /**
     * Stored as plain text of up to 100 characters; nothing here resolves or validates it.
     */
    @Column(length = 100)
    private String classe;

    /**
     * All three lists use the same back-reference name, classeModelo. Each node must set that
     * field to this object, or it is saved without a parent.
     */
    @OneToMany(mappedBy = "classeModelo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<WhereNodeBI> nodosCondicao = new ArrayList<>();

    @OneToMany(mappedBy = "classeModelo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OrderNodeBI> nodosOrdenacao = new ArrayList<>();

    @OneToMany(mappedBy = "classeModelo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CheckNodeBI> nodosSelecao = new ArrayList<>();

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligenceObjetos getBusinessIntelligenceObjetos() {
        return businessIntelligenceObjetos;
    }

    public void setBusinessIntelligenceObjetos(BusinessIntelligenceObjetos businessIntelligenceObjetos) {
        this.businessIntelligenceObjetos = businessIntelligenceObjetos;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    /**
     * Returns the live list, so the cascade and orphan removal act at flush on whatever additions
     * and removals were made through it.
     */
    public List<WhereNodeBI> getNodosCondicao() {
        return nodosCondicao;
    }

    public void setNodosCondicao(List<WhereNodeBI> nodosCondicao) {
        this.nodosCondicao = nodosCondicao;
    }

    public List<OrderNodeBI> getNodosOrdenacao() {
        return nodosOrdenacao;
    }

    public void setNodosOrdenacao(List<OrderNodeBI> nodosOrdenacao) {
        this.nodosOrdenacao = nodosOrdenacao;
    }

    public List<CheckNodeBI> getNodosSelecao() {
        return nodosSelecao;
    }

    public void setNodosSelecao(List<CheckNodeBI> nodosSelecao) {
        this.nodosSelecao = nodosSelecao;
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
        // An unsaved instance equals only itself.
        if (!(obj instanceof ClasseModeloBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClasseModeloBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}
