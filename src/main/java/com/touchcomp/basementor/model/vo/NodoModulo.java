/*
 * Builds a tree of module entries in NODO_MODULO. Each entry may point to a Nodo, and its
 * nodoModulo list holds child entries whose ID_NODO_MODULO_PAI column stores this entry's id.
 * Cascade and orphan removal make children follow their parent through save and delete, all the
 * way down. The module is kept as the raw idModuloSistema number, not as an association.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "NODO_MODULO")
public class NodoModulo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO_MODULO")
    @SequenceGenerator(name = "GEN_NODO_MODULO", sequenceName = "GEN_NODO_MODULO", allocationSize = 1)
    @Column(name = "ID_NODO_MODULO")
    private Long identificador;

    @Column(length = 250)
    private String descricaoAuxiliar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    /**
     * A one-way link with the join column on the child rows and no field for it in the child, so a
     * child's parent is known only through the parent's list. Removing an entry from the list
     * deletes that row, and the cascaded remove deletes its own children too. The list starts
     * empty, never null, on a new object.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NODO_MODULO_PAI")
    private List<NodoModulo> nodoModulo = new ArrayList<>();

    @Lob
    private String observacao;

    /**
     * A plain Long, so the mapping makes no join and loads no module object for it.
     */
    private Long idModuloSistema;

    /**
     * The child list has no ordering annotation, so this value does not by itself order the loaded
     * children.
     */
    private Integer indice;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public List<NodoModulo> getNodoModulo() {
        return nodoModulo;
    }

    public void setNodoModulo(List<NodoModulo> nodoModulo) {
        this.nodoModulo = nodoModulo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdModuloSistema() {
        return idModuloSistema;
    }

    public void setIdModuloSistema(Long idModuloSistema) {
        this.idModuloSistema = idModuloSistema;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoModulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((NodoModulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the entry is saved.
        return String.valueOf(identificador);
    }
}
