/*
 * Stores one long descricao text for a Nodo in NODO_DESCRIPTOR, with a timestamp version for
 * optimistic locking. Identity comes from the generated id. Nothing here limits how many
 * descriptors point to the same Nodo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "NODO_DESCRIPTOR")
public class NodoDescriptor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO_DESCRIPTOR")
    @SequenceGenerator(name = "GEN_NODO_DESCRIPTOR", sequenceName = "GEN_NODO_DESCRIPTOR", allocationSize = 1)
    @Column(name = "ID_NODO_DESCRIPTOR")
    private Long identificador;

    /**
     * The provider checks and renews this value on each update, so two concurrent edits of the
     * same descriptor make the later one fail instead of silently overwriting the first.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Lob
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the descriptor is unsaved. Such a descriptor matches only itself, and
        // its hash below is 0.
        if (!(obj instanceof NodoDescriptor) || identificador == null) {
            return false;
        }
        return identificador.equals(((NodoDescriptor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the whole Lob text, possibly null, so a long descriptor becomes a long string
        // wherever the object is printed.
        return descricao;
    }
}
