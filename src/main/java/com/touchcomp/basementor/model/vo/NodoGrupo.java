/*
 * Holds, for one pairing of a Grupo with a Nodo, seven Short permission values in NODO_GRUPO, plus
 * a link nodoGrupoPai to another Nodo. The Nodo-only constructor prepares a row for one node and
 * leaves the group, the permissions and the id for the caller to fill before saving. Equality uses
 * the generated id only, and toString shows the linked node when there is one.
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
 * What the users of a group may do on one menu resource; 1 allows, 0 refuses.
 */
@Entity
@Table(name = "NODO_GRUPO")
public class NodoGrupo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO_GRUPO")
    @SequenceGenerator(name = "GEN_NODO_GRUPO", sequenceName = "GEN_NODO_GRUPO", allocationSize = 1)
    @Column(name = "ID_NODO_GRUPO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO")
    private Grupo grupo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    /**
     * A Short wrapper with no initializer, as are all seven permission fields. A new object holds
     * null here, not 0, so code reading a permission must handle null before unboxing it.
     */
    private Short acessar;

    private Short inserir;

    private Short editar;

    private Short excluir;

    private Short excluirMultiplos;

    private Short pesquisar;

    private Short clonar;

    /**
     * The column ID_NODO_GRUPO_PAI is resolved as a Nodo id. The fully qualified type is the same
     * Nodo class the nodo field uses.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO_GRUPO_PAI")
    private com.touchcomp.basementor.model.vo.Nodo nodoGrupoPai;

    /**
     * A no-argument constructor, which JPA needs to build instances from rows. It has to be
     * written out because the constructor below would otherwise remove the default one.
     */
    public NodoGrupo() {
    }

    /**
     * Sets only nodo. identificador stays null, so until the row is saved this object equals only
     * itself and hashes to 0.
     */
    public NodoGrupo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Short getAcessar() {
        return acessar;
    }

    public void setAcessar(Short acessar) {
        this.acessar = acessar;
    }

    public Short getInserir() {
        return inserir;
    }

    public void setInserir(Short inserir) {
        this.inserir = inserir;
    }

    public Short getEditar() {
        return editar;
    }

    public void setEditar(Short editar) {
        this.editar = editar;
    }

    public Short getExcluir() {
        return excluir;
    }

    public void setExcluir(Short excluir) {
        this.excluir = excluir;
    }

    public Short getExcluirMultiplos() {
        return excluirMultiplos;
    }

    public void setExcluirMultiplos(Short excluirMultiplos) {
        this.excluirMultiplos = excluirMultiplos;
    }

    public Short getPesquisar() {
        return pesquisar;
    }

    public void setPesquisar(Short pesquisar) {
        this.pesquisar = pesquisar;
    }

    public Short getClonar() {
        return clonar;
    }

    public void setClonar(Short clonar) {
        this.clonar = clonar;
    }

    public com.touchcomp.basementor.model.vo.Nodo getNodoGrupoPai() {
        return nodoGrupoPai;
    }

    public void setNodoGrupoPai(com.touchcomp.basementor.model.vo.Nodo nodoGrupoPai) {
        this.nodoGrupoPai = nodoGrupoPai;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoGrupo) || identificador == null) {
            return false;
        }
        // Two NodoGrupo objects both loaded with id 12 are equal even when their permission values
        // differ.
        return identificador.equals(((NodoGrupo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to the id when no node is linked, giving "12", or "null" if both are missing.
        // With a node linked it returns that node's descricao, which can itself be null.
        return nodo != null ? nodo.toString() : String.valueOf(identificador);
    }
}
