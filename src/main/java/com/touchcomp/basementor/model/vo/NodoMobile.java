/*
 * Maps a NODO_MOBILE row holding a descricao and a bloqueado flag. Equality uses the generated id,
 * and toString returns descricao.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "NODO_MOBILE")
public class NodoMobile implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO_MOBILE")
    @SequenceGenerator(name = "GEN_NODO_MOBILE", sequenceName = "GEN_NODO_MOBILE", allocationSize = 1)
    @Column(name = "ID_NODO_MOBILE")
    private Long identificador;

    /**
     * Declared with 250 characters, wider than the 100 characters declared for Nodo's descricao.
     */
    @Column(length = 250)
    private String descricao;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new object has no id, so it equals only itself and hashes to 0 through
        // Objects.hashCode below.
        if (!(obj instanceof NodoMobile) || identificador == null) {
            return false;
        }
        return identificador.equals(((NodoMobile) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as it is, so an object without one yields null rather than a string.
        return descricao;
    }

    /**
     * The initializer gives new objects 0 rather than null. A loaded row overwrites it with the
     * column value, which in this mapping may still be NULL.
     */
    @Column(name = "BLOQUEADO")
    private Short bloqueado = 0;

    public Short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(Short bloqueado) {
        this.bloqueado = bloqueado;
    }
}
