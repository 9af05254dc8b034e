/*
 * Records in NODO_MODULO_ORDER a position (indice) and a tempoTreinamento value for a Nodo within
 * a NodoModulo and a ModuloSistema. Each of these links is many-to-one and lazy. Unlike
 * NodoModulo's raw idModuloSistema number, the module here is a real association. Identity comes
 * from the generated id.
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
@Table(name = "NODO_MODULO_ORDER")
public class NodoModuloOrder implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO_MODULO_ORDER")
    @SequenceGenerator(name = "GEN_NODO_MODULO_ORDER", sequenceName = "GEN_NODO_MODULO_ORDER", allocationSize = 1)
    @Column(name = "ID_NODO_MODULO_ORDER")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO_MODULO")
    private NodoModulo nodoModulo;

    /**
     * A Double wrapper: null means the value is not filled in and differs from 0.0. The mapping
     * fixes no unit for it.
     */
    private Double tempoTreinamento;

    /**
     * Stored as given; nothing in this class keeps indices unique or contiguous within a module.
     */
    private Integer indice;

    /**
     * The three links are separate columns, so the mapping does not force nodo to belong to
     * nodoModulo, or nodoModulo to moduloSistema.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODULO_SISTEMA")
    private ModuloSistema moduloSistema;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public NodoModulo getNodoModulo() {
        return nodoModulo;
    }

    public void setNodoModulo(NodoModulo nodoModulo) {
        this.nodoModulo = nodoModulo;
    }

    public Double getTempoTreinamento() {
        return tempoTreinamento;
    }

    public void setTempoTreinamento(Double tempoTreinamento) {
        this.tempoTreinamento = tempoTreinamento;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoModuloOrder) || identificador == null) {
            return false;
        }
        // Compares ids only: ids 3 and 3 are equal, 3 and 4 are not, and an unsaved order matches
        // only itself.
        return identificador.equals(((NodoModuloOrder) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so all unsaved orders share one hash bucket
        // until their ids are assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
