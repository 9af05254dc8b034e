/*
 * Maps table CLASSIFICACAO_MODULO. Each row has a description, an optional lazily loaded
 * PlanoContaGerencial and a list of Nodo rows that this entity owns through cascades. Equality and
 * hashing rest only on the sequence-generated id.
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
@Table(name = "CLASSIFICACAO_MODULO")
public class ClassificacaoModulo implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes exactly one value from sequence
     * GEN_CLASSIFICACAO_MODULO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSIFICACAO_MODULO")
    @SequenceGenerator(name = "GEN_CLASSIFICACAO_MODULO", sequenceName = "GEN_CLASSIFICACAO_MODULO", allocationSize = 1)
    @Column(name = "ID_CLASSIFICACAO_MODULO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * The foreign key is written from Nodo's classificacaoModulo field, so a Nodo added here is
     * linked only once that field points back to this object. With orphanRemoval, a Nodo taken out
     * of the list is deleted, and every operation on this entity cascades to the list.
     */
    @OneToMany(mappedBy = "classificacaoModulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Nodo> nodos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_MANUT")
    private PlanoContaGerencial planoContaGerManut;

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

    public List<Nodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public PlanoContaGerencial getPlanoContaGerManut() {
        return planoContaGerManut;
    }

    public void setPlanoContaGerManut(PlanoContaGerencial planoContaGerManut) {
        this.planoContaGerManut = planoContaGerManut;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id never matches, so two unsaved instances differ unless they are one reference.
        // Two instances with id 7 are equal whatever their descriptions.
        if (!(obj instanceof ClassificacaoModulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClassificacaoModulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and the id's own hash after it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
